/*
 * Singleton that is the libGDX application listener and the single input processor, and routes
 * both to one current screen plus an optional overlay widget. Screens are created by ScreenFactory
 * on first use and cached by integer id; a stack of previous ids drives back navigation. Input
 * goes to the widget first and reaches the screen only when no widget is set, while render draws
 * the screen and then the widget on top. Removing screens ends with Engine.freeMemory, which asks
 * the remaining screens through resourseUsed which atlases and skins to keep.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.dragracingbe.screen.popup.BikesListPopUp;
import com.telrilin.dragracingbe.screen.popup.UIPopUp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ScreenManager implements ApplicationListener, InputProcessor, ICollector {

    private static ScreenManager mInstance;

    private Screen mCurrentScreen;
    /**
     * Overlay screen such as a popup; while set it takes all input and is drawn after the current
     * screen.
     */
    private Screen mCurrentWidget;
    private int mCurrentScreenID;
    private HashMap<Integer, Screen> mScreens = new HashMap<Integer, Screen>();
    /**
     * Back history: setScreen pushes the id being left, gotoPrevScreen pops it.
     */
    private Stack<Integer> mPreviousScreenIDs = new Stack<Integer>();

    protected ScreenManager() {
        create();
    }

    public static ScreenManager get() {
        if (mInstance == null)
            mInstance = new ScreenManager();
        return mInstance;
    }

    @Override
    public void create() {
        // Lets keyDown handle the Android back key instead of the system closing the app.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
        if (fpsfont != null)
            fpsfont.dispose();
        fpsfont = new BitmapFont();
        fpsfont.setColor(Color.RED);
        fpsfont.setScale(3);
    }

    /**************INPUT PROCESSOR***************/

    @Override
    public boolean keyDown(int keycode) {
        // A widget receives every key event, so its own keyDown must handle back.
        if (mCurrentWidget != null) {
            return mCurrentWidget.keyDown(keycode);
        }
        if (mCurrentScreen == null)
            return false;
        switch (keycode) {
        case Keys.BACK:
        case Keys.ESCAPE:
            //check pop ups
            List<Actor> actors = ((StageScreen) mCurrentScreen).getStage().getActors();
            for (int i = 0; i < actors.size(); i++) {
                Actor actor = actors.get(i);
                // Back closes the first UIPopUp or BikesListPopUp actor found on the stage and
                // stops there, so one press closes one popup.
                if (actor instanceof UIPopUp || actor instanceof BikesListPopUp) {
                    actor.remove();
                    return true;
                }
            }
            // If the screen does not consume back, the manager navigates to the previous screen or
            // exits.
            if (!mCurrentScreen.keyDown(keycode)) {
                gotoPrevScreen();
            }
            return true;

        default:
            break;
        }
        // Other keys are not forwarded to the screen's keyDown at all.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (mCurrentWidget != null) {
            return mCurrentWidget.keyUp(keycode);
        }
        if (mCurrentScreen == null)
            return false;
        return mCurrentScreen.keyUp(keycode);
    }

    @Override
    public boolean keyTyped(char character) {
        if (mCurrentWidget != null) {
            return mCurrentWidget.keyTyped(character);
        }
        if (mCurrentScreen == null)
            return false;
        return mCurrentScreen.keyTyped(character);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (mCurrentWidget != null) {
            return mCurrentWidget.touchDown(x, y, pointer, button);
        }
        if (mCurrentScreen == null)
            return false;
        return mCurrentScreen.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (mCurrentWidget != null) {
            return mCurrentWidget.touchUp(x, y, pointer, button);
        }
        if (mCurrentScreen == null)
            return false;
        return mCurrentScreen.touchUp(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (mCurrentWidget != null) {
            return mCurrentWidget.touchDragged(x, y, pointer);
        }
        if (mCurrentScreen == null)
            return false;
        return mCurrentScreen.touchDragged(x, y, pointer);
    }

    @Override
    public boolean touchMoved(int x, int y) {
        if (mCurrentWidget != null) {
            return mCurrentWidget.touchMoved(x, y);
        }
        if (mCurrentScreen == null)
            return false;
        return mCurrentScreen.touchMoved(x, y);
    }

    @Override
    public boolean scrolled(int amount) {
        if (mCurrentWidget != null) {
            return mCurrentWidget.scrolled(amount);
        }
        if (mCurrentScreen == null)
            return false;
        return mCurrentScreen.scrolled(amount);
    }

    /********************  SCREEN ****************************/

    @Override
    public void dispose() {
        if (mCurrentScreen != null)
            mCurrentScreen.hide();
        removeWidget();
        for (Screen screen : mScreens.values()) {
            screen.dispose();
        }
        mScreens.clear();
        mCurrentScreen = null;
        if (fpsfont != null) {
            fpsfont.dispose();
            fpsfont = null;
        }
    }

    @Override
    public void pause() {
        if (mCurrentScreen != null)
            mCurrentScreen.pause();
    }

    @Override
    public void resume() {
        if (mCurrentScreen != null)
            mCurrentScreen.resume();
    }

    private BitmapFont fpsfont;

    @Override
    public void render() {
        Gdx.gl.glClearColor(1.f, 1.f, 1.f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (mCurrentScreen != null)
            mCurrentScreen.render(Gdx.graphics.getDeltaTime());
        if (mCurrentWidget != null)
            mCurrentWidget.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        // Only the current screen is resized; a widget is not notified.
        if (mCurrentScreen != null)
            mCurrentScreen.resize(width, height);
    }

    /********************* MANAGER *********************/

    public void firstLaunch() {
        // Seeds the history with id 1, so pressing back on the first screen leads to screen 1
        // instead of exiting.
        mPreviousScreenIDs.push(1);
    }

    private void setNextScreen(Screen next) {
        if (next != null) {
            if (mCurrentScreen != null) {
                mCurrentScreen.hide();
            }
            mCurrentScreen = next;
            mCurrentScreen.show();
            // Resizes right after show, so a cached screen picks up a size change that happened
            // while it was hidden.
            next.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public void setWidget(Screen next) {
        if (next != null) {
            if (mCurrentWidget != null) {
                mCurrentWidget.hide();
                // The replaced widget is disposed here and must not be shown again.
                mCurrentWidget.dispose();
            }
            mCurrentWidget = next;
            mCurrentWidget.show();
        }
    }

    public void removeWidget() {
        if (mCurrentWidget != null) {
            mCurrentWidget.hide();
            mCurrentWidget.dispose();
        }
        mCurrentWidget = null;
    }

    private void setNextScreen(int screenId) {
        mCurrentScreenID = screenId;
        Screen tmpscreen = (Screen) mScreens.get(screenId);
        if (tmpscreen == null) {
            // Unknown ids are built once by ScreenFactory and cached for later visits.
            tmpscreen = (Screen) ScreenFactory.initScreen(screenId);
            mScreens.put(screenId, tmpscreen);
        }
        setNextScreen(tmpscreen);
    }

    public void gotoPrevScreen() {
        if (mPreviousScreenIDs.size() > 0) {
            setNextScreen(mPreviousScreenIDs.pop());
        } else {
            // Empty history means back from the root screen, which quits the app.
            Gdx.app.exit();
        }
    }

    public void setScreen(int screenId) {
        // The first screen leaves no history entry because nothing is shown yet; example: at
        // screen 2, setScreen(5) pushes 2, and back from 5 returns to 2.
        if (mCurrentScreen != null)
            mPreviousScreenIDs.push(mCurrentScreenID);
        setNextScreen(screenId);
    }

    public void setScreen(int screenId, boolean addCurrentScreenToHistory) {
        if (addCurrentScreenToHistory) {
            setScreen(screenId);
        } else {
            // Without history the current screen is disposed and dropped from the cache, so a
            // later visit builds it anew.
            removeScreen(mCurrentScreenID);
            if (!mPreviousScreenIDs.empty()) {
                // If the target is already on top of the history it is popped, so back from it
                // does not return to itself. Example: history [1, 3], at 4, setScreen(3, false)
                // disposes 4, pops 3 and shows 3, leaving [1].
                if (mPreviousScreenIDs.peek() == screenId) {
                    mPreviousScreenIDs.pop();
                }
            }
            setNextScreen(screenId);
        }
    }

    private void removeScreen(int screenId) {
        Screen tmpscreen = (Screen) mScreens.get(screenId);
        if (tmpscreen != null) {
            tmpscreen.dispose();
        }
        mScreens.remove(screenId);
    }

    public void removeScreens(int... screenIds) {
        for (int screenId : screenIds) {
            removeScreen(screenId);
        }
        Engine.freeMemory();
    }

    public void removeAllScreens() {
        // Iterates over a copy of the keys because removeScreen changes mScreens.
        List<Integer> li = new ArrayList<Integer>(mScreens.keySet());
        Iterator<Integer> it = li.iterator();
        while (it.hasNext()) {
            int screenId = it.next();
            removeScreen(screenId);
        }
        Engine.freeMemory();
    }

    public void removeNotCurrentScreens() {
        List<Integer> li = new ArrayList<Integer>(mScreens.keySet());
        Iterator<Integer> it = li.iterator();
        while (it.hasNext()) {
            int screenId = it.next();
            // Example: cached ids 1, 2, 3 with 2 current disposes 1 and 3; freeMemory then keeps
            // only what screen 2 reports.
            if (screenId != mCurrentScreenID) {
                removeScreen(screenId);
            }
        }
        Engine.freeMemory();
    }

    public Screen getCurrentScreen() {
        return mCurrentScreen;
    }

    @Override
    public void resourseUsed(ResourcesCollector rc) {
        // Only screens still in the cache report, so resources used solely by removed screens get
        // disposed.
        for (Screen screen : mScreens.values()) {
            screen.resourseUsed(rc);
        }
    }
}

/*
 * Base for game screens that run on a libGDX scene2d Stage with a stretched 800x480 viewport,
 * forwarding every input event to that stage. render runs the subclass's update step, then the
 * stage's act and draw, then the afterDraw hook. Subclasses may subscribe to event-producing
 * services with registerConsumers, and dispose removes those subscriptions. dispose also disposes
 * Disposable actors, hands input back to the screen manager when this stage held it, and sets the
 * stage field to null, after which methods that use the stage without a null check fail.
 */
package com.telrilin.dragracingbe.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.game.FlagActor;
import com.telrilin.dragracingbe.ui.widget.ImageActor;

import java.util.Arrays;

import lorvario.util.array.ArrayUtils;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventProducer;

public abstract class StageScreen implements GameScreen {

    /**
     * Service classes this screen subscribed to, kept so dispose can look up the same producers
     * and unsubscribe; null until registerConsumers runs and again after dispose.
     */
    private Class<?>[] consumerClasses = null;

    /**
     * Public and set to null by dispose, so any reader after dispose gets null.
     */
    public com.badlogic.gdx.scenes.scene2d.Stage stage;

    public StageScreen() {
        this(800, 480);
    }

    /**
     * width and height only size the root group; the viewport stays at 800x480 world units
     * whatever they are, and the public constructor passes 800x480 so the two match.
     */
    private StageScreen(float width, float height) {
        // setup the Stage instance with a stretched 800x480 viewport
        float height2 = 480.0f;
        // Scaling.stretch maps the 800x480 world onto the whole window without letterboxing, so
        // the image distorts when the window's aspect ratio differs.
        ScalingViewport region = new ScalingViewport(Scaling.stretch, 800.0f, height2);
        stage = new com.badlogic.gdx.scenes.scene2d.Stage(region);
        stage.getRoot().setSize(width, height);
    }

    @Override
    public String toString() {
        return "Screen: " + getClass().getSimpleName().toString();
    }

    @Deprecated
    public final com.badlogic.gdx.scenes.scene2d.Stage getStage() {
        return stage;
    }

    public void afterDraw() {
    }

    /**
     * Called by render before the stage acts, so changes made here show in the same frame's draw.
     */
    protected abstract void update(float delta);

    private void addToStage(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        getStage().addActor(actor);
    }

    /**
     * Returns its argument so a caller can add and keep a reference in one expression; a null
     * actor trips the assert when assertions are on and is otherwise ignored, as is any add after
     * dispose.
     */
    public final <T extends com.badlogic.gdx.scenes.scene2d.Actor> T addActor2(T t) {
        assert t != null;
        if (t != null && stage != null) {
            stage.addActor(t);
        }

        return t;
    }

    public final void addActorAt(com.badlogic.gdx.scenes.scene2d.Actor actor, float x, float y) {
        actor.setPosition(x, y);
        addActor2(actor);
    }

    public final void addActors(com.badlogic.gdx.scenes.scene2d.Actor... actors) {
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : actors) {
            addActor2(actor);
        }
    }

    /**
     * Both parts go into one group added to the stage; topBg is added first, so bg draws over it
     * wherever they overlap.
     */
    public final void addMainMenuBackground() {
        com.badlogic.gdx.scenes.scene2d.Group group = new com.badlogic.gdx.scenes.scene2d.Group();

        ImageActor bg = new ImageActor(Assets.getRegion("mainMenuBacks", "mainBg"));
        bg.setSize(800, 250);

        FlagActor topBg = new FlagActor(Assets.getRegion("mainMenuBacks", "mainBgTop"));
        topBg.setOffset(0, 0);
        topBg.setSize(800, 75);

        group.addActor(topBg);
        group.addActor(bg);

        addToStage(group);
    }

    public final void addTopBackground() {
        FlagActor topBg = new FlagActor(Assets.getRegion("mainMenuBacks", "mainBgTop"));
        topBg.setOffset(0, 0);
        topBg.setSize(800, 75);
        if (topBg.getWidth() < 800) {
            topBg.setWidth(800);
        }

        addToStage(topBg);
    }

    @Override
    public boolean keyDown(int values) {
        return getStage().keyDown(values);
    }

    @Override
    public boolean keyUp(int keycode) {
        return getStage().keyUp(keycode);
    }

    @Override
    public boolean keyTyped(char character) {
        return getStage().keyTyped(character);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return getStage().touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return getStage().touchDragged(x, y, pointer);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return getStage().touchUp(x, y, pointer, button);
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return getStage().mouseMoved(x, y);
    }

    @Override
    public boolean scrolled(int amount) {
        return getStage().scrolled(amount);
    }

    @Override
    public void render(float delta) {
        update(delta);

        // The second check below covers anything run during act that disposes this screen, since
        // dispose sets stage to null and draw would then throw.
        if (stage != null) {
            getStage().act(delta);
            if (stage != null) {
                getStage().draw();
                afterDraw();
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Clears keyboard and scroll focus when the app comes back from the background.
        getStage().unfocusAll();
    }

    @Override
    public abstract void show();

    @Override
    public abstract void hide();

    @Override
    public void dispose() {
        // Iterates over a copy because actor.remove() changes the stage's actor array during the
        // loop.
        for (com.badlogic.gdx.scenes.scene2d.Actor actor
                : new com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.Actor>(getStage().getActors())) {
            if (actor instanceof Disposable) {
                ((Disposable) actor).dispose();
            }
            actor.clearActions();
            actor.remove();
        }

        // Input is reassigned only if this stage is the current processor, so events are not
        // routed to a disposed stage; another screen's processor is left alone.
        if (Gdx.input.getInputProcessor() == getStage()) {
            Gdx.input.setInputProcessor(ScreenManager.getInputProcessor());
        }
        stage.clear();
        stage.dispose();
        stage = null;

        // Each recorded class is looked up again through ServiceLocator, and this screen is
        // removed only from those that are EventProducers.
        if (consumerClasses != null) {
            for (Class<?> aClass : consumerClasses) {
                Object consumer = ServiceLocator.get(aClass);
                if (consumer instanceof EventProducer) {
                    ((EventProducer) consumer).removeEventConsumer(this);
                }
            }
            consumerClasses = null;
        }
    }

    public final void unfocusAll() {
        stage.unfocusAll();
    }

    @Override
    public void consumeEvent(Event event) {
    }

    /**
     * Subscribes this screen to each listed service that is an EventProducer; classes whose
     * service is not a producer are still recorded. The recorded list lets dispose unsubscribe
     * later, and the assert after it requires that no class be registered twice across calls when
     * assertions are enabled.
     */
    protected final void registerConsumers(Class<?>... consumerServiceClasses) {
        for (Class<?> aClass : consumerServiceClasses) {
            Object consumer = ServiceLocator.get(aClass);
            if (consumer instanceof EventProducer) {
                ((EventProducer) consumer).addEventConsumer(this);
            }
        }
        consumerClasses = ArrayUtils.merge(consumerServiceClasses, consumerClasses, Class.class);
        assert ArrayUtils.isElementsUnique(consumerClasses) :("consumers not unique item:\n"
                + ArrayUtils.findNotUnique(consumerClasses) + "\n items: " + "\n " + Arrays.toString(consumerClasses));
    }

    @Override
    public void onScreenEvent(ScreenEvent act) {
    }

    /**
     * Takes no screen instance and returns true in every case.
     */
    public static boolean isActive() {
        return true;
    }
}

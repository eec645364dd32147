/*
 * Switches the game's current screen and keeps a stack of earlier screen classes for back
 * navigation. setScreen tears down the current screen first, hands the new one to the game and
 * registers it as the first input processor. It may then add a debug button, and it fires
 * EVENT_SCREEN_CHANGED. Screens asked for by class come from screenFactory; back pops a class and
 * switches to a new instance without pushing.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.Stack;

import lorvario.common.gdx.annotations.Click;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.context.impl.annotations.Properties;
import lorvario.context.impl.annotations.Property;
import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.lang.bean.impl.GenericBean;

@Bean
public class DefaultScreenManager extends GenericBean implements ScreenManager {

    @Click
    @Autowired(value="debug")
    @Properties({@Property(name="width", value="64"), @Property(name="height", value="32")})
    public TextButton debugButton;

    @Autowired(required = false)
   	public GdxContextGame game;

    @Autowired
    InputManager inputManager;

    IBeanFactory<Screen, Class<? extends Screen>> screenFactory;

    /**
     * Classes are stored instead of instances, so back gets a new screen from screenFactory rather
     * than reusing the one it left.
     */
    Stack<Class<? extends Screen>> screenTypeStack = new Stack<>();

    public IBeanFactory<Screen, Class<? extends Screen>> getScreenFactory() {
        return screenFactory;
    }

    public void setScreenFactory(
            IBeanFactory<Screen, Class<? extends Screen>> screenFactory) {
        this.screenFactory = screenFactory;
    }

    public InputManager getInputManager() {
        return inputManager;
    }

    public void setInputManager(InputManager inputManager) {
        this.inputManager = inputManager;
    }

    @Override
    public void init() {
        super.init();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getScreen(Class<T> c) {
        return (T) screenFactory.createBean(c);
    }

    @Override
    public Screen getScreen() {
        // Returns null when no game was injected, and setScreen then skips disposal.
        return game == null ? null : game.getScreen();
    }

    @Override
    public void setScreen(Screen screen) {
        setScreen(screen, true);
    }

    private void setScreen(Screen screen, boolean pushPrevious) {
        // Disposal reads the game's current screen, so it must run before game.setScreen replaces
        // it.
        disposeScreen(pushPrevious);
        if (game != null) {
            game.setScreen(screen);
        }
        if (log.isDebugEnabled()) {
            log.debug(String.format("set screen : %1s", screen));
        }
        if (screen instanceof InputProcessor) {
            // Index 0 places the screen ahead of every other processor, so it sees input first.
            inputManager.addInputProcessor((InputProcessor)screen, 0);
        }
        // The button is added only to Stage screens and only when the game names a debug screen; a
        // click looks that bean up by name and switches to it, pushing the current screen.
        if (game != null && game.getDebugScreen() != null && screen instanceof Stage) {
            ((Stage) screen).addActor(debugButton);
            debugButton.setClickListener(new ClickListener() {
                @Override
                public void click(Actor actor, float x, float y) {
                    String debugScreen = game.getDebugScreen();
                    Screen screen = (Screen) game.getBean(debugScreen);
                    setScreen(screen);
                }
            }) ;
        }
        fireEvent(EVENT_SCREEN_CHANGED, screen);
    }

    private void disposeScreen(boolean pushPrevious) {
        Screen screen = getScreen();
        if (screen != null) {
            if (log.isDebugEnabled()) {
                log.debug(String.format("disposing screen : %1s", screen));
            }
            if (pushPrevious && screen != null) {
                screenTypeStack.push(screen.getClass());
            }
            if (screen instanceof InputProcessor) {
                inputManager.removeInputProcessor((InputProcessor) screen);
            }
            if (screen instanceof ScreenStage) {
                ((ScreenStage) screen).destroy();
            }
        }
    }

    @Override
    public void setScreen(Class<? extends Screen> c) {
        setScreen(c, true);
    }

    private void setScreen(Class<? extends Screen> c, boolean pushPrevious) {
        setScreen(getScreen(c), pushPrevious);
    }

    @Override
    public Class<? extends Screen> getPrevScreenType() {
        return screenTypeStack.isEmpty() ? null : screenTypeStack.peek();
    }

    @Override
    public boolean canBack() {
        return !screenTypeStack.isEmpty();
    }

    @Override
    public void back() {
        // pop throws EmptyStackException on an empty stack, so check canBack first; false stops
        // the screen being left from being pushed, which would let back bounce between two
        // screens.
        setScreen(screenTypeStack.pop(), false);
    }

}

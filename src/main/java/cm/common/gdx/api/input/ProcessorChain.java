/*
 * Acts as the single libGDX input processor and forwards each event to the registered processors
 * in order until one reports it handled. create installs the chain with Gdx.input and catches the
 * back key; dispose empties the list and uninstalls it. Touch events reach processors only for
 * pointer 0 unless multitouch has been turned on through setEnabled. Apart from the processor
 * list, the only state is that multitouch flag.
 */
package cm.common.gdx.api.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;
import cm.common.gdx.app.AppLifecycle;

public final class ProcessorChain extends AppLifecycle implements InputHub {

    /**
     * Processors are kept in registration order, so earlier ones get the first chance to consume
     * an event.
     */
    private Array<InputProcessor> processors = new Array<InputProcessor>(4);

    /**
     * This is false by default, so only pointer 0 reaches the processors until setEnabled(false)
     * is called.
     */
    private boolean multitouchEnabled;

    @Override
    public final void create() {
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public final void dispose() {
        // Registered processors are dropped here, so after dispose they must be added again.
        processors.clear();
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public final void addProcessor(InputProcessor processor) {
        processors.add(processor);
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Returns true as soon as a processor consumes the key, so later processors never see it;
        // returns false if none did or the list is empty.
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).keyTyped(character)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (int i = 0, n = processors.size; i < n; i++) {
            // With multitouch off, a touch from pointer 1 or higher is skipped for every
            // processor, and the method returns false.
            if (multitouchEnabled || pointer == 0) {
                if (processors.get(i).touchDown(screenX, screenY, pointer, button)) return true;
            }
        }
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (int i = 0, n = processors.size; i < n; i++) {
            if (multitouchEnabled || pointer == 0) {
                if (processors.get(i).touchUp(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        for (int i = 0, n = processors.size; i < n; i++) {
            if (multitouchEnabled || pointer == 0) {
                if (processors.get(i).touchDragged(screenX, screenY, pointer)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).mouseMoved(screenX, screenY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).scrolled(amountX, amountY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setEnabled(boolean multitouchDisabled) {
        // The parameter is inverted: setEnabled(true) turns multitouch off and setEnabled(false)
        // turns it on.
        this.multitouchEnabled = !multitouchDisabled;
    }

}

/*
 * Fans each input event out to the registered processors in the order they were added, stopping at
 * the first that reports the event handled and returning whether any did. create installs the
 * dispatcher as the libGDX input processor and catches the back key. dispose clears the processors
 * and unsets the input processor. Touch events pass through a pointer filter set by setEnabled,
 * while key, mouse-move and scroll events always go through.
 */
package cm.common.gdx.api.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

import cm.common.gdx.app.AppLifecycle;

public final class InputDispatcher extends AppLifecycle implements InputHub {
    private Array<InputProcessor> processors = new Array<InputProcessor>(4);

    @Override
    public final void addProcessor(InputProcessor listener) {
        processors.add(listener);
    }

    private boolean disabled;
    @Override
    public final void setEnabled(boolean value) {
        // The flag is stored inverted: setEnabled(false) makes the touch filter pass every
        // pointer, and setEnabled(true) limits touches to pointer 0.
        disabled = !value;
    }

    @Override
    public final boolean keyTyped(char character) {
        boolean result = false;
        // The size is read once, so a processor added during dispatch is not reached for the
        // current event.
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).keyTyped(character)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean keyDown(int keycode) {
        boolean result = false;
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).keyDown(keycode)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        boolean result = false;
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).mouseMoved(screenX, screenY)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean result = false;
        for (int i = 0, n = processors.size; i < n; i++) {
            // unless disabled, only touches of the first pointer are forwarded
            if (disabled || pointer == 0)
                if (processors.get(i).touchDragged(screenX, screenY, pointer)) {
                    result = true;
                    break;
                }
        }
        return result;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean result = false;
        for (int i = 0, n = processors.size; i < n; i++) {
            // Uses the same filter as touchDragged. With pointer 1 while enabled, the loop runs
            // but no processor is called and false is returned.
            if (disabled || pointer == 0) {
                if (processors.get(i).touchDown(screenX, screenY, pointer, button)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public final boolean keyUp(int keycode) {
        boolean result = false;
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).keyUp(keycode)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean result = false;
        for (int i = 0, n = processors.size; i < n; i++) {
            // Filtered like touchDown, so if the state is unchanged, ups reach processors for the
            // same pointers as downs did.
            if (disabled || pointer == 0) {
                if (processors.get(i).touchUp(screenX, screenY, pointer, button)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {

        boolean result = false;
        for (int i = 0, n = processors.size; i < n; i++) {
            if (processors.get(i).scrolled(amountX, amountY)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final void create() {
        // Catching the back key stops the platform from handling it itself, so processors receive
        // it as a key event.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public final void dispose() {
        processors.clear();
        // Unsets the global processor so input stops reaching this dispatcher after dispose.
        Gdx.input.setInputProcessor(null);
    }
}

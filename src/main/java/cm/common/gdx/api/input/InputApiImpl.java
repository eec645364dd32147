/*
 * Routes every libGDX input event through an ordered list of processors. create installs this
 * object as the global input processor, and each event method asks the processors in list order,
 * stopping at the first one that returns true. Processors added with addProcessorFirst are asked
 * before all earlier ones. Touch events reach processors only for pointer 0 unless
 * disableMultitouch(false) has been called, because the multitouch flag starts false. dispose
 * empties the list and unhooks this object from Gdx.input.
 */
package cm.common.gdx.api.input;

import cm.common.gdx.app.AppAdapter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

public final class InputApiImpl extends AppAdapter implements InputApi, InputHub {

	/**
	 * Dispatch order is list order, and duplicates are allowed, so a processor added twice is
	 * asked twice.
	 */
	private Array<InputProcessor> processors = new Array<InputProcessor>(4);

	private boolean multitouchEnabled;

	@Override
	public final void create() {
		// Makes the back key arrive as a normal key event instead of being handled by the system.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public final void dispose() {
		processors.clear();
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public final void addProcessorFirst(InputProcessor processor) {
		processors.insert(0, processor);
	}

	@Override
	public final void addProcessor(InputProcessor processor) {
		processors.add(processor);
	}

	@Override
	public final void removeProcessor(InputProcessor processor) {
		// Compares by identity and removes only the first match, so a processor added twice needs
		// two calls.
		processors.removeValue(processor, true);
	}

	@Override
	public final boolean keyDown(int keycode) {
		final int pcount = processors.size;
		// The size is read once and also checked live. A processor that removes itself during
		// dispatch cannot cause an out-of-range get, and processors added during dispatch wait for
		// the next event.
		for (int i = 0; i < pcount && i < processors.size; i++) {
			if (processors.get(i).keyDown(keycode)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean keyUp(int keycode) {
		final int pcount = processors.size;
		for (int i = 0; i < pcount && i < processors.size; i++) {
			if (processors.get(i).keyUp(keycode)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean keyTyped(char character) {
		final int pcount = processors.size;
		for (int i = 0; i < pcount && i < processors.size; i++) {
			if (processors.get(i).keyTyped(character)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		final int pcount = processors.size;
		for (int i = 0; i < pcount && i < processors.size; i++) {
			// With multitouch off, a pointer other than 0 reaches no processor and the method
			// returns false.
			if (multitouchEnabled || pointer == 0) {
				if (processors.get(i).touchDown(screenX, screenY, pointer, button)) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		final int pcount = processors.size;
		for (int i = 0; i < pcount && i < processors.size; i++) {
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
		final int pcount = processors.size;
		for (int i = 0; i < pcount && i < processors.size; i++) {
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
		final int pcount = processors.size;
		for (int i = 0; i < pcount && i < processors.size; i++) {
			if (processors.get(i).mouseMoved(screenX, screenY)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean scrolled(float amountX, float amountY) {
		final int pcount = processors.size;
		for (int i = 0; i < pcount && i < processors.size; i++) {
			if (processors.get(i).scrolled(amountX, amountY)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * InputHub's name for disableMultitouch, so ScreenManager can take this hub.
	 */
	@Override
	public final void setEnabled(boolean value) {
		disableMultitouch(value);
	}

	@Override
	public final void disableMultitouch(boolean value) {
		// The flag is stored inverted: passing true turns multitouch off, and passing false lets
		// every pointer through.
		multitouchEnabled = !value;
	}

}

/*
 * Acts as the single libGDX input processor and passes each event on to the registered processors,
 * in the registry's iteration order. init installs this object on Gdx.input and applies the
 * back-key flag. Each event method stops at the first processor that returns true. It then hands
 * the open iterator to the registry's terminateIterator and reports the event as handled. If no
 * processor handles the event, or the registry is empty, it returns false. destroy empties the
 * registry before the base class teardown runs.
 */
package lorvario.common.gdx.api.input.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

import java.util.Iterator;

import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.input.InputApi;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;

public class InputApiImpl extends AbstractGdxApi implements InputProcessor, InputApi {

	/**
	 * Read only in init, so a change made after init does not reach Gdx.input.
	 */
	public boolean catchBackKey = true;

	Registry<InputProcessor> processors = new RegistryImpl<InputProcessor>();

	@Override
	public void destroy() {
		processors.removeAll();
		super.destroy();
	}

	@Override
	public void init() {
		super.init();
		// When Gdx.input is null, only a warning is logged, and this object is never installed, so
		// no events arrive.
		if (Gdx.input != null) {
			Gdx.input.setInputProcessor(this);
			Gdx.input.setCatchBackKey(catchBackKey);
		} else {
			log.warn("Gdx.input is not available");
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// The first processor that handles the event wins, and later processors never see it;
		// every event method below repeats this pattern.
		Iterator<InputProcessor> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().keyDown(keycode)) {
				// The loop exits before reaching the end, so the iterator is passed back to the
				// registry rather than being dropped.
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;

	}

	@Override
	public boolean keyTyped(char character) {
		Iterator<InputProcessor> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().keyTyped(character)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		Iterator<InputProcessor> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().keyUp(keycode)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		Iterator<InputProcessor> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().mouseMoved(screenX, screenY)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public Registry<InputProcessor> processors() {
		return processors;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		Iterator<InputProcessor> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().scrolled(amountX, amountY)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Iterator<InputProcessor> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().touchDown(screenX, screenY, pointer, button)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Iterator<InputProcessor> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().touchDragged(screenX, screenY, pointer)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Iterator<InputProcessor> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().touchUp(screenX, screenY, pointer, button)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

}

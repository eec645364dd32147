/*
 * Installs itself as the Gdx input processor during init and forwards each input event to the
 * processors in its registry, in registry order. Dispatch stops at the first processor that
 * returns true, and the event is then reported as handled. If no processor claims it, false is
 * returned. When Gdx.input is missing at init, only a warning is logged and no events arrive.
 * Processors can be added, removed or placed at an index at any time through this class or the
 * exposed registry.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

import java.util.Iterator;

import lorvario.common.gdx.InputManager;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;

public class DefaultInputManager extends GenericBean implements InputProcessor,
		InputManager {
	/**
	 * Read only in init, so changing it afterwards does not reach Gdx.input through this class.
	 */
	public boolean catchBackKey = true;

	/**
	 * Order here is dispatch priority: earlier processors see each event first and can claim it.
	 */
	Registry<InputProcessor> processors = new RegistryImpl<InputProcessor>();

	@Override
	public void init() {
		super.init();
		if (Gdx.input != null) {
			Gdx.input.setInputProcessor(this);
			Gdx.input.setCatchBackKey(catchBackKey);
		} else {
			log.warn("Gdx.input is not available");
		}
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void addInputProcessor(InputProcessor processor, int index) {
		processors.add(processor, index);
	}

	@Override
	public void addInputProcessor(InputProcessor processor) {
		processors.add(processor);
	}

	@Override
	public void removeInputProcessor(InputProcessor processor) {
		processors.remove(processor);
	}

	@Override
	public boolean containsInputProcessor(InputProcessor processor) {
		return processors.contains(processor);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Before the early return the registry is told the iteration ended, since the loop leaves
		// without exhausting the iterator.
		for (Iterator<InputProcessor> iterator = processors.iterator(); iterator.hasNext();) {
			InputProcessor processor = iterator.next();
			if (processor.keyDown(keycode)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		// No processor claimed the key, so the caller sees it as unhandled.
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Same first-claim-wins dispatch as keyDown.
		for (Iterator<InputProcessor> iterator = processors.iterator(); iterator.hasNext();) {
			InputProcessor processor = iterator.next();
			if (processor.keyUp(keycode)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		for (Iterator<InputProcessor> iterator = processors.iterator(); iterator.hasNext();) {
			InputProcessor processor = iterator.next();
			if (processor.keyTyped(character)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// A touch claimed here stops later processors from seeing it, even if they cover the same
		// screen point.
		for (Iterator<InputProcessor> iterator = processors.iterator(); iterator.hasNext();) {
			InputProcessor processor = iterator.next();
			if (processor.touchDown(screenX, screenY, pointer, button)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Same first-claim-wins dispatch as touchDown.
		for (Iterator<InputProcessor> iterator = processors.iterator(); iterator.hasNext();) {
			InputProcessor processor = iterator.next();
			if (processor.touchUp(screenX, screenY, pointer, button)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		for (Iterator<InputProcessor> iterator = processors.iterator(); iterator.hasNext();) {
			InputProcessor processor = iterator.next();
			if (processor.touchDragged(screenX, screenY, pointer)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchMoved(int screenX, int screenY) {
		for (Iterator<InputProcessor> iterator = processors.iterator(); iterator.hasNext();) {
			InputProcessor processor = iterator.next();
			if (processor.touchMoved(screenX, screenY)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		// Scroll amounts are passed through unchanged to each processor in turn.
		for (Iterator<InputProcessor> iterator = processors.iterator(); iterator.hasNext();) {
			InputProcessor processor = iterator.next();
			if (processor.scrolled(amountX, amountY)) {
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
}

package lorvario.common.gdx.api.input.impl;

import com.badlogic.gdx.d_2;
import com.badlogic.gdx.i;

import java.util.Iterator;

import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.input.InputApi;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.impl.RegistryImpl;

public class InputApiImpl extends AbstractGdxApi implements i, InputApi {

	public boolean catchBackKey = true;

	Registry<i> processors = new RegistryImpl<i>();

	@Override
	public void destroy() {
		processors.removeAll();
		super.destroy();
	}

	@Override
	public void init() {
		super.init();
		if (d_2.d != null) {
			d_2.d.a(this);
			d_2.d.b(catchBackKey);
		} else {
			log.warn("Gdx.input is not available");
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		Iterator<i> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().keyDown(keycode)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;

	}

	@Override
	public boolean keyTyped(char character) {
		Iterator<i> iterator = processors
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
		Iterator<i> iterator = processors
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
		Iterator<i> iterator = processors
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
	public Registry<i> processors() {
		return processors;
	}

	@Override
	public boolean scrolled(int amount) {
		Iterator<i> iterator = processors
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().scrolled(amount)) {
				processors.terminateIterator(iterator);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Iterator<i> iterator = processors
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
		Iterator<i> iterator = processors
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
		Iterator<i> iterator = processors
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

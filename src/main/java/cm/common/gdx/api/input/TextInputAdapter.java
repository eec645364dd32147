/*
 * Supplies empty TextInputListener callbacks, so subclasses override only the ones they need.
 */
package cm.common.gdx.api.input;

import com.badlogic.gdx.Input;

public class TextInputAdapter implements Input.TextInputListener {

	@Override
	public void input(String text) {
	}

	@Override
	public void canceled() {
	}

}

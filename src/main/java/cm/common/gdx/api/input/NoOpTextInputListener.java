/*
 * A text input listener that ignores both submitted text and cancellation of the input.
 */
package cm.common.gdx.api.input;

import com.badlogic.gdx.Input;

public class NoOpTextInputListener implements Input.TextInputListener {

    @Override
    public void input(String text) {
        // do nothing
    }

    @Override
    public void canceled() {
    }

}

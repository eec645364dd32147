package cm.common.gdx.api.input;

import com.badlogic.gdx.Input;

/**
 * Text input listener whose callbacks ignore their input.
 */
public class NoOpLogger implements Input.TextInputListener {
    @Override
    public void input(String tag) {
        // empty
    }

    @Override
    public void canceled() {
    }
}

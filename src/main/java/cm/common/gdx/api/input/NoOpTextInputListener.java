package cm.common.gdx.api.input;

import com.badlogic.gdx.Input;

public class NoOpTextInputListener implements Input.a {

    @Override
    public void a(String text) {
        // do nothing
    }

}

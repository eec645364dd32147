package cm.common.gdx.api.input;

import com.badlogic.gdx.g;

/**
 * Implementation of g whose only method ignores its argument.
 */
public class NoOpLogger implements g {
    @Override
    public void a(String tag) {
        // empty
    }
}

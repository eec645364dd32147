package cm.common.gdx.api.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

// Stage that resets the pending click flag
final class ScreenManager$9 extends Stage {
    final ScreenManager this$0;

    ScreenManager$9(ScreenManager screenmanager, Viewport viewport, Batch batch) {
        super(viewport, batch);
        this$0 = screenmanager;
    }

    /**
     * After the inherited call, any pending click recorded by the click listener is discarded.
     */
    @Override
    public final boolean setKeyboardFocus(Actor actor) {
        boolean changed = super.setKeyboardFocus(actor);
        this$0.keyboardHidePending = false;
        return changed;
    }
}

package cm.common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Inner class: marks a pending click while the keyboard focus is held
final class ScreenManager$10 extends ClickListener {
    final ScreenManager this$0;

    ScreenManager$10(ScreenManager screenmanager) {
        super();
        this$0 = screenmanager;
    }

    /**
     * A click is recorded only while keyboard focus is held. The stage in ScreenManager$9 clears
     * the flag.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (this$0.stageHasFocus) {
            this$0.keyboardHidePending = true;
        }
    }
}

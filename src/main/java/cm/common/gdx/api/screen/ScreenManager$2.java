package cm.common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

// Inner class: observes the keyboard focus state
final class ScreenManager$2 extends FocusListener {
    final ScreenManager this$0;

    ScreenManager$2(ScreenManager screenmanager) {
        super();
        this$0 = screenmanager;
    }

    /**
     * Mirrors the latest focus event, so the flag always reflects the most recent change. The
     * click listener in ScreenManager$10 reads it.
     */
    @Override
    public final void keyboardFocusChanged(com.badlogic.gdx.scenes.scene2d.utils.FocusListener.FocusEvent event,
                                           Actor actor, boolean focused) {
        this$0.stageHasFocus = focused;
    }
}

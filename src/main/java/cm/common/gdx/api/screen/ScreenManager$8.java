package cm.common.gdx.api.screen;

import cm.common.gdx.api.assets.LoadListener;

import com.badlogic.gdx.scenes.scene2d.Group;

// Inner class: hides the screen and detaches its root from the group
final class ScreenManager$8 implements LoadListener {
    final ScreenManager this$0;
    final Screen val$popup_screen;
    final Group val$appStage;

    ScreenManager$8(ScreenManager screenmanager, Screen screen, Group group) {
        this$0 = screenmanager;
        val$popup_screen = screen;
        val$appStage = group;
    }

    /**
     * onHide runs before the root is detached, so the screen is still attached during its own hide
     * handler. popupActive is cleared last.
     */
    @Override
    public final void onLoaded() {
        val$popup_screen.hide();
        val$appStage.removeActor(val$popup_screen.getRoot());
        this$0.resuming = false;
    }
}

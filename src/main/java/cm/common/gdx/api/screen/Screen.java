/*
 * Contract that the screen system uses to drive a screen: it gets its API, is shown, hidden and
 * resumed, handles back, and exposes its root group and store.
 */
package cm.common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Group;

public interface Screen {
    void setScreenApi(ScreenApi screenApi);

    void show();

    void hide();

    void resume();

    void onBack();

    boolean isPaused();

    Group getRoot();

    ScreenStore getStore();
}

package cm.common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A screen gets its ScreenApi through attach and exposes its root actor and parameter store.
 */
public interface Screen {
    void attach(ScreenApi screenApi);

    void onShow();

    void onHide();

    void onResume();

    void back();

    boolean isReady();

    Actor getRoot();

    ParamStore getStorage();
}

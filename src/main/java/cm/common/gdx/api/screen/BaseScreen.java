package cm.common.gdx.api.screen;

import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Default Screen: empty lifecycle hooks, a root group sized from ScreenConfig, and navigation
 * through the ScreenApi given to attach.
 */
public class BaseScreen implements Screen, NoticeConsumer {
    public ScreenApi screenApi;

    /**
     * Subclasses set this; isReady only reports it.
     */
    protected boolean ready;
    protected final ScreenParamStore storage = new ScreenParamStore(this);
    protected final Group root = new Group();

    public BaseScreen() {
        // The size is read once here, so later ScreenConfig changes do not resize root.
        root.setSize(ScreenConfig.width, ScreenConfig.height);
    }

    @Override
    public final Actor getRoot() {
        return root;
    }

    @Override
    public final void attach(ScreenApi api) {
        screenApi = api;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    public final Group getRootGroup() {
        return root;
    }

    @Override
    public final ParamStore getStorage() {
        return storage;
    }

    @Override
    public void back() {
        // back and switchTo need attach to have run first.
        screenApi.back();
    }

    public final void switchTo(Class<? extends Screen> nextScreen) {
        screenApi.replaceScreen(nextScreen);
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void consumeNotice(Notice notice) {}
}

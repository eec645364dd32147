/*
 * Base for screens: it owns a root Group sized to the configured viewport, a data store built
 * around the screen, and the ScreenApi that navigation calls go through. The lifecycle hooks and
 * notice handling are empty here for subclasses to override. setScreenApi must be called before
 * onBack or switchTo, which delegate to it.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

import com.badlogic.gdx.scenes.scene2d.Group;

public class BaseScreen implements Screen, NoticeConsumer {
    public ScreenApi screenApi;

    /**
     * Protected flags read through isReady and isPaused; nothing in this class sets them.
     */
    protected boolean ready;
    protected boolean paused;
    protected final ScreenDataStore storage = new ScreenDataStore(this);
    protected final Group root = new Group();

    public BaseScreen() {
        root.setSize(ViewportConfig.viewportWidth, ViewportConfig.viewportHeight);
    }

    @Override
    public final Group getRoot() {
        return root;
    }

    @Override
    public final void setScreenApi(ScreenApi api) {
        screenApi = api;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    /**
     * Returns the same group as getRoot.
     */
    public final Group getRootGroup() {
        return root;
    }

    @Override
    public final ScreenStore getStore() {
        return storage;
    }

    @Override
    public void onBack() {
        // Default back handling defers to the screen API's back navigation.
        screenApi.back();
    }

    public final void switchTo(Class<? extends Screen> nextScreen) {
        // Uses replaceScreen, not showScreen, to move to the next screen.
        screenApi.replaceScreen(nextScreen);
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * A paused screen is not put into the screen history when another screen replaces it.
     */
    @Override
    public final boolean isPaused() {
        return paused;
    }

    @Override
    public void resume() {
    }

    @Override
    public void consumeNotice(Notice notice) {}
}

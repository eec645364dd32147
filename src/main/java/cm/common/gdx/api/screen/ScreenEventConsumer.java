/*
 * Base for objects that react to screens: a subclass calls registerScreens once with screen
 * classes, which stores them and passes this consumer and those classes to
 * BaseApi.consumeEventsFor.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.app.BaseApi;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

public abstract class ScreenEventConsumer implements NoticeConsumer {
    protected Class<?>[] consumedScreens;
    Class<?>[] shownScreens = null, hiddenScreens = null;
    protected boolean initialized = false;

    protected final void registerScreens(Class<?>... screenTypes) {
        // With assertions enabled, a second registration on the same consumer fails here.
        assert consumedScreens == null;
        this.consumedScreens = screenTypes;
        BaseApi.consumeEventsFor(this, screenTypes);
    }

    public abstract void handleScreen(ScreenApi api, ScreenContext context);

    @Override
    public void consumeNotice(Notice notice) {}

    public static void setUp() {}
}

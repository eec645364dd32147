/*
 * Base for plugins whose updateScreen is called with a ScreenContext whenever the shown screen
 * type changes. Subclasses may also subscribe to notices by calling registerEvents once.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.app.DebugApp;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;

public abstract class ScreenPlugin implements NoticeConsumer {

    protected Class<?>[] eventTypes;

    Class<?>[] consumedTypes = null;
    Class<?>[] ignoredTypes = null;

    public static void prepare() {
    }

    protected boolean skipOnSwitch = false;

    public abstract void updateScreen(ScreenApi screenApi, ScreenContext nextScreen);

    /**
     * Asserts that registration happens only once per plugin.
     */
    protected final void registerEvents(Class<?>... events) {
        assert this.eventTypes == null;
        this.eventTypes = events;
        DebugApp.consumeEventsFor(this, events);
    }

    @Override
    public void consumeNotice(Notice notice) {
    }
}

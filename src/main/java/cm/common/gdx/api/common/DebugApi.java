/*
 * Debug settings loaded from an enum-keyed storage decide, on update, whether to start a profiler
 * served over HTTP at /timelog on port 9876, and which log level to use. dispose stops that server
 * before the base dispose runs.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.GdxBridge;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.serial.EnumStorage;
import cm.common.serial.StringKeyStorable;
import cm.common.util.lang.Exceptions;
import cm.common.util.net.http.HttpServerImpl;
import cm.common.util.profile.Profiler;

import com.badlogic.gdx.Application;

import java.io.IOException;

public final class DebugApi extends DebugApp implements Updatable {

    static enum Keys {
        ENABLE_TIMELOG,
        ENABLE_LOG,

        DEBUG_CAREER,
        DEBUG_UNLOCK_ALL,
        DEBUG_ACHIEVEMENTS,
        DEBUG_BET_AND_RACE,
        DEBUG_TACHO,
        DEBUG_RETENTION_BONUS_TIME,
        DEBUG_UI_RECORDER_FILTER,
        DEBUG_RACING_SCREEN_FILTER,
        DEBUG_PURCHASE_OFFERS
    }

    private EnumStorage<Keys> settings;
    private StringKeyStorable externalApi;
    TimingBuffer timeLog = new TimingBuffer();
    float refreshRate = 10F;
    int maxEntries = 1000;
    private HttpServerImpl httpServer;

    public final void update() {
        settings = new EnumStorage<>("debugApi.brb", "daerasda");
        settings.load();
        externalApi = AppCore.getService(StorageManager.class).register(new StringKeyStorable("debugExternalApi.brb", "daerasda"), false);
        // The null check keeps a repeated update from starting a second server. A failed start is
        // reported through Exceptions.throwCallFailed together with the port.
        if (settings.getBoolean(Keys.ENABLE_TIMELOG, false) && httpServer == null) {
            Profiler.getInstance().enable();
            if (httpServer != null) throw new IllegalStateException();
            httpServer = new HttpServerImpl();
            httpServer.port = 9876;
            try {
                httpServer.start().setName("debugHttpServer-" + httpServer.port);
            } catch (IOException ioException) {
                Exceptions.throwCallFailed(ioException, this, new Object[]{Integer.valueOf(9876)});
            }
            httpServer.addHandler(Profiler.getInstance(), "/timelog");
        }
        // The level changes only when ENABLE_LOG has a stored value, so an unset key leaves the
        // current level alone. True gives LOG_DEBUG and false gives LOG_ERROR.
        if (settings.getValue(Keys.ENABLE_LOG, (Class) null) != null) {
            GdxBridge.setLogLevel(settings.getBoolean(Keys.ENABLE_LOG, false) ? Application.LOG_DEBUG : Application.LOG_ERROR);
        }
    }

    public final void dispose() {
        if (httpServer != null && httpServer.isStarted()) {
            try {
                if (httpServer == null) {
                    throw new IllegalStateException();
                }
                try {
                    httpServer.stop();
                } catch (IOException ioException) {
                    Exceptions.throwCallFailed(ioException, this, new Object[0]);
                }
                httpServer = null;
            } catch (Exception ignored) {
            }
        }
        // Reached even if stopping the server threw, because the surrounding try swallows every
        // exception.
        super.dispose();
    }
}

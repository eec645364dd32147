/*
 * Reads and sets the libGDX application's log level; debug output counts as enabled only at the
 * debug level or above.
 */
package cm.common.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public final class Log {

    public static boolean isDebugEnabled() {
        return Gdx.app.getLogLevel() >= Application.LOG_DEBUG;
    }

    public static void setLogLevel(int logLevel) {
        Gdx.app.setLogLevel(logLevel);
    }

}

/*
 * Thin printf-style logging over Gdx.app: debug and verbose log only at the debug level, info only
 * at the info level or above, and warn with no level check of its own. Messages go through
 * String.format only after a level check passes, except in warn, which always formats.
 */
package com.telrilin.bikes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public final class Log {
    public static boolean isDebugEnabled() {
        return Gdx.app.getLogLevel() >= Application.LOG_DEBUG;
    }

    public static void debug(String message, Object... args) {
        if (isDebugEnabled()) {
            Gdx.app.debug("D/", String.format(message, args));
        }
    }

    public static void verbose(String message, Object... args) {
        if (isDebugEnabled()) {
            Gdx.app.debug("V/", String.format(message, args));
        }
    }

    public static void info(String message, Object... args) {
        if (Gdx.app.getLogLevel() >= Application.LOG_INFO) {
            Gdx.app.log("I/", String.format(message, args));
        }
    }

    public static void warn(String message, Object... args) {
        Gdx.app.log("W/", String.format(message, args));
    }
}

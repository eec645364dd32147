package com.telrilin.bikes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * The game's logger (the B name for the calls Log makes). Messages are format strings; the
 * formatting runs only when the level lets the message through.
 */
public final class Logger {
    private static final String TAG = "Bikes";

    private Logger() {
    }

    public static void log(String message, Object... args) {
        if (Gdx.app != null && Gdx.app.getLogLevel() >= Application.LOG_INFO) {
            Gdx.app.log(TAG, format(message, args));
        }
    }

    public static void logFormat(String message, Object... args) {
        log(message, args);
    }

    public static void logValue(String message, Object... args) {
        log(message, args);
    }

    public static void debug(String message, Object... args) {
        if (Gdx.app != null && Gdx.app.getLogLevel() >= Application.LOG_DEBUG) {
            Gdx.app.debug(TAG, format(message, args));
        }
    }

    public static void info(String message, Object... args) {
        log(message, args);
    }

    public static void warn(String message, Object... args) {
        if (Gdx.app != null && Gdx.app.getLogLevel() >= Application.LOG_ERROR) {
            Gdx.app.log(TAG, "W/ " + format(message, args));
        }
    }

    public static void error(String message, Object... args) {
        if (Gdx.app != null && Gdx.app.getLogLevel() >= Application.LOG_ERROR) {
            Gdx.app.error(TAG, format(message, args));
        }
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
    }
}

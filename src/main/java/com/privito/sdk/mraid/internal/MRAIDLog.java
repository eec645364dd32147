/*
 * Routes MRAID log messages to a pluggable `Logger`, or to a no-op logger while none is set.
 * Verbose, debug and info output is gated by a static debug flag or by Android's per-tag
 * loggability for "MRAID"; warnings and errors are always forwarded. Every message is prefixed
 * with "[MRAID]", and the tag overloads add a bracketed tag after it.
 */
package com.privito.sdk.mraid.internal;

import android.util.Log;

public final class MRAIDLog {

    private static boolean debugMode = false;
    /**
     * Discards every message, so logging calls need no null checks while no logger is installed.
     */
    private static final Logger noOpLogger = new Logger() {
        @Override
        public final void verbose(final String msg) {

        }

        @Override
        public final void debug(final String msg) {

        }

        @Override
        public final void info(final String msg) {

        }

        @Override
        public final void warn(final String msg) {

        }

        @Override
        public final void error(final String msg) {

        }

        @Override
        public final void error(final String msg, final Throwable tr) {

        }
    };

    /**
     * Stays null until `setLogger` is called; `currentLogger` then substitutes the no-op logger.
     */
    private static Logger logger;

    //---

    private MRAIDLog() {
    }

    //---Common---

    public static int getLevel() {
        // Reports the most verbose level enabled, checked from VERBOSE down to ERROR; debug mode
        // forces VERBOSE, and -1 means no level is loggable.
        if (debugMode || Log.isLoggable("MRAID", Log.VERBOSE)) {
            return Log.VERBOSE;
        } else if (Log.isLoggable("MRAID", Log.DEBUG)) {
            return Log.DEBUG;
        } else if (Log.isLoggable("MRAID", Log.INFO)) {
            return Log.INFO;
        } else if (Log.isLoggable("MRAID", Log.WARN)) {
            return Log.WARN;
        } else if (Log.isLoggable("MRAID", Log.ERROR)) {
            return Log.ERROR;
        } else {
            return -1;
        }
    }

    private static Logger currentLogger() {
        return logger == null ?
                noOpLogger :
                logger;
    }

    /**
     * Passing null restores the no-op behaviour.
     */
    public static void setLogger(final Logger logger) {
        MRAIDLog.logger = logger;
    }

    //---

    public static void v(final String tag, final String msg) {
        // `v("Web", "hi")` ends up as "[MRAID] [Web] hi".
        v("[" + tag + "] " + msg);
    }

    public static void v(final String msg) {
        if (debugMode || Log.isLoggable("MRAID", Log.VERBOSE)) {
            currentLogger().verbose("[MRAID] " + msg);
        }
    }

    public static void d(final String tag, final String msg) {
        d("[" + tag + "] " + msg);
    }

    public static void d(final String msg) {
        if (debugMode || Log.isLoggable("MRAID", Log.DEBUG)) {
            currentLogger().debug("[MRAID] " + msg);
        }
    }

    public static void i(final String tag, final String msg) {
        i("[" + tag + "] " + msg);
    }

    public static void i(final String msg) {
        if (debugMode || Log.isLoggable("MRAID", Log.INFO)) {
            currentLogger().info("[MRAID] " + msg);
        }
    }

    public static void w(final String tag, final String msg) {
        w("[" + tag + "] " + msg);
    }

    public static void w(final String msg) {
        // Unlike verbose, debug and info, warnings skip the debug-mode and loggability check and
        // always reach the current logger.
        currentLogger().warn("[MRAID] " + msg);
    }

    public static void e(final String tag, final String msg) {
        e("[" + tag + "] " + msg);
    }

    public static void e(final String msg) {
        currentLogger().error("[MRAID] " + msg);
    }

    public static void e(final String msg, final Throwable tr) {
        currentLogger().error("[MRAID] " + msg, tr);
    }

    //---

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(final boolean debugMode) {
        MRAIDLog.debugMode = debugMode;
    }

    //---

    public interface Logger {

        void verbose(String msg);

        void debug(String msg);

        void info(String msg);

        void warn(String msg);

        void error(String msg);

        void error(String msg, Throwable tr);
    }
}

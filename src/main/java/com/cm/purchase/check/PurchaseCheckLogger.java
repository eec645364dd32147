/*
 * Sends debug, warning and error messages to android.util.Log when running on Android, and
 * otherwise to a commons-logging Log, tagging each message with the same prefix.
 */
package com.cm.purchase.check;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class PurchaseCheckLogger {

    /**
     * debugEnabled is set to true in the static block and nothing in this class changes it, so
     * logDebugIfEnabled currently behaves like logDebug.
     */
    private static boolean debugEnabled, useAndroidLog;
    private static Log log;

    static {
        log = LogFactory.getLog("[PurchaseCheck] ");
        debugEnabled = true;
        useAndroidLog = false;
        try {
            // Android is detected by whether android.os.SystemProperties loads; any of the three
            // loading failures keeps the commons-logging path.
            useAndroidLog = (Class.forName("android.os.SystemProperties") != null);
        }
        catch (ClassNotFoundException e) {
            useAndroidLog = false;
        }
        catch (ExceptionInInitializerError e) {
            useAndroidLog = false;
        }
        catch (LinkageError e) {
            useAndroidLog = false;
        }

    }

    public static void logDebugIfEnabled(String message) {
        if (debugEnabled == true) {
            if (useAndroidLog == true) {
                // On Android the prefix is passed as the tag, while the commons-logging branch
                // prepends it to the message text instead.
                android.util.Log.d("[PurchaseCheck] ", message);
            }
            else {
                log.debug("[PurchaseCheck] " + message);
            }
        }
    }

    public static void logDebug(String message) {
        if (useAndroidLog == true) {
            android.util.Log.d("[PurchaseCheck] ", message);
        }
        else {
            log.debug("[PurchaseCheck] " + message);
        }
    }

    public static void logError(String message) {
        if (useAndroidLog == true) {
            android.util.Log.e("[PurchaseCheck] ", message);
        }
        else {
            log.error("[PurchaseCheck] " + message);
        }
    }

    /**
     * The WithCause variants pass the Throwable along so its stack trace is logged with the
     * message.
     */
    public static void logErrorWithCause(String message, Throwable throwable) {
        if (useAndroidLog == true) {
            android.util.Log.e("[PurchaseCheck] ", message, throwable);
        }
        else {
            log.error("[PurchaseCheck] " + message, throwable);
        }
    }

    public static void logWarning(String message) {
        if (useAndroidLog == true) {
            android.util.Log.w("[PurchaseCheck] ", message);
        }
        else {
            log.warn("[PurchaseCheck] " + message);
        }
    }

    public static void logWarningWithCause(String message, Throwable throwable) {
        if (useAndroidLog == true) {
            android.util.Log.w("[PurchaseCheck] ", message, throwable);
        }
        else {
            log.warn("[PurchaseCheck] " + message, throwable);
        }
    }

}

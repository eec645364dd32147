/*
 * Static logging front end over android.util.Log with one fixed tag. Error and warn calls are
 * always written. Debug and info calls are written only while debug mode is on. Turning the mode
 * on or off also sets the levels of the MRAID and VAST loggers.
 */
package com.belleria.sdk.utils;

import android.util.Log;

import com.belleria.sdk.utils.mraid.internal.MRAIDLog;
import com.belleria.sdk.utils.vast.util.VASTLog;

public class BelleriaLogger {

  private static final String TAG = "Belleria SDK";

  /**
   * Static and false by default, so debug and info output stays silent until setDebugMode(true) is
   * called.
   */
  private static boolean debugMode = false;

  public static void setDebugMode(boolean debugMode) {
    BelleriaLogger.debugMode = debugMode;
    // With debug on, MRAID logs only errors and VAST logs from debug level up. With debug off,
    // both are silenced.
    MRAIDLog.setLoggingLevel(debugMode ? MRAIDLog.LOG_LEVEL.error : MRAIDLog.LOG_LEVEL.none);
    VASTLog.setLoggingLevel(debugMode ? VASTLog.LOG_LEVEL.debug : VASTLog.LOG_LEVEL.none);
  }

  public static boolean isDebugMode() {
    return debugMode;
  }

  public static void error(String message, Exception e) {
    Log.e(TAG, message, e);
  }

  public static void error(String message) {
    Log.e(TAG, message);
  }

  public static void warn(String message) {
    Log.w(TAG, message);
  }

  public static void debug(String message) {
    if (debugMode && message != null) {
      // Long messages are split into 4000-character parts. For example, a 9000-character message
      // gives chunkCount 2 and parts 0 to 2 covering 0–4000, 4000–8000 and 8000–9000.
      if (message.length() > 4000) {
        Log.v(TAG, "message.length = " + message.length());
        int chunkCount = message.length() / 4000;     // integer division
        for (int i = 0; i <= chunkCount; i++) {
          int max = 4000 * (i + 1);
          if (max >= message.length()) {
            Log.d(TAG, "Part number " + i + " of " + chunkCount + ":" + message.substring(4000 * i));
          } else {
            Log.d(TAG, "Part number " + i + " of " + chunkCount + ":" + message.substring(4000 * i, max));
          }
        }
      } else {
        Log.v(TAG, message);
      }
    }
  }

  public static void debug(String message, Exception e) {
    if (debugMode) {
      // A null message is logged as the text "null" instead of being dropped.
      final String debugMessage = message == null ? "null" : message;
      Log.d(TAG, debugMessage, e);
    }
  }

  public static void info(String message) {
    if (debugMode) {
      final String debugMessage = message == null ? "null" : message;
      Log.i(TAG, debugMessage);
    }
  }
}

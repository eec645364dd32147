/*
 * Writes debug messages to logcat under the SDK tag, and only once the SDK reports itself
 * initialized.
 */
package com.evvavo.sdk.android;

import android.util.Log;

public final class Logger {
	public static void logDebug(String message) {
		try {
			if (SdkManager.isInitialized()) {
				Log.d(SdkManager.getLogTag(), message == null ? "null" : message);
			}	
		} catch (final Exception ex) {
			// A failure while logging is reported at error level rather than thrown.
			Log.e(SdkManager.getLogTag(), Log.getStackTraceString(ex));
		}
	}
}

package com.cm.purchase.check;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logging of execution flow. Use method logInternal to trace internal
 * exectution flow
 */
public final class Logger {
	public static void logInternal(final String msg) {
		// Output depends on useInternalDebug, which is set true and never changed here.
		if (useInternalDebug) {
			if (Logger.useAndroidLog) {
				android.util.Log.d(Logger.tag, msg);
			} else {
				// Commons-logging takes no tag, so the tag is prefixed to the message.
				Logger.logger.debug(Logger.tag + msg);
			}
		}
	}

	/** Logs on level DEBUG */
	public static void logDebug(final String msg) {
		if (Logger.useAndroidLog) {
			android.util.Log.d(Logger.tag, msg);
		} else {
			Logger.logger.debug(Logger.tag + msg);
		}
	}

	public static void logError(final String msg) {
		if (Logger.useAndroidLog) {
			android.util.Log.e(Logger.tag, msg);
		} else {
			Logger.logger.error(Logger.tag + msg);
		}
	}

	/** Logs on level ERROR with stack trace */
	public static void logError(final String msg, final Throwable t) {
		if (Logger.useAndroidLog) {
			android.util.Log.e(Logger.tag, msg, t);
		} else {
			Logger.logger.error(Logger.tag + msg, t);
		}
	}

	/** Logs on level WARNING */
	public static void logWarn(final String msg) {
		if (Logger.useAndroidLog) {
			android.util.Log.w(Logger.tag, msg);
		} else {
			Logger.logger.warn(Logger.tag + msg);
		}
	}

	/** Logs on level WARNING with stack trace */
	public static void logWarn(final String msg, final Throwable t) {
		if (Logger.useAndroidLog) {
			android.util.Log.w(Logger.tag, msg, t);
		} else {
			Logger.logger.warn(Logger.tag + msg, t);
		}
	}

	/** Prefix for log messages */
	private static final String tag = "[PurchaseCheck] ";

	static {
		// Runs before the logger declaration below, which has no initializer, so this value
		// survives; adding "= null" there would reset it.
		Logger.logger = LogFactory.getLog(Logger.tag);
	}

	/** Logger with tag */
	private static Log logger;

	/** Define which log to use */
	private static boolean useAndroidLog = false;

	static {
		try {
			// This class loads only on Android, so finding it selects android.util.Log; any
			// loading failure falls back to commons-logging.
			final Class<?> androidBuild = Class.forName("android.os.SystemProperties");
			Logger.useAndroidLog = androidBuild != null;
		} catch (final ClassNotFoundException | ExceptionInInitializerError e) {
			Logger.useAndroidLog = false;
		} catch (final LinkageError e) {
			Logger.useAndroidLog = false;
		}
	}

	/** Control internal debugging */
	private static boolean useInternalDebug = true;

}

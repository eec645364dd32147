/*
 * Debug helpers for console timing, stack traces, a delayed desktop exit and Android profiling.
 * The profiling methods reach android.os.Debug only through reflection, so the class loads on any
 * platform, and a missing class surfaces as a caught ClassNotFoundException. debugTraceMethods
 * starts a background loop that debugTraceMethodsStop ends through a shared volatile flag.
 */
package lorvario.common.gdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Method;
import java.util.Date;

import lorvario.util.lang.LangHelper;
import lorvario.util.reflect.ReflectHelper;

public class DebugUtils {

	private static int dumpId = 0;

	private static Date date = new Date();

	private static boolean enableTrace;

	/**
	 * Volatile so the loop thread sees the false written by debugTraceMethodsStop; each
	 * debugTraceMethods call sets it true again.
	 */
	static volatile boolean debugTraceMethodsStarted = true;

	/**
	 * Starts at zero, so the first debugInvokeTime call prints the whole current epoch time rather
	 * than an interval.
	 */
	private static long invokeTime = 0L;

	static {
		enableTrace = true;
	}

	/**
	 * The file name joins the name, a rising counter and a timestamp; any failure, including the
	 * class lookup, is printed rather than thrown.
	 */
	public static void debugAndroidDumpTrace(String name) {
		try {
			String path = "/sdcard/" + name + "_" + dumpId++ + "_" + getTime()
					+ "_.hprof";
			System.out.println("DebugUtils.memoryDump() " + path);
			ReflectHelper.invokeQuiet(ReflectHelper.findMethod(
					Class.forName("android.os.Debug"), "dumpHprofData",
					new Class[] { String.class }), null, path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only on desktop; a separate thread does the sleep and the System.exit(0), so the caller
	 * returns at once.
	 */
	public static void debugExit(final int time) {
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			Thread th = new Thread(new Runnable() {

				@Override
				public void run() {
					LangHelper.sleep(time);
					System.out.println("App exits due to DEBUG");
					System.exit(0);
				}
			});
			th.start();
		}
	}

	public static void debugInvokeTime(String string) {
		long time = System.currentTimeMillis();
		System.out.println("debugInvokeTime " + string + " "
				+ (time - invokeTime));
		invokeTime = time;

	}

	public static void debugStartTraceMethods(String name) {
		if (!enableTrace) {
			return;
		}
		try {
			Method m = ReflectHelper.findMethod(
					Class.forName("android.os.Debug"), "startMethodTracing",
					new Class[] { String.class });
			System.out.println("CalcUtils.debugStartTraceMethods " + name);
			ReflectHelper.invokeQuiet(m, null, name);
		} catch (ClassNotFoundException e) {
		}
	}

	public static void debugStopTraceMethods() {
		if (!enableTrace) {
			return;
		}
		try {
			Method m = ReflectHelper.findMethod(
					Class.forName("android.os.Debug"), "stopMethodTracing",
					new Class[] {});
			System.out.println("CalcUtils.debugStopTraceMethods");
			ReflectHelper.invokeQuiet(m, null);
		} catch (ClassNotFoundException e) {
		}
	}

	public static void debugTrace() {
		new Exception().printStackTrace();
	}

	public static void debugTraceMethods(final String name) {
		try {
			debugTraceMethodsStarted = true;
			final Method start = ReflectHelper.findMethod(
					Class.forName("android.os.Debug"), "startMethodTracing",
					new Class[] { String.class });
			final Method stop = ReflectHelper.findMethod(
					Class.forName("android.os.Debug"), "stopMethodTracing",
					new Class[] {});
			// Each pass records one trace named name_0, name_1 and so on, sleeping 3000 between
			// start and stop. The flag is checked only between passes, so a stop lets the current
			// trace finish first.
			Thread th = new Thread(new Runnable() {
				public void run() {
					int i = 0;
					try {
						while (debugTraceMethodsStarted) {
							String dumpName = name + "_" + i;
							System.out
									.println("CalcUtils.debugTraceMethods "
											+ dumpName);
							ReflectHelper.invokeQuiet(start, null, dumpName);
							LangHelper.sleep(3000);
							ReflectHelper.invokeQuiet(stop, null);
							i++;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			th.start();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void debugTraceMethodsStop() {
		debugTraceMethodsStarted = false;
	}

	private static String getTime() {
		return getTime(System.currentTimeMillis());
	}

	/**
	 * Reuses the one static Date, setting its time before reading day of month, hour, minute and
	 * second.
	 */
	private static String getTime(long time) {
		date.setTime(time);
		return date.getDate() + "__" + date.getHours() + "_" + date.getMinutes()
				+ "_" + date.getSeconds();
	}

}

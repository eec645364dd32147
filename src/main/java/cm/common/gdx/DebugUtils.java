package cm.common.gdx;

import cm.common.util.lang.LangHelper;

import java.util.Date;

public final class DebugUtils {

	private static int dumpId = 0;
	private static Date date = new Date();

	private static boolean enableTrace = true;

	private static boolean debugTraceMethodsStarted = true;

	private static long invokeTime = 0;

	/**
	 * On desktop, starts a thread that sleeps for the given time and then exits the application.
	 */
	public static void debugExit(final int time) {
		// Off desktop this does nothing.
		if(GdxHelper.isDesktop()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					System.out.println("DebugUtils.debugExit(...).new Runnable() {...}.run() SLEEP ");
					LangHelper.sleep(time);
					System.out.println("App exits due to DEBUG");
					// This ends the whole process, whatever other threads are still running.
					System.exit(0);
				}
			}).start();
		}
	}



}

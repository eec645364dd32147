/*
 * Desktop-only timed exit: exitAfter starts a background thread that sleeps the given seconds
 * through Exceptions.sleep, prints a notice and ends the JVM with status 0.
 */
package cm.common.gdx;

import cm.common.util.lang.Exceptions;

import java.util.Date;

public final class AppExit {

	private static int		launchCount	= 0 ;

	private static Date	startDate = new Date() ;

	private static boolean active		= true ;

	private static boolean visible	= true ;

	private static long		startMillis = 0 ;
	
	public static void exitAfter ( int seconds ) {
		// On any other application type the call does nothing, so no exit is scheduled.
		if ( MainThread.isDesktop() ) {
			new Thread ( new Runnable ( ) {
				@Override
				public final void run ( ) {
					System.out.println("DebugUtils.debugExit(...).new Runnable() {...}.run() SLEEP ");
					Exceptions.sleep(seconds) ;
					System.out
							.println("App exits due to DEBUG");
					System.exit(0);
				}
			}).start() ;
		}
	}

}

/*
 * Runs background tasks on a scheduled pool with two core threads made by the given factory, and
 * prints the root cause of any failure a task ends with, so errors in submitted work are not
 * silently lost.
 */
package cm.common.gdx.async;

import cm.common.util.lang.Exceptions;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

final class AsyncExecutor extends ScheduledThreadPoolExecutor {

	final AsyncService owner;

	AsyncExecutor(AsyncService asyncService, ThreadFactory asyncThreadFactory) {
		super(2, asyncThreadFactory);
		owner = asyncService;
	}

	@Override
	protected final void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
		// A task submitted as a future keeps its exception inside the future instead of passing it
		// as t, so get() on the finished task pulls it out.
		if (t == null && r instanceof Future<?>) {
			try {
				((Future<?>) r).get();
			} catch (CancellationException ce) {
				t = ce;
			} catch (ExecutionException ee) {
				t = ee.getCause();
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt(); // reset the interrupt flag
				t = ie;
			}
		}
		if (t != null) {
			Exceptions.rootCause(t).printStackTrace();
		}
	}

}

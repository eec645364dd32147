/*
 * Runs work in three places: a two-thread scheduled pool for parallel tasks, a single daemon
 * thread that runs tasks one at a time in submission order, and a TaskQueue drained by update on
 * the calling thread. The static methods reach these through the one instance the constructor
 * stores, so tasks posted before construction or after dispose are dropped without error.
 * executeDelayed goes to the TaskQueue, so its delay is counted in update deltas rather than on
 * the scheduled pool.
 */
package cm.common.gdx.thread;

import cm.common.gdx.app.AppLifecycle;
import cm.common.gdx.app.FloatUpdatable;
import cm.common.util.lang.Exceptions;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor extends AppLifecycle implements FloatUpdatable {

	/**
	 * Set by the constructor and cleared by dispose; every static entry point checks it for null
	 * before use.
	 */
	static AsyncExecutor instance;

	/** Application Queue, main thread. */
	TaskQueue taskQueue = new TaskQueue();

	/** Non-Application Queue, separate thread. */
	ExecutorService consecutiveExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
			new ThreadFactory() {
				@Override
				public final Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "ConsecutiveAsyncThread");
					// Daemon threads do not keep the JVM alive once the application's other
					// threads end.
					thread.setDaemon(true);
					return thread;
				}
			});

	/** Handle threads executed in parallel. */
	ScheduledExecutorService asyncExecutor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
		@Override
		public final Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "AsynchExecutorThread");
			thread.setDaemon(true);
			return thread;
		}
	}) {

		/** Handle exception during thread. */
		@SuppressWarnings("rawtypes")
		@Override
		protected final void afterExecute(Runnable r, Throwable t) {
			super.afterExecute(r, t);
			// Tasks run by a ScheduledThreadPoolExecutor are wrapped in futures that capture
			// exceptions, so t arrives null; get on the finished future rethrows the failure as
			// ExecutionException, whose cause is the task's own exception.
			if (t == null && r instanceof Future<?>) {
				try {
					((Future<?>) r).get();
				} catch (CancellationException ce) {
					t = ce;
				} catch (ExecutionException ee) {
					t = ee.getCause();
				} catch (InterruptedException ie) {
					t = ie;
					// Restores the interrupt flag that catching InterruptedException cleared.
					Thread.currentThread().interrupt();
				}
			}
			if (t != null) {
				Throwable rootCause = Exceptions.rootCause(t);
				rootCause.printStackTrace();
			}
		}
	};

	/** Constructor. */
	public AsyncExecutor() {
		super();
		assert instance == null : "Thread pool instance must be null";
		instance = this;
	}

	@Override
	public final void update(float delta) {
		taskQueue.update(delta);
	}

	@Override
	public void dispose() {
		instance = null;

		taskQueue.clear();
		asyncExecutor.shutdownNow();
		consecutiveExecutor.shutdownNow();
		try {
			// A zero timeout makes these calls return at once instead of waiting for running tasks
			// to finish.
			asyncExecutor.awaitTermination(0, TimeUnit.SECONDS);
			consecutiveExecutor.awaitTermination(0, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Exceptions.fail("Couldn't shutdown async thread", e);
		}
	}

	public static void execute(Runnable r) {
		if (instance != null) {
			instance.asyncExecutor.execute(r);
		}
	}

	public static void postRunnable(Runnable r) {
		if (instance != null) {
			instance.taskQueue.post(r);
		}
	}

	public static void executeDelayed(Runnable r, long delayInMilliseconds) {
		if (instance != null) {
			instance.taskQueue.postDelayed(r, delayInMilliseconds);
		}
	}

	/** Execute given task in single thread. */
	public static void executeConsecutive(Runnable r) {
		if (instance != null) {
			instance.consecutiveExecutor.execute(r);
		}
	}

}

/*
 * Process-wide entry point for running work off the frame loop or on it. A single live instance,
 * registered by its constructor, owns a two-thread scheduled pool, a one-thread ordered executor
 * and a frame-driven queue. The static helpers route each runnable to one of these, or to
 * AppThreadPool when no instance exists. update must be called every frame to drive the queue, and
 * dispose unregisters the instance and stops both executors.
 */
package cm.common.gdx.async;

import cm.common.gdx.app.AppLifecycle;
import cm.common.gdx.app.FloatUpdatable;
import cm.common.gdx.thread.AppThreadPool;
import cm.common.util.lang.Exceptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This is a core service that implements multi threading support.
 * Singleton.
 *  Supports async execution of runnables.
 */
public class AsyncService extends AppLifecycle implements FloatUpdatable {

	static AsyncService instance;

	DelayedRunnableQueue delayedQueue = new DelayedRunnableQueue();

	/**
	 * One thread fed by an unbounded queue, so consecutive tasks run one at a time in submission
	 * order.
	 */
	ExecutorService consecutiveExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ConsecutiveThreadFactory(this));

	ScheduledExecutorService asyncExecutor = new AsyncExecutor(this, new AsyncThreadFactory(this));

	public AsyncService() {
		assert instance == null : "Thread pool instance must be null";
		instance = this;
	}

	// Without a live AsyncService (App creates AppThreadPool, not this), each call goes to
	// AppThreadPool's matching executor.
	public static void execute(final Runnable runnable) {
		if (instance != null)
			instance.asyncExecutor.execute(runnable);
		else
			AppThreadPool.runAsync(runnable);
	}

	public static void executeDelayed(Runnable runnable, long delayMiliseconds) {
		if (instance != null)
			instance.delayedQueue.addDelayed(runnable, delayMiliseconds);
		else
			AppThreadPool.run(runnable, delayMiliseconds);
	}

	/**
	 * The runnable runs later on whichever thread calls update, at one queued runnable per update.
	 */
	public static void executeOnUpdate(final Runnable runnable) {
		if (instance != null)
			instance.delayedQueue.add(runnable);
		else
			AppThreadPool.run(runnable);
	}

	public static void executeConsecutive(final Runnable runnable) {
		if (instance != null)
			instance.consecutiveExecutor.execute(runnable);
		else
			AppThreadPool.runConsecutiveAsync(runnable);
	}

	@Override
	public final void update(float deltaTime) {
		delayedQueue.update(deltaTime);
	}

	@Override
	public void dispose() {
		// Cleared first so that static calls made during shutdown fall back to AppThreadPool.
		instance = null;
		delayedQueue.clear();
		// shutdownNow interrupts running tasks and discards queued ones; the zero timeouts below
		// make the waits return at once instead of blocking.
		asyncExecutor.shutdownNow();
		consecutiveExecutor.shutdownNow();
		try {
			asyncExecutor.awaitTermination(0L, TimeUnit.SECONDS);
			consecutiveExecutor.awaitTermination(0L, TimeUnit.SECONDS);

		} catch (InterruptedException e) {
			Exceptions.fail("Couldn't shutdown async thread", e);
		}
	}

}

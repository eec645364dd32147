/*
 * Proxy handler that runs every proxied call on the gdx thread. A call made on that thread is
 * invoked directly. From any other thread, the call is stored in that thread's reusable
 * Invocation, queued on the game's task manager, and the caller blocks on the Invocation's monitor
 * until the call finishes, fails or times out. The Invocation carries the result or the error back
 * across the two threads.
 */
package lorvario.common.gdx.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.badlogic.gdx.utils.Pool;

import lorvario.common.gdx.GdxHelper;
import lorvario.util.reflect.DefaultProxy;
import lorvario.util.time.TimeLog;

/**
 * Schedules the invocation in the gdx thread and awaits for completion
 */
public class GdxThreadProxy<T> extends DefaultProxy<T> {

	/**
	 * Each calling thread gets its own Invocation, so blocked callers never share a monitor.
	 */
	final ThreadLocal<Invocation> invocationThreadLocal = new ThreadLocal<Invocation>() {
		@Override
		protected Invocation initialValue() {
			return new Invocation(GdxThreadProxy.this, null, null, null);
		}
	};

	/**
	 * Counts ended waits for scheduled calls, including failed and timed-out ones; it is
	 * incremented under this proxy's lock.
	 */
	public int scheduledExecutions;

	/**
	 * Wait limit in milliseconds; 0 means wait with no limit.
	 */
	public long timeout = 0;

	/**
	 * Milliseconds to sleep before queuing each scheduled call.
	 */
	public long scheduledExecutionDelay = 0;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {

		if (GdxHelper.isGdxThread()) {
			return super.invoke(proxy, method, args);
		} else {
			return schedule(proxy, method, args);
		}
	}

	static class Invocation implements Pool.Poolable, Runnable {

		final GdxThreadProxy owner;

		Object proxy;

		Method method;

		Object[] args;

		Object result;

		Throwable error;

		boolean finished;

		public Invocation(GdxThreadProxy owner, Object proxy, Method method, Object[] args) {
			this.owner = owner;
			this.proxy = proxy;
			this.method = method;
			this.args = args;
		}

		@Override
		public void reset() {
			this.result = null;
			this.error = null;
			this.finished = false;
			this.args = null;
			this.method = null;
			this.proxy = null;
		}

		@Override
		public void run() {
			try {
				result = method.invoke(proxy, args);
				// finished is set only on a normal return; a thrown exception leaves it false and
				// is reported through error instead.
				finished = true;
			} catch (InvocationTargetException x) {
				// Unwraps the target method's own exception, so the caller sees it rather than the
				// reflection wrapper.
				error = x.getTargetException();
			} catch (Exception x) {
				error = x;
			} finally {
				// The caller holds this monitor from queuing until it waits, so this notify cannot
				// arrive before the wait has begun.
				synchronized (this) {
					notify();
				}
			}
		}
	}

	protected Object schedule(Object proxy, Method method, Object[] args) throws Exception {

		if (log.isDebugEnabled()) {
			log.debug("Scheduling gdx task: " + method + ", " + args);
		}

		TimeLog.Event e = TimeLog.enabled() ? TimeLog.begin("GdxThreadProxy:" + method.getName()) : null;

		Invocation i = invocationThreadLocal.get();

		try {
			i.proxy = proxy;
			i.method = method;
			i.args = args;

			synchronized (i) {

				if (scheduledExecutionDelay > 0) {
					Thread.sleep(scheduledExecutionDelay);
				}

				GdxHelper.game.taskManager().add(i);
				GdxHelper.game.forceUpdate();

				// A timeout of 0 waits with no limit. Spurious wake-ups and interrupts do not end the
				// wait before the task has finished, failed or timed out.
				long end = System.currentTimeMillis() + timeout;
				boolean interrupted = false;
				while (!i.finished && i.error == null && (timeout == 0 || System.currentTimeMillis() < end)) {
					try {
						// Example: with timeout 500 and 120 ms already elapsed, the wait lasts at
						// most 380 ms. Math.max keeps the argument at least 1, because wait(0)
						// would mean no limit.
						i.wait(timeout == 0 ? 0 : Math.max(1, end - System.currentTimeMillis()));
					} catch (InterruptedException x) {
						interrupted = true;
					}
				}
				if (interrupted) {
					Thread.currentThread().interrupt();
				}
				synchronized (this) {
					scheduledExecutions++;
				}
				if (TimeLog.enabled()) {
					TimeLog.end(e);
				}

				if (i.error != null) {
					// Errors are rethrown unchanged; anything else is cast to Exception, which
					// this method declares.
					if (i.error instanceof Error) {
						throw (Error) i.error;
					}
					throw (Exception) i.error;
				}

				if (!i.finished) {
					// The queued Invocation may still run later, so this thread gets a new one.
					invocationThreadLocal.remove();
					throw new RuntimeException("Timeout invoking method " + method);
				}

				return i.result;
			}
		} finally {
			// Runs on every exit path and clears the call data, result and error.
			i.reset();
		}
	}
}

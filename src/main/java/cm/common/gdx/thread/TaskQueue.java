/*
 * Holds work to be run on the thread that calls update: an immediate list, a table of delayed
 * slots counted down by frame deltas, and a table of timed slots compared against wall-clock time.
 * post and postDelayed may be called from other threads and guard their data with separate locks.
 * Each update runs at most one immediate task, then every delayed or timed task that has come due.
 */
package cm.common.gdx.thread;

import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.utils.Array;

public class TaskQueue {

	private final Array<Runnable> pending = new Array<Runnable>(10);
	private final Object lock = new Object();
	/**
	 * delays and delayedTasks are parallel arrays indexed by slot; a null task marks a free slot.
	 */
	private int[] delays = new int[4];
	private Runnable[] delayedTasks = new Runnable[4];
	private long[] times = new long[4];
	private Runnable[] timedTasks = new Runnable[4];

	/** Queue runnable. */
	public final synchronized void post(Runnable r) {
		pending.add(r);
	}

	/** Post runnable which has to be executed after given delay. */
	public final void postDelayed(Runnable r, long delayInMilliseconds) {
		assert delayInMilliseconds >= 0;

		synchronized (lock) {
			// Extend storage if all cells taken.
			if (ArrayUtils.indexOfByIdentity(delayedTasks, null) < 0) {
				delayedTasks = ArrayUtils.resize(delayedTasks, Runnable.class, delayedTasks.length << 1);
				delays = ArrayUtils.resize(delays, delays.length << 1);
			}
			int id = ArrayUtils.indexOfByIdentity(delayedTasks, null);
			assert id >= 0;

			delayedTasks[id] = r;
			delays[id] = (int) delayInMilliseconds;
		}
	}

	public final void update(float delta) {
		// Execute one queued runnable per update.
		if (pending.size > 0) {
			Runnable runnable;
			synchronized (this) {
				runnable = pending.removeIndex(0);
			}
			try {
				runnable.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Delayed tasks.
		assert delayedTasks.length == delays.length;
		if (!ArrayUtils.allNull(delayedTasks)) {
			// delta is in seconds; at 0.016 dt is 16 ms, so a 40 ms delay goes 24, 8, then -8 and
			// runs on the third update.
			final int dt = (int) (1000f * delta);
			for (int i = 0, n = delays.length; i < n; i++) {
				Runnable r = null;
				synchronized (lock) {
					if (delayedTasks[i] != null) {
						delays[i] -= dt;
						if (delays[i] <= 0) {
							// Free the slot before running.
							r = delayedTasks[i];
							delayedTasks[i] = null;
						}
					}
				}
				// The task runs outside the lock so other threads posting delayed work are not
				// blocked while it executes.
				if (r != null) {
					try {
						r.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Timed tasks.
		assert timedTasks.length == times.length;
		if (!ArrayUtils.allNull(timedTasks)) {
			final long time = System.currentTimeMillis();
			for (int i = 0, n = times.length; i < n; i++) {
				if (timedTasks[i] != null && times[i] <= time) {
					// Free the slot before running.
					Runnable r = timedTasks[i];
					timedTasks[i] = null;

					try {
						r.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public final void clear() {
		pending.clear();
		ArrayUtils.clearAll(delayedTasks);
		ArrayUtils.clearAll(timedTasks);
	}

}

/*
 * Runs deferred runnables on the thread that calls update, usually once per frame. Plain queued
 * runnables run one per update in insertion order, guarded by the instance monitor. Delayed
 * runnables sit in parallel slot arrays under a separate lock and count down in whole milliseconds
 * of the frame delta until they reach zero. An exception from a runnable is printed and does not
 * stop the update.
 */
package cm.common.gdx.async;

import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.utils.Array;

public class DelayedRunnableQueue {

	private final Array<Runnable> queue = new Array<Runnable>(10);

	private final Object lock = new Object();

	/**
	 * Parallel to pendingRunnables: slot i holds the milliseconds left for pendingRunnables[i],
	 * and a null runnable marks a free slot.
	 */
	private int[] remainingDelays = new int[4];

	private Runnable[] pendingRunnables = new Runnable[4];

	private long[] deadlines = new long[4];

	private Runnable[] scheduledRunnables = new Runnable[4];

	/**
	 * Sub-millisecond remainder of earlier deltas, so frame times that are not whole milliseconds
	 * are not lost.
	 */
	private float fractionMillis;

	public final void clear() {
		queue.clear();
		ArrayUtils.clearAll(pendingRunnables);
		ArrayUtils.clearAll(scheduledRunnables);
	}

	public final void update(final float delta) {

		// Only the head runs, so a burst of added runnables drains over several updates.
		if (queue.size > 0) {
			Runnable runnable;
			synchronized (this) {
				runnable = queue.removeIndex(0);
			}
			try {
				runnable.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		assert this.pendingRunnables.length == remainingDelays.length;

		synchronized (lock) {
			if (!ArrayUtils.allNull(this.pendingRunnables)) {
				// Whole milliseconds, e.g. a delta of 0.0167 s gives 16. The fraction is carried
				// over to the next call.
				final float totalMillis = delta * 1000 + fractionMillis;
				final int deltaMillis = (int) totalMillis;
				fractionMillis = totalMillis - deltaMillis;
				final int count = remainingDelays.length;
				for (int i = 0; i < count; i++) {
					if (this.pendingRunnables[i] != null) {
						// For example, a 50 ms delay at a delta of 0.0167 s counts down
						// 50-16-17-17 and runs on the third update, when it reaches zero.
						remainingDelays[i] -= deltaMillis;

						if (remainingDelays[i] <= 0) {
							// Run and remove
							final Runnable runnable = this.pendingRunnables[i];
							this.pendingRunnables[i] = null;
							try {
								runnable.run();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}

		assert scheduledRunnables.length == this.deadlines.length;

		if (!ArrayUtils.allNull(scheduledRunnables)) {
			long time = System.currentTimeMillis();
			final int count = this.deadlines.length;
			for (int i = 0; i < count; i++) {
				if (scheduledRunnables[i] != null && this.deadlines[i] <= time) {
					// Run and remove
					final Runnable runnable = scheduledRunnables[i];
					scheduledRunnables[i] = null;
					try {
						runnable.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public final synchronized void add(final Runnable runnable) {
		queue.add(runnable);
	}

	public final void addDelayed(final Runnable runnable, final long delay) {

		assert delay >= 0L;

		synchronized (lock) {

			// With no free slot, both arrays double together, e.g. from 4 to 8, so they stay the
			// same length.
			if (ArrayUtils.indexOfByIdentity(pendingRunnables, null) < 0) {
				// Resize
				this.pendingRunnables = ArrayUtils.resize(pendingRunnables, Runnable.class, this.pendingRunnables.length << 1);
				this.remainingDelays = ArrayUtils.resize(this.remainingDelays, this.remainingDelays.length << 1);
			}

			final int index = ArrayUtils.indexOfByIdentity(pendingRunnables, null);
			assert index >= 0;
			pendingRunnables[index] = runnable;
			remainingDelays[index] = (int) delay;
		}
	}
}

/*
 * Pooled record of one scheduled Runnable, holding its due time, status and any exception it
 * threw; tasks are ordered by due time.
 */
package lorvario.util.time.impl;

import lorvario.util.lang.Holder;
import lorvario.util.lang.pool.Poolable;
import lorvario.util.time.Task;

public class TaskImpl implements Comparable<TaskImpl>, Poolable, Task {

	Exception error;

	public Runnable runnable;

	Holder<Task.Status> status = new Holder.Impl<Task.Status>();

	public float time;

	/**
	 * Package-private, so instances come from this package, such as the manager's pool.
	 */
	TaskImpl() {
	}

	@Override
	public int compareTo(TaskImpl o) {
		float delta = time - o.time;
		return delta == 0 ? 0 : delta < 0 ? -1 : 1;
	}

	// -----------------------------------
	// Task
	// -----------------------------------

	@Override
	public Exception getError() {
		return error;
	}

	@Override
	public float getTime() {
		return time;
	}

	// ---------------------------------------------
	// Poolable
	// ---------------------------------------------

	@Override
	public void reset() {
		runnable = null;
		time = 0;
		// Listeners are cleared before the status is nulled, so callbacks from a previous use do
		// not hear the reset.
		status.listeners().clear();
		status.set(null);
		error = null;
	}

	@Override
	public Holder<Status> status() {
		return status;
	}

}

/*
 * Schedules Runnables to run at given times of a bound Time, and runs each due task during that
 * Time's updates. add takes a TaskImpl from a pool, marks it PENDING and queues it. update takes
 * due tasks from the head of the queue, execute moves each through RUNNING to FINISHED, and the
 * object then goes back to the pool. The tasks lock guards both the queue and the pool, while
 * status listeners and errorListeners report completion and failure.
 */
package lorvario.util.time.impl;

import java.util.Comparator;

import lorvario.util.lang.Bindable$Impl;
import lorvario.util.lang.Callable;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.pool.impl.PoolImpl;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.time.Task;
import lorvario.util.time.TaskManager;
import lorvario.util.time.Time;

public class TaskManagerImpl extends Bindable$Impl<Time> implements
		Comparator<TaskImpl>, TaskManager, Time.Listener {

	/**
	 * Status callback for addAndWait: records completion and any error, then wakes the waiting
	 * thread.
	 */
	static class TaskMonitor implements Callable.CP<Task> {
		Exception error;
		boolean finished;

		@Override
		public void call(Task task) {
			if (Task.Status.FINISHED.equals(task.status().get())) {
				finished = true;
				if (task.getError() != null) {
					error = task.getError();
				}
				// notify needs this object's lock, the same lock addAndWait waits on.
				synchronized (this) {
					notify();
				}
			}
		}
	}

	final Registry<TaskImpl> tasks = new RegistryImpl<TaskImpl>();

	PoolImpl<TaskImpl> pool = new PoolImpl<TaskImpl>(
			new Callable.CR<TaskImpl>() {

				@Override
				public TaskImpl call() {
					return new TaskImpl();
				}
			});

	Registry<Callable.CP<Task>> errorListeners = new RegistryImpl<Callable.CP<Task>>();

	public TaskManagerImpl() {
	}

	public TaskManagerImpl(Time time) {
		bind(time);
	}


	private void execute(TaskImpl task) {
		assert task.status.get() == Task.Status.PENDING;
		// assure that no other thread uses Task
		synchronized (task) {
			task.status.set(Task.Status.RUNNING);
			try {
				task.runnable.run();
			} catch (Exception e) {
				log.error("Failed to execute task: %s", e, task);
				// The error is stored before finally sets FINISHED, so status listeners such as
				// TaskMonitor can read it.
				task.error = e;
				if (!errorListeners.isEmpty()) {
					for (Callable.CP<Task> listener : errorListeners) {
						listener.call(task);
					}
				}
			} finally {
				task.status.set(Task.Status.FINISHED);
			}
		}
	}

	@Override
	public Task add(Runnable runnable) {
		// Due at the current time, so it runs on the next update.
		return add(runnable, getModel().getTime(), null);
	}

	@Override
	public Task add(Runnable runnable, float time) {
		return add(runnable, time, null);
	}

	@Override
	public Task add(final Runnable runnable, final float time,
			final Callable.CP<Task> listener) {
		synchronized (tasks) {
			// The pool is used under the tasks lock here and also in update.
			final TaskImpl task = pool.get();
			if (listener != null) {
				HolderView.Listener.Adapter<Task.Status> l = new HolderView.Listener.Adapter<Task.Status>() {
					@Override
					public void afterSet(HolderView<Task.Status> source, Task.Status value) {
						listener.call(task);
					}
				};
				// The listener is attached before PENDING is set, so it can hear every status
				// change of this use, not only FINISHED.
				task.status.listeners().add(l);
			}
			task.time = time;
			task.runnable = runnable;
			task.status.set(Task.Status.PENDING);

			// This manager is passed as the comparator, which orders tasks by due time; update
			// only ever looks at the first entry.
			tasks.add(task, this);
			return task;
		}
	}

	@Override
	public Task add(Runnable runnable, Callable.CP<Task> l) {
		return add(runnable, getModel().getTime(), l);
	}

	@Override
	public Task addAfter(Runnable runnable, float afterTime) {
		// Example: at time 2.5 with afterTime 1, the task is due at 3.5.
		return add(runnable, getModel().getTime() + afterTime);
	}

	/**
	 * Blocks until some update runs the task, so calling it on the only thread that drives the
	 * time never returns. An interrupt does not end the wait; the flag is restored afterwards.
	 */
	@Override
	public void addAndWait(Runnable r) {
		TaskMonitor monitor = new TaskMonitor();
		add(r, monitor);
		boolean interrupted = false;
		synchronized (monitor) {
			// finished is checked before each wait, so a notify that arrives early is not lost,
			// and the thread waits again after an interrupt.
			while (!monitor.finished) {
				try {
					monitor.wait();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		assert monitor.finished;
		if (monitor.error != null) {
			// The task's failure is passed to LangHelper.handleRuntime on the waiting thread.
			LangHelper.handleRuntime(monitor.error);
		}

	}

	@Override
	public int compare(TaskImpl o1, TaskImpl o2) {
		return o1.compareTo(o2);
	}

	@Override
	public Registry<Callable.CP<Task>> errorListeners() {
		return errorListeners;
	}

	public boolean isEmpty() {
		return tasks.isEmpty();
	}

	@Override
	protected void onBind(Time t) {
		t.listeners().add(this);
	}

	@Override
	public boolean remove(Task task) {
		boolean b = false;
		TaskImpl task2 = (TaskImpl) task;
		synchronized (tasks) {
			// Returns false once update has taken the task, whether it is running or done; a
			// removed object goes back to the pool and may be handed out by a later add.
			b = tasks.contains(task2);
			if (b) {
				tasks.remove(task2);
				pool.put(task2);
			}
		}
		return b;
	}

	@Override
	public RegistryView<Task> tasks() {
		// The same registry, cast to the Task view.
		return (Registry<Task>) (Object) tasks;
	}

	@Override
	public void update(Time t) {
		// Unlocked fast path for an empty queue.
		if (!tasks.isEmpty()) {
			// The time is read only once, so a task added during this loop with a due time at or
			// before it also runs in this update.
			float time = t.getTime();
			TaskImpl task;
			do {
				synchronized (tasks) {
					if (tasks.isEmpty()) {
						task = null;
					} else {
						task = tasks.get(0);
					}
					if (task != null && task.time <= time) {
						tasks.remove(task);
					} else {
						task = null;
					}
				}
				// Running outside the tasks lock lets other threads add or remove tasks while a
				// runnable runs.
				if (task != null) {
					execute(task);
					synchronized (tasks) {
						pool.put(task);
					}
				}
			} while (task != null);
		}
	}

}

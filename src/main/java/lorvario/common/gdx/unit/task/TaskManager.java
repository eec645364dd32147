/*
 * Runs tasks after a delay. post wraps a task in a pooled TaskWrapper that holds the delay in
 * milliseconds. update counts each wrapper down by the frame time, then invokes and releases it
 * once it reaches zero. Removal and cancellation only null the wrapper's task, and the next update
 * drops such wrappers.
 */
package lorvario.common.gdx.unit.task;

import java.util.ArrayList;

import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.impl.UnitImpl;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.pool.SimpleObjectPool;

@Bean
public class TaskManager {

	@Autowired(id = "unitObjectPool")
	public SimpleObjectPool pool;

	private final ArrayList<TaskWrapper> tasks = new ArrayList<TaskWrapper>();

	public void post(Unit unit, Task task, float delay) {
		post(unit, task, delay, false);
	}

	@SuppressWarnings("unchecked")
	public <T extends Task> T post(Unit unit, Class<T> taskType, float delay) {
		Task task = pool.get(taskType);
		post(unit, task, delay, true);
		return (T) task;
	}

	private void post(Unit unit, Task task, float delay, boolean pooledTask) {
		TaskWrapper tw = pool.get(TaskWrapper.class);
		tasks.add(tw);
		tw.unit = unit;
		tw.task = task;
		// Seconds become whole milliseconds, truncated: 0.25 becomes 250, and 0.0004 becomes 0,
		// which fires on the next update.
		tw.time = (int) (1000 * delay);
		tw.pooledTask = pooledTask;
	}

	public void update(float deltaTime) {
		int dt = (int) (1000 * deltaTime);
		ArrayList<TaskWrapper> list = tasks;
		// count is fixed on entry, so tasks posted from inside invoke wait until the next update;
		// i and count drop after each removal to keep the indices aligned.
		for (int i = 0, count = list.size(); i < count; i++) {
			TaskWrapper tw = list.get(i);
			if (tw.task == null) {
				list.remove(i);
				releaseTask(tw);
				i--;
				count--;
				continue;
			}

			tw.time -= dt;
			if (tw.time <= 0) {
				tw.task.invoke(tw.unit);
				list.remove(i);
				releaseTask(tw);
				i--;
				count--;
				continue;
			}
		}
	}

	private void releaseTask(TaskWrapper tw) {
		pool.put(tw);
		if (tw.pooledTask && tw.task != null) {
			pool.put(tw.task);
			tw.task.reset();
		}
		tw.unit = null;
		tw.task = null;
	}

	public void remove(UnitImpl unit) {
		ArrayList<TaskWrapper> list = tasks;
		for (int i = 0, count = list.size(); i < count; i++) {
			TaskWrapper tw = list.get(i);
			if (tw.unit == unit) {
				tw.task = null;
			}
		}
	}

	public void cancelTask(Unit unit, Class<? extends Task> taskType) {
		ArrayList<TaskWrapper> list = tasks;
		for (int i = 0, count = list.size(); i < count; i++) {
			TaskWrapper tw = list.get(i);
			if (tw.unit == unit && tw.task != null && tw.task.getClass() == taskType) {
				if (tw.pooledTask) {
					pool.put(tw.task);
					tw.task.reset();
				}
				tw.task = null;
			}
		}
	}

	public void cancelTask(Unit unit, Task task) {
		ArrayList<TaskWrapper> list = tasks;
		for (int i = 0, count = list.size(); i < count; i++) {
			TaskWrapper tw = list.get(i);
			if (tw.task == task) {
				if (tw.pooledTask) {
					pool.put(tw.task);
					tw.task.reset();
				}
				tw.task = null;
			}
		}
	}
}

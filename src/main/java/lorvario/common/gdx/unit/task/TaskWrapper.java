/*
 * Pooled record holding a unit, its task, the remaining milliseconds and a pooled flag.
 */
package lorvario.common.gdx.unit.task;

import lorvario.common.gdx.unit.Unit;

public class TaskWrapper {

	Unit unit;

	Task task;

	int time;

	boolean pooledTask;

}

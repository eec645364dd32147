/*
 * Deferred work run against a unit, with an optional reset hook.
 */
package lorvario.common.gdx.unit.task;

import lorvario.common.gdx.unit.Unit;

public abstract class Task {

	public abstract void invoke(Unit u);
	
	public void reset() {
	}
}

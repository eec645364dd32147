/*
 * Runs a callback once per run on an explicitly set target or else on the attached actor, then
 * reports completion at once.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

import lorvario.util.lang.Callable;

public class CallableAction extends Action {
	/**
	 * Cleared only by restart; reset does not clear it.
	 */
	private boolean called = false;
	private Callable.CRP<Actor, Actor> callable;
	private Actor target;

	@Override
	public boolean act(float delta) {
		if (!called) {
			called = true;
			// With no callback the action still marks itself called and finishes.
			if (callable != null) {
				call(target != null ? target : getActor());
			}
		}
		return true;
	}

	protected void call(Actor actor) {
		// detach from the pool while the callable runs, then restore it
		Pool pool = getPool();
		setPool(null);
		try {
			callable.call(actor);
		} finally {
			// The finally block puts the pool back even when the callback throws.
			setPool(pool);
		}
	}

	public Actor getTarget() {
		return target;
	}

	@Override
	public void reset() {
		super.reset();
		callable = null;
		target = null;
	}

	@Override
	public void restart() {
		// Lets a reused or repeated action fire its callback again.
		called = false;
	}

	public void setTarget(Actor target) {
		this.target = target;
	}
}

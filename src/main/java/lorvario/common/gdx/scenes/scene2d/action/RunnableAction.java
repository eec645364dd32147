/*
 * Runs a Runnable as a scene2d action, using pooled instances obtained through $.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

public class RunnableAction extends Action {
	
	private static final ActionResetingPool<RunnableAction> pool = new ActionResetingPool<RunnableAction>(4, 100) {
		protected final RunnableAction newObject() {
			return new RunnableAction();
		};
	};

	Actor target;
	Runnable runnable;
	
	public RunnableAction() {
		
	}
	
	public static RunnableAction $(Runnable runnable) {
		RunnableAction action=pool.obtain();
		
		action.runnable=runnable;
		
		return action;
	}

	public void setTarget(Actor actor) {
		this.target = actor;
	}
	
	/**
	 * Clears the target and runnable before returning to the pool, so a pooled instance keeps no
	 * reference to them.
	 */
	public void finish()
	{
		super.finish();
		target = null;
		runnable = null;
		
		pool.free(this);
	}

	public Action copy() {
		return $(runnable);
	}

	public void act(float delta) {
		if (runnable != null)
			runnable.run();
	}

	public Actor getTarget() {
		return target;
	}

	/**
	 * Always reports done, so the action is complete after its first act.
	 */
	public boolean isDone() {
		return true;
	}

}

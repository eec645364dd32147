/*
 * Sets an actor's visibility as soon as the action is attached, drawing instances from a pool.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;

public class SetVisibleAction extends AnimationAction {
	private static final ActionResetingPool<SetVisibleAction> pool = new ActionResetingPool<SetVisibleAction>(
			4, 100) {
		protected final SetVisibleAction newObject() {
			return new SetVisibleAction();
		}
	};

	private boolean mVisible;

	public static SetVisibleAction $(boolean visible) {
		SetVisibleAction act = pool.obtain();

		act.mVisible = visible;
		// A pooled instance may still be marked done from earlier use, so the flag is cleared
		// here.
		act.done = false;

		return act;
	}

	@Override
	public void setTarget(Actor actor) {
		// The change happens here rather than in act, which does nothing, so the action is
		// complete at once.
		actor.visible = mVisible;
		done = true;
	}

	@Override
	public void act(float delta) {

	}

	@Override
	public Action copy() {
		return null;
	}

}

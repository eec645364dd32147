/*
 * Once per run, returns an actor to unit scale while keeping each axis's sign, zeroes rotation,
 * turns off a group's transform with its origin at 0,0, and makes a nearly invisible actor opaque.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class UndoAction extends Action {

	/**
	 * Resets all rendering transforms for actor: scale = ±1, rotation = 0
	 */
	@Deprecated
	public static UndoAction undo() {
		// Actions.action takes the instance from a pool, so it may be a reused object.
		return Actions.action(UndoAction.class);
	}

	private boolean undone = false;

	@Override
	public boolean act(float delta) {
		if (!undone) {

			// revert scale based on scale sign
			actor.setScaleX(actor.getScaleX() >= 0 ? 1 : -1);
			// Example: scale -2.5 becomes -1, and 0 becomes 1.
			actor.setScaleY(actor.getScaleY() >= 0 ? 1 : -1);

			if (actor instanceof Group) {
				Group group = (Group) actor;
				group.setTransform(false);
				group.setOrigin(0, 0);
			}
			actor.setRotation(0);

			// Alpha under 0.1, such as 0.05, becomes 1; 0.5 is left as it is.
			if (actor.getColor().a < 0.1f) {
				actor.getColor().a = 1f;
			}
			undone = true;
		}
		return true;
	}

	@Override
	public void restart() {
		undone = false;
	}

}

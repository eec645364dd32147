/*
 * Advances a linked actor by each frame's delta as part of this action and then finishes straight
 * away; the action reports no owner actor and ignores any actor it is given.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActionWrapper extends Action {
	private boolean done;
	private Actor mLinkActor;

	@Override
	public boolean act(float delta) {
		if (mLinkActor != null) {
			mLinkActor.act(delta);
		}
		return true;
	}

	@Override
	public Actor getActor() {
		return null;
	}

	@Override
	public void reset() {
		super.reset();
		done = true;
		mLinkActor = null;
	}

	@Override
	public void setActor(Actor actor) {
	}

	public void setLinkTarget(Actor linkActor) {
		// Linking clears the done flag, and reset sets it again and drops the link.
		mLinkActor = linkActor;
		done = false;
	}

}

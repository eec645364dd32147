/*
 * Records an actor's position, size, scale, origin, rotation and color when the action is
 * attached, and on its first act writes that record back to the attached actor or to a separately
 * set target. The record always comes from the attached actor, so a target receives the attached
 * actor's values. restart or a new attach arms the write again.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RestoreActorAction extends Action {

	/**
	 * Owned Color whose values are overwritten at attach, so later changes to the actor's color do
	 * not alter the record.
	 */
	private Color color = new Color();
	private float height;
	private float originX;
	private float originY;
	private float rotation;
	private float scaleX;
	private float scaleY;
	private boolean restored = false;
	Actor target;
	private float width;
	private float x;
	private float y;

	@Override
	public boolean act(float delta) {
		if (!restored) {
			// set actor or target actor depending on target set
			Actor actor = target != null ? target : getActor();
			actor.setPosition(x, y);
			actor.setSize(width, height);
			actor.setScale(scaleX, scaleY);
			actor.setOrigin(originX, originY);
			actor.setRotation(rotation);
			actor.setColor(color);
		}
		// Set on every call, so the action finishes after one act.
		restored = true;
		return true;
	}

	public Actor getTargetActor() {
		return target;
	}

	@Override
	public void reset() {
		super.reset();
		// Only the target is dropped; the recorded values and the restored flag stay.
		target = null;
	}

	@Override
	public void restart() {
		restored = false;
	}

	@Override
	public void setActor(Actor actor) {
		// A null attach, as on removal, leaves the last record untouched.
		if (actor != null) {
			this.x = actor.getX();
			this.y = actor.getY();
			this.width = actor.getWidth();
			this.height = actor.getHeight();
			this.scaleX = actor.getScaleX();
			this.scaleY = actor.getScaleY();
			this.originX = actor.getOriginX();
			this.originY = actor.getOriginY();
			this.rotation = actor.getRotation();
			this.color.set(actor.getColor());
			// A new record re-arms the write for the next act.
			restored = false;
		}
		super.setActor(actor);
	}

	public void setTargetActor(Actor target) {
		this.target = target;
	}

}

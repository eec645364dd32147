/*
 * Lets the pointer drag an actor while keeping the grabbed point under it. touchDown records the
 * offset between the stage touch point and the actor's position. Each touchDragged then sets the
 * actor to the current stage point minus that offset, on X, Y or both axes as moveStrategy
 * selects.
 */
package com.badlogic.gdx.scenes.events;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

public class ActorMoveEventListener extends DragListener {
	public enum MoveStrategy {
		XY, X, Y;
	}

	private MoveStrategy moveStrategy = MoveStrategy.XY;
	protected float offsetX, offsetY;

	@Override
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		final Actor actor = event.getListenerActor();
		// Example: a touch at stage x 130 on an actor at x 100 stores 30, so dragging to 150 puts
		// the actor at 120.
		offsetX = event.getStageX() - actor.getX();
		offsetY = event.getStageY() - actor.getY();
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged (InputEvent event, float x, float y, int pointer) {
		final Actor actor = event.getListenerActor();
		final float xo = offsetX;
		final float yo = offsetY;
		switch (moveStrategy) {
		case X:
			actor.setX(event.getStageX() - xo);
			break;
		case Y:
			actor.setY(event.getStageY() - yo);
			break;
		case XY:
			actor.setPosition(event.getStageX() - xo, event.getStageY() - yo);
			break;
		}
	}

}

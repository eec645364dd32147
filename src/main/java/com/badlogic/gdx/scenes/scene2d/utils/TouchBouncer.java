package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Capture listener that shrinks the touched actor while it is pressed and springs it back on
 * release. The actor scales around its origin. One shared instance serves every actor.
 */
public class TouchBouncer extends InputListener {
	public static final TouchBouncer TOUCH_BOUNCER = new TouchBouncer();

	private static final float PRESSED_SCALE = 0.9f;
	private static final float DURATION = 0.1f;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Only the first pointer bounces; true keeps touchUp coming to this listener.
		if (pointer != 0) return false;
		Actor actor = event.getListenerActor();
		actor.addAction(Actions.scaleTo(PRESSED_SCALE, PRESSED_SCALE, DURATION));
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		Actor actor = event.getListenerActor();
		actor.addAction(Actions.scaleTo(1, 1, DURATION, Interpolation.swingOut));
	}
}

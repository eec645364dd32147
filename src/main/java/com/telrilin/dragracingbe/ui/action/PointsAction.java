/*
 * Scene2d action that counts a Label's text up from zero to a target number over a set time. It is
 * driven by act each frame and reports completion through its return value.
 */
package com.telrilin.dragracingbe.ui.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Points counter animation for a label
 */
public class PointsAction extends Action {

	protected float duration;
	protected Label target;

	protected float taken;
	// action is complete
	protected boolean done = false;

	// finish draw number
	protected int toPoints = 0;
	protected float deltaPoints = 0;

	private PointsAction() {
		duration = 0;
	}

	static public PointsAction $(int points, float duration) {
		PointsAction action = new PointsAction();
		action.toPoints = points;
		action.duration = duration;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		// Only Label actors are accepted; any other actor fails this cast with a
		// ClassCastException.
		this.target = (Label) actor;
		this.done = false;
	}

	@Override
	public Actor getTarget() {
		return target;
	}

	@Override
	public boolean act(float delta) {
		taken += delta;
		// A zero duration ends on the first call, so the division below never runs with it.
		if (taken >= duration) {
			taken = duration;
			done = true;
		}
		
		if (done) {
			target.setText(String.valueOf(toPoints));
		} else {
			// Linear progress, e.g. with toPoints 200 and duration 2, at taken 0.5 the label shows
			// 50.
			int val = (int) ((taken / duration) * toPoints); 
			target.setText(String.valueOf(Math.min(val, toPoints)));
		}
		return done;
	}

	public boolean isDone() {
		return done;
	}

	public Action copy() {
		return $(toPoints, duration);
	}
}

/*
 * Animates a FlickScrollPane's horizontal or vertical scroll percent from its current value to a
 * target over a duration, optionally eased by an interpolator. Instances come from a shared pool
 * through the $ factories and go back to it in finish, so a finished action must not be reused.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;
import com.badlogic.gdx.scenes.scene2d.Interpolator;
import com.badlogic.gdx.scenes.scene2d.actions.ActionResetingPool;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;

public class FlickScrollAction extends AnimationAction {

	private static final ActionResetingPool<FlickScrollAction> pool = new ActionResetingPool<FlickScrollAction>(
			4, 100) {
		protected final FlickScrollAction newObject() {
			return new FlickScrollAction();
		}
	};

	/**
	 * Fills a pooled instance; the start value is read later in setTarget, so scrolling begins
	 * from wherever the pane sits when the action is attached.
	 */
	public static FlickScrollAction $(boolean horizontal, float endPercent,
			float duration, Interpolator interpolator) {
		FlickScrollAction action = pool.obtain();
		action.horizontal = horizontal;
		action.endPercent = endPercent;
		action.duration = duration;
		action.invDuration = 1f / duration;
		action.interpolator = interpolator;
		return action;
	}

	public static FlickScrollAction $(boolean horizontal, float endPercent,
			float duration) {
		return $(horizontal, endPercent, duration, null);
	}

	boolean horizontal = true;
	float deltaPercent;
	float startPercent;
	float endPercent;
	FlickScrollPane scroll;

	@Override
	public void setTarget(Actor actor) {
		this.target = actor;

		// The target must be a FlickScrollPane, or this cast throws ClassCastException.
		scroll = (FlickScrollPane) target;
		startPercent = horizontal ? scroll.getScrollPercentX() : scroll
				.getScrollPercentY();
		// Example: a start of 0.2 and an end of 0.8 give a delta of 0.6, so a progress of 0.5 in
		// act sets 0.2 + 0.5 * 0.6 = 0.5.
		deltaPercent = endPercent - startPercent;
		taken = 0;
		done = false;
	}

	@Override
	public void finish() {
		scroll = null;
		super.finish();
		pool.free(this);
	}

	@Override
	public Action copy() {
		return $(horizontal, endPercent, duration, interpolator != null ? interpolator
				.copy() : null);
	}

	@Override
	public void act(float delta) {

		delta = createInterpolatedAlpha(delta);

		if (done) {
			// Once done, the exact end percent is written rather than the interpolated one.
			if (horizontal) {
				scroll.setScrollPercentX(endPercent);
			}
			else {
				scroll.setScrollPercentY(endPercent);
			}
		}
		else {
			if (horizontal) {
				scroll.setScrollPercentX(startPercent + delta * deltaPercent);
			}
			else {
				scroll.setScrollPercentY(startPercent + delta * deltaPercent);
			}
		}
	}

}

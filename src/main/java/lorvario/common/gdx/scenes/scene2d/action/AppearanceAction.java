/*
 * Pops an actor into view: it is made visible at its centre, grows from scale 0 to a 1.1
 * overshoot, then settles back to 1 before end fixes the final scale.
 */
package lorvario.common.gdx.scenes.scene2d.action;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import lorvario.util.math.CalcUtils;

public class AppearanceAction extends TemporalAction {

	/**
	 * Fraction of progress spent growing; the remaining sixth settles the overshoot.
	 */
	public static final float SCALEUP = 0.8333333f;

	@Override
	protected void begin() {
		// Buttons need transform turned on, or their scale is not drawn.
		if (actor instanceof Button) {
			((Button) actor).setTransform(true);
		}
		actor.setOriginX(actor.getWidth() * 0.5f);
		actor.setOriginY(actor.getHeight() * 0.5f);
		actor.setVisible(true);
	}

	@Override
	protected void end() {
		actor.setScale(1f);
	}

	@Override
	public void update(float progress) {
		if (progress < SCALEUP) {
			actor.setScale(CalcUtils.remap(progress, 0, SCALEUP, 0, 1.1f));
		} else {
			// Shifts progress so the settle phase starts at 0 and spans its own 1 - SCALEUP width,
			// mapped from 1.1 down to 1.
			actor.setScale(CalcUtils.remap(progress - SCALEUP, 0, 1f - SCALEUP, 1.1f, 1));
		}
	}
}

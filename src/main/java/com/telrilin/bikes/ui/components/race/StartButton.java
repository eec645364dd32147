/*
 * Gas button for the race screen. Touching it reports PowerDown and releasing it reports PowerUp
 * to the single registered Callback, and the button shrinks to 95% while held. A separate press()
 * flag makes the highlight blink every 0.3 s from act(); a touch or reset() stops that.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telrilin.bikes.gen.Region;

public final class StartButton extends CGroup {
	public enum PressState {
		PowerUp, PowerDown
	}

	/**
	 * Grows every frame whether or not the button is pressed, so after press() the first toggle
	 * can come on the very next frame.
	 */
	private float holdTimer;
	boolean pressed;
	Callback<PressState> listener;
	public final CImage gasImage = Widgets.newImageOnWithAsset(this, Region.race.gas).copyDimension().done();
	public final CImage gasHighlight = Widgets.newImageOnWithAsset(this, Region.race.gas_highlight)
			.align(gasImage, CreateHelper.Align.CENTER).done();

	public StartButton() {
		// Transform and a centred origin let setScale shrink the group and its images around the
		// middle.
		setTransform(true);
		UiHelper.setCenterOrigin(this);

		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				if (listener != null) {
					// The listener may be unset, hence the null checks in both handlers.
					listener.call(PressState.PowerDown);
				}
				setScale(0.95f);
				// A touch ends blinking and hides the highlight; touchUp does not show it again.
				pressed = false;
				UiHelper.setVisible(false, gasHighlight);
				return super.touchDown(e, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
				if (listener != null) {
					listener.call(PressState.PowerUp);
				}
				setScale(1);
				super.touchUp(e, x, y, pointer, button);
			}
		});
	}

	/**
	 * Hides the button and stops blinking; holdTimer and the highlight's visibility are left as
	 * they are.
	 */
	public void reset() {
		setVisible(false);
		pressed = false;
	}

	public void setListener(Callback<PressState> listener) {
		this.listener = listener;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		holdTimer += delta;
		// Toggling each time the timer passes 0.3 s gives one on/off cycle per 0.6 s while
		// pressed.
		if (pressed && holdTimer > 0.3f) {
			holdTimer = 0;
			UiHelper.setVisible(!gasHighlight.isVisible(), gasHighlight);
		}
	}

	public void press() {
		pressed = true;
	}
}

/*
 * Button whose touch-down only sets the pressed flag, so several can be held at once.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class UIButtonMultiTouch extends UIButton {
	
	public UIButtonMultiTouch(Button.ButtonStyle style, String skinName) {
		super(style, skinName);
	}
	public UIButtonMultiTouch(Button.ButtonStyle style) {
		super(style);
	}
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		boolean res = true;
		// Without a click listener the touch is declined, which leaves the event for other actors.
		if (getClickListener() == null) {
			res = false;
		} else {
			isPressed = true; //allow multi touch pressing
		}
		return res;
    }
	
	@Override
	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
		// While pressed, the background is drawn only if the style has a down drawable; otherwise
		// it is hidden.
		if (!isPressed || getStyle().down != null) super.drawBackground(batch, parentAlpha);
	}

}

/*
 * Checkbox made of a tick box image, a tick image shown only when checked, and a text button to
 * its right. The checked state lives only in the tick's visibility, and value is a number the
 * caller chooses, returned unchanged.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.screen.ui.UIGroup;

public class CheckButton extends UIGroup {
	private ClickListener cl;
	private int value = 0;
	private UIImage tick;

	public CheckButton(int x, int y, String string, int value) {
		this.value = value;
		
		UIImage tickBox = new UIImage(Engine.getTextureRegion("mainMenuTexture", "tickBox"));
		tickBox.setCoordinates(x, y);
		addActor(tickBox);

		tick = new UIImage(Engine.getTextureRegion("mainMenuTexture", "rankingTick"));
		tick.setCoordinates(tickBox.x - 2, tickBox.y + 4);
		tick.visible = false;
		addActor(tick);

		UITextButton distance = new UITextButton(string);
		distance.setCoordinates(tickBox.x + 30, tickBox.y - 2);
		addActor(distance);

	}

	public int getValue() {
		return value;
	}

	/**
	 * Calls the listener directly, so setClickListner must be called before the first touch-up.
	 */
	private void mclick() {
		cl.click(this, 0, 0);
	}

	public void setClickListner(ClickListener clicklistner) {
		this.cl = clicklistner;
	}

	public void setChecked(boolean isChecked) {
		tick.visible = isChecked;
	}

	public boolean isChecked() {
		return (tick.visible);
	}

	/**
	 * Claiming the touch-down delivers the matching touchUp, which clicks without checking where
	 * the touch was released.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		mclick();
	}
}

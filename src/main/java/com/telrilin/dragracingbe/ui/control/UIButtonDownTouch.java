/*
 * Button that fires its click as soon as a touch lands inside its hit area, which may be extended,
 * rather than on release. Touch-up only clears the pressed flag.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * Click on touch down event
 */
public class UIButtonDownTouch extends UIButton {

	public UIButtonDownTouch(Button.ButtonStyle style, String name) {
		super(style, name);
	}
	
	public UIButtonDownTouch(Button.ButtonStyle style) {
		super(style);
	}
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (hit(x, y) != null) {
			click(x, y);
		}
		isPressed = true;
		return true;
    }
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		isPressed = false;
	}

}

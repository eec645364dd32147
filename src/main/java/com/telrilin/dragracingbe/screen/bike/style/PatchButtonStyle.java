package com.telrilin.dragracingbe.screen.bike.style;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * Button style whose up and down states share one nine-patch, so pressing the button shows no
 * change.
 */
public final class PatchButtonStyle extends Button.ButtonStyle {

	public PatchButtonStyle() {
		super();
	}
	/**
	 * Creates a button style that uses the same patch for the up and the down state.
	 * @param fixedup the patch for both states
	 */
	public PatchButtonStyle(NinePatch fixedup) {
		up=new NinePatchDrawable(fixedup);
		down=new NinePatchDrawable(fixedup);
	}
}

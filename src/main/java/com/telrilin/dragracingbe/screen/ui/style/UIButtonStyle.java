/*
 * Button styles built from nine-patches. Each given patch is wrapped in its own NinePatchDrawable
 * for the up and down states. The empty constructor leaves both states unset.
 */
package com.telrilin.dragracingbe.screen.ui.style;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class UIButtonStyle extends Button.ButtonStyle {
	/** Creates an empty button style without any images. */
	public UIButtonStyle () {
	}

	public UIButtonStyle (NinePatch upDown) {
		this.up = new NinePatchDrawable(upDown);
		this.down = new NinePatchDrawable(upDown);
	}

	public UIButtonStyle (NinePatch up, NinePatch down) {
		this.up = new NinePatchDrawable(up);
		this.down = new NinePatchDrawable(down);
	}
}

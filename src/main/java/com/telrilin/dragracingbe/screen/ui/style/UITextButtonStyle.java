/*
 * Text button styles built from nine-patches and a font. The single-patch constructor delegates to
 * the two-patch one, so up and down each get a separate drawable over one patch.
 */
package com.telrilin.dragracingbe.screen.ui.style;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class UITextButtonStyle extends TextButton.TextButtonStyle {

	public UITextButtonStyle(NinePatch upDown, BitmapFont font) {
		this(upDown, upDown, font);
	}

	public UITextButtonStyle(NinePatch up, NinePatch down, BitmapFont font) {
		this.up = new NinePatchDrawable(up);
		this.down = new NinePatchDrawable(down);
		this.font = font;
	}
}

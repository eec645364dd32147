/*
 * Short message pill: a centered label on a stretchable background whose width follows the text.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class Toast extends Group implements TextSetter {
	private final CImage background;
	private final Label label;

	public Toast(final String text) {
		super();
		background = Widgets.newImageOnWithAsset(this, Region.controls.toast_tPATCH).size(100, 0).copyDimension().done();
		label = Widgets.newLabelOn(this, Fonts.nulshock_18).align(background, CreateHelper.Align.CENTER).done();
		setText(text);
	}

	@Override
	public void setText(final CharSequence text) {
		// The text must not be null, since toString is called on it.
		setName(text.toString());
		label.setText(text);
		// Width is the label width plus a scaled 80, truncated to int; a 200-wide label with an
		// unscaled 80 gives 280. The height stays as built.
		background.setSize((int) (label.getWidth() + UiHelper.getW(80.0F)), background.getHeight());
	}
}

/*
 * Shows a caption and an integer count on a background that is resized to fit both labels, greying
 * both labels while unselected. Linking casts the model to Integer, so any other model type fails
 * the cast.
 */
package com.telrilin.bikes.ui.components.garage;

import static cm.common.gdx.builder.Widgets.newImageOnWithAsset;
import static cm.common.gdx.builder.Widgets.newLabelOn;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class LargeCountItem extends SelectionLinkModelGroup {
	private CImage background;
	private Label nameLabel;
	private CLabel countLabel;

	public LargeCountItem() {
		background = newImageOnWithAsset(this, Region.race_selection.mode_name_bg_PATCH).size(110, 32).hide().copyDimension().done();
		nameLabel = newLabelOn(this, Fonts.nulshock_27).text((short) 0x7).done();
		countLabel = newLabelOn(this, Fonts.nulshock_27).color(0xff8a00ff).done();
	}

	public final void setCount(Integer count) {
		// Stores the count as the model before updating the label, so getModel reflects it.
		super.link(count);
		countLabel.setText(String.valueOf(count));
		// Width of both labels plus a gap of 10; the background and then the whole item take this
		// width, so a longer count widens the item.
		int arrangeWidth = (int) CreateHelper.pairWidth(10f, nameLabel, countLabel);
		background.setSize(arrangeWidth, 32);
		CreateHelper.copySize(this, background);

		// Lays the two labels out in a row, centred across the new width at half the background's
		// height.
		CreateHelper.arrangeRowCentered(0f, background.getHeight() / 2, 10f, arrangeWidth, new Actor[] {nameLabel, countLabel});
	}
	
	@Override
	public final void link(Object model) {
		setCount((Integer) model);
	}
	
	@Override
	public final void setSelected(boolean selected) {
		super.setSelected(selected);
		// Only the caption turns grey when unselected; the count switches between its starting
		// colour and 0x888787ff.
		UiHelper.setColor(selected ? Color.WHITE : Color.GRAY, nameLabel);
		UiHelper.setColor(selected ? 0xff8a00ff : 0x888787ff, new CActor[] {countLabel});
	}
}

/*
 * Shows one ModsPack as a shop card, with a sized patch background, a title inside its top edge, a
 * second title just above it, a description at its centre and an icon at its bottom. All widgets
 * are placed once when the fields are set up, and refresh fills their texts and image from the
 * linked model.
 */
package com.telrilin.bikes.model;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.ModsBankItem.ModsPack;

public class ModsPackView extends LinkModelGroup<ModsPack> {
	/**
	 * Declared first because field initializers run in order, and each later widget aligns against
	 * this background.
	 */
	private Image background = (Image) Widgets.newImageOnWithAsset(this, Region.bank.shop_item_PATCH).size(263, 370).copyDimension().done();
	private Label titleLabel = (Label) Widgets.newLabelOn(this, Fonts.nulshock_32).contentAlign(CAlign.TOP).size(250, 40)
			.align(background, Align.CENTER_TOP, 0, -16).done();
	/**
	 * OUTSIDE_CENTER_TOP puts this label above the card rather than inside it.
	 */
	private Label topTitleLabel = (Label) Widgets.newLabelOn(this, Fonts.nulshock_27).contentAlign(CAlign.TOP).size(250, 40)
			.align(background, Align.OUTSIDE_CENTER_TOP, 0, 5).done();
	private Label descriptionLabel = (Label) Widgets.newLabelOn(this, Fonts.nulshock_24).color(0xff8a00ff).contentAlign(CAlign.CENTER)
			.align(background, Align.CENTER, 0, 30).done();
	private CImage iconImage = Widgets.newImageOn(this).align(background, Align.CENTER_BOTTOM, 0, 15).done();

	@Override
	public void refresh() {
		// Runs the base refresh before reading the model fields.
		super.refresh();
		// Texts and icon are set only here, so they show the model as it was at the latest
		// refresh.
		iconImage.setImage(model.getImage());
		titleLabel.setText(model.getTitle());
		descriptionLabel.setText(model.getDescription());
		topTitleLabel.setText(model.topTitle);
	}
}

/*
 * Top resource bar: a full-width background with the bank button on the right, credits and gold
 * stacked to its left, and a hidden, disabled nitro view left of credits. layoutResources() loads
 * the current values from PlayerApi into the views. It then snaps their left edges so the column
 * sits just left of the bank button.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;

public final class ResourceBar extends Group {
	private Image background;
	private MenuButton bankButton;

	private CompactResourceValueView creditsView;
	private CompactResourceValueView goldView;
	private CompactResourceValueView nitroView;

	/**
	 * Looked up when the bar is built, so PlayerApi must be registered with AppCore first.
	 */
	private final PlayerApi resources = AppCore.getService(PlayerApi.class);

	public ResourceBar() {
		background = Widgets.newImageOnWithAsset(this, Region.controls.top_bar_tPATCH).size(ViewportConfig.portraitWidth, 89).copyDimension().done();
		bankButton = Widgets.wrapActorOn(this, new MenuButton()).align(background, CreateHelper.Align.CENTER_RIGHT, -20, +7).done(MenuButtonType.BANK_SCREEN);
		creditsView = Widgets.wrapActorOn(this, new CompactResourceValueView(ResourceValue.ResourceType.CREDITS)).align(bankButton, CreateHelper.Align.OUTSIDE_LEFT_TOP, -15, 0).done();
		goldView = Widgets.wrapActorOn(this, new CompactResourceValueView(ResourceValue.ResourceType.GOLD)).align(bankButton, CreateHelper.Align.OUTSIDE_LEFT_BOTTOM, -15, 0).done();
		nitroView = Widgets.wrapActorOn(this, new CompactResourceValueView(ResourceValue.ResourceType.NITRO)).align(creditsView, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -25, 0).hide().disable().done();

		layoutResources();
	}

	public void layoutResources() {
		creditsView.setValue(resources.getResourceValue(ResourceValue.ResourceType.CREDITS));
		goldView.setValue(resources.getResourceValue(ResourceValue.ResourceType.GOLD));
		nitroView.setValue(resources.getResourceValue(ResourceValue.ResourceType.NITRO));

		// Widths follow the values, so the left edges snap to keep the wider of credits and gold 15
		// left of the bank button.
		float leftX = bankButton.getX() - UiHelper.getW(15) - Math.max(creditsView.getWidth(), goldView.getWidth());
		creditsView.setX(leftX);
		goldView.setX(leftX);
		nitroView.setX(leftX);
		Widgets.applyAll(new Actor[]{nitroView, creditsView});

		// After applyAll, credits and gold are put back on one left edge, the further left of
		// their two X values.
		leftX = Math.min(creditsView.getX(), goldView.getX());
		creditsView.setX(leftX);
		goldView.setX(leftX);

	}

	public void dimBankButton() {
		// Shows the bank button at half alpha and stops it from taking touches.
		UiHelper.setAlpha(0.5f, bankButton);
		UiHelper.setTouchable(false, new Actor[]{bankButton});
	}
}

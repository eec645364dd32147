/*
 * Shows the player's current amount of the linked resource type next to its small icon. The amount
 * is read from PlayerApi on each refresh.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;

public final class ResourceTypeView extends LinkModelGroup<ResourceValue.ResourceType> {
	private CImage icon;
	private CLabel countLabel;

	public ResourceTypeView() {
		icon = Widgets.newImageOn(this).done();
		countLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).align(icon, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();
	}

	@Override
	public void refresh() {
		super.refresh();
		// With no type linked, refresh leaves the view as it was.
		if (model != null) {
			ResourceValue value = AppCore.getService(PlayerApi.class).getResourceValue(model);
			int amount = value.amount.getValue();
			// A negative amount shows as a dash.
			countLabel.setText(amount < 0 ? "-" : String.valueOf(amount));
			icon.setImage(model.iconSmall);

			Widgets.applyAll(countLabel, icon);
			// The group is as wide as the count and icon with a 5-unit gap, and as tall as the
			// taller of the two.
			UiHelper.setSize(this, CreateHelper.pairWidth(5.0F, countLabel, icon), CreateHelper.maxHeightOfPair(countLabel, icon));
		}
	}
}

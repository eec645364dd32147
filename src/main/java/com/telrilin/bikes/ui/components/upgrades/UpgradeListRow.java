/*
 * A list row for one Bike: a full-width divider topped by a 3-high coloured strip, with a
 * BikeNameBar set 30 in from the divider's right edge. bindItem only links the bike; the name bar
 * receives it in refresh, which passes the linked model to showModel.
 */
package com.telrilin.bikes.ui.components.upgrades;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.garage.BikeNameBar;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;

/** List row showing a bike. */
public final class UpgradeListRow extends LinkModelGroup<Bike> {
	private Image divider = Widgets.newImageOnWithAsset(this, Region.controls.divider_PATCH).size(ViewportConfig.portraitWidth, 0).copyDimension().done();
	private CCell separatorCell = Widgets.wrapActorOn(this, new CCell()).align(divider, Align.CENTER_TOP).size(ViewportConfig.portraitWidth, 3).color(0xff8a00ff).done();
	private BikeNameBar valueView = Widgets.wrapActorOn(this, new BikeNameBar()).align(divider, Align.CENTER_RIGHT, -30, 0).done();

	public void bindItem(Bike bike) {
		super.link(bike);
	}

	@Override
	public void refresh() {
		super.refresh();
		valueView.showModel(model);
	}
}

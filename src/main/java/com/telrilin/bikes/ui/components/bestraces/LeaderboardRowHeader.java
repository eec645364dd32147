/*
 * A full-width header bar for leaderboard rows. A divider spans the portrait width, with a 3-high
 * accent strip on its top edge. Level, name, bike, time and country header cells sit at its left
 * centre, each shifted by its CellDataType x offset. The bar holds no state and does nothing
 * beyond this layout.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.builder.Widgets;
import cm.common.gdx.api.screen.ViewportConfig;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;
import com.telrilin.bikes.ui.components.leaderboard.CellDataHeader;

public final class LeaderboardRowHeader extends CGroup {
	/**
	 * Declared first because every other child aligns to it.
	 */
	protected Image divider = Widgets.newImageOnWithAsset(this, controls.divider_PATCH).size(ViewportConfig.portraitWidth, 0).copyDimension().done();
	/**
	 * The strip's width is read from the divider once, when this field is initialized, so later
	 * changes to the divider do not resize it.
	 */
	private CCell headerCell = Widgets.wrapActorOn(this, new CCell()).align(divider, Align.CENTER_TOP).size(divider.getWidth(), 3).color(0xff8a00ff).done();

	/**
	 * The same per-type xOff places CellDataComponent cells in rows, which keeps each header cell
	 * over its column.
	 */
	private CellDataHeader levelLabel = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(divider, Align.CENTER_LEFT, CellDataType.LEVEL.xOff, 0)
			.done(CellDataType.LEVEL);

	private CellDataHeader nameLabel = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(divider, Align.CENTER_LEFT, CellDataType.NAME.xOff, 0)
			.done(CellDataType.NAME);

	private CellDataHeader bikeLabel = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(divider, Align.CENTER_LEFT, CellDataType.BIKE.xOff, 0)
			.done(CellDataType.BIKE);

	private CellDataHeader timeLabel = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(divider, Align.CENTER_LEFT, CellDataType.TIME.xOff, 0)
			.done(CellDataType.TIME);

	private CellDataHeader countryLabel = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(divider, Align.CENTER_LEFT, CellDataType.COUNTRY.xOff, 0)
			.done(CellDataType.COUNTRY);
}

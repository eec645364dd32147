/*
 * Row of column headings for a leaderboard: a divider image as wide as the portrait viewport, a
 * three-unit colored line on its top edge, and position, name and country headings. Each heading
 * sits at its column type's xOff from the divider's left edge, the same offsets the rows use, so
 * headings line up with row cells.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;

public class LeaderboardHeader extends CGroup {

	/**
	 * Protected so subclasses can align their extra headings against the same divider.
	 */
	protected Image dividerImage = Widgets.newImageOnWithAsset(this, Region.controls.divider_PATCH).size(ViewportConfig.portraitWidth, 0).copyDimension().done();
	private CCell dividerCell = Widgets.wrapActorOn(this, new CCell()).align(dividerImage, Align.CENTER_TOP).size(dividerImage.getWidth(), 3)
			.color(0xff8a00ff).done();

	private CellDataHeader positionData = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(dividerImage, Align.CENTER_LEFT, CellDataComponent.CellDataType.POSITION.xOff, 0)
			.done(CellDataType.POSITION);
	private CellDataHeader nameData = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(dividerImage, Align.CENTER_LEFT, CellDataComponent.CellDataType.NAME.xOff, 0)
			.done(CellDataType.NAME);
	private CellDataHeader countryData = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(dividerImage, Align.CENTER_LEFT, CellDataComponent.CellDataType.COUNTRY.xOff, 0)
			.done(CellDataType.COUNTRY);

	public LeaderboardHeader() {
	}
}

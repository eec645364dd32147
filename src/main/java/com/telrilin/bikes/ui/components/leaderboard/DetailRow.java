/*
 * Header for the points and rank columns. Each header cell is placed from the divider image's left
 * centre, shifted by its CellDataType xOff, so it lines up with the matching PointsRankRow
 * component, which uses the same xOff against its row cell.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;

/** The detail leaderboard header contains a labels for personal data in the PointsRankRow. */
public final class DetailRow extends LeaderboardHeader {
	/**
	 * The offset is 550 for POINTS and 860 for RANK, taken from the enum rather than written here.
	 */
	private CellDataHeader pointsItem = Widgets.wrapActorOn(this, new CellDataHeader()).align(dividerImage, Align.CENTER_LEFT, CellDataType.POINTS.xOff, 0).done(CellDataType.POINTS);
	private CellDataHeader rankItem = Widgets.wrapActorOn(this, new CellDataHeader()).align(dividerImage, Align.CENTER_LEFT, CellDataType.RANK.xOff, 0).done(CellDataType.RANK);
}

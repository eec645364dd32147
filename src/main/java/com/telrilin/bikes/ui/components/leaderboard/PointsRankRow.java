/*
 * A leaderboard row with two extra columns. refresh writes the row model's rating into the points
 * cell and its league into the rank cell, placed at the POINTS and RANK x offsets from the row
 * cell.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;

/** The Points-Rank leaderboard row. Contains the points and the rank. */
public class PointsRankRow extends LeaderboardRow {
	private CellDataComponent pointsComponent = Widgets.wrapActorOn(this, new CellDataComponent()).align(rowCell, Align.CENTER_LEFT, CellDataType.POINTS.xOff, 0).done(CellDataType.POINTS);
	private CellDataComponent rankComponent = Widgets.wrapActorOn(this, new CellDataComponent()).align(rowCell, Align.CENTER_LEFT, CellDataType.RANK.xOff, 0).done(CellDataType.RANK);

	@Override
	public void refresh() {
		// The base row refreshes first, then the two extra columns are filled.
		super.refresh();
		pointsComponent.setText(model.rating);
		rankComponent.setText(model.league);
	}
}

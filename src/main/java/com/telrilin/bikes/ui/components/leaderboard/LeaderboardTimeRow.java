/*
 * Leaderboard row that adds stage and time columns, filled from the entry's tournamentRating and
 * tournamentTime after the base row has written place, name, flag and selection.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;

public class LeaderboardTimeRow extends LeaderboardRow {

	private CellDataComponent stageData = Widgets.wrapActorOn(this, new CellDataComponent())
			.align(rowCell, Align.CENTER_LEFT, CellDataComponent.CellDataType.STAGE.xOff, 0)
			.done(CellDataType.STAGE);
	private CellDataComponent timeData = Widgets.wrapActorOn(this, new CellDataComponent())
			.align(rowCell, Align.CENTER_LEFT, CellDataComponent.CellDataType.TIME.xOff, 0)
			.done(CellDataType.TIME);

	public LeaderboardTimeRow() {
	}

	@Override
	public void refresh() {
		// The base refresh runs first, so the extra columns are written after selection has been
		// set.
		super.refresh();
		stageData.setText(model.tournamentRating);
		timeData.setText(model.tournamentTime);
	}
}

/*
 * Leaderboard header with two headings added after position, name and country, placed at the
 * POINTS and RANK column offsets; their titles come from the types passed to done.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import cm.common.gdx.builder.Widgets;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent.CellDataType;

public final class LeaderboardRankHeader extends LeaderboardHeader {

	private CellDataHeader pointsData = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(dividerImage, Align.CENTER_LEFT, CellDataComponent.CellDataType.POINTS.xOff, 0)
			.done(CellDataType.STAGE);
	private CellDataHeader rankData = Widgets.wrapActorOn(this, new CellDataHeader())
			.align(dividerImage, Align.CENTER_LEFT, CellDataComponent.CellDataType.RANK.xOff, 0)
			.done(CellDataType.TIME);

	public LeaderboardRankHeader() {
	}
}

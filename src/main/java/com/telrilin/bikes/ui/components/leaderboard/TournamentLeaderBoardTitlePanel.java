/*
 * Tournament header that extends the base title panel with stage and time titles, aligned to the
 * inherited divider at the same offsets the tournament row uses for its extra cells.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public final class TournamentLeaderBoardTitlePanel extends LeaderBoardTitlePanel {
    private TitleCellDataComponent stage = Create.actor(this, new TitleCellDataComponent())
            .align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.STAGE.xOff, 0)
            .done(CellDataComponent.CellDataType.STAGE);

    private TitleCellDataComponent time = Create.actor(this, new TitleCellDataComponent())
            .align(divider, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.TIME.xOff, 0)
            .done(CellDataComponent.CellDataType.TIME);
}

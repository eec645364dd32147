/*
 * Tournament row that adds stage and time columns to the base leaderboard row, filling stage from
 * the entry's tournament rating and time from its tournament time.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public class TournamentLeaderBoardRowDataComponent extends LeaderBoardRowDataComponent {
    private CellDataComponent stage = Create.actor(this, new CellDataComponent())
            .align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.STAGE.xOff, 0)
            .done(CellDataComponent.CellDataType.STAGE);

    private CellDataComponent time = Create.actor(this, new CellDataComponent())
            .align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.TIME.xOff, 0)
            .done(CellDataComponent.CellDataType.TIME);

    @Override
    public void refresh() {
        // Runs the base refresh first so position, name, flag and selection are updated along with
        // the two extra cells.
        super.refresh();
        stage.setText(model.tournamentRating);
        time.setText(model.tournamentTime);

    }
}

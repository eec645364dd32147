/*
 * Extends the base leaderboard row with a points cell and a rank cell, each placed at the x offset
 * its CellDataType defines. refresh fills them from the model's rating and league.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public class FaceToFaceLeaderBoardRowDataComponent extends LeaderBoardRowDataComponent {
    private CellDataComponent points = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT,
            CellDataComponent.CellDataType.POINTS.xOff, 0).done(CellDataComponent.CellDataType.POINTS);

    private CellDataComponent rank = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT,
            CellDataComponent.CellDataType.RANK.xOff, 0).done(CellDataComponent.CellDataType.RANK);

    @Override
    public void refresh() {
        // The base row refreshes its own cells before the two extra cells are filled.
        super.refresh();
        // The model must be a LeaderboardEntry, or the cast throws.
        points.setText(model.rating);
        rank.setText(model.league);
    }
}

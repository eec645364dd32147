/*
 * Header counterpart of the face-to-face row: title cells for points and rank, aligned to the
 * divider at the same per-type x offsets as the row's data cells, so each heading lines up above
 * its values.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public final class FaceToFaceLeaderBoardTitlePanel extends LeaderBoardTitlePanel {
    private TitleCellDataComponent points = Create.actor(this, new TitleCellDataComponent()).align(divider, CreateHelper.Align.CENTER_LEFT,
            CellDataComponent.CellDataType.POINTS.xOff, 0).done(CellDataComponent.CellDataType.POINTS);

    private TitleCellDataComponent rank = Create.actor(this, new TitleCellDataComponent()).align(divider, CreateHelper.Align.CENTER_LEFT,
            CellDataComponent.CellDataType.RANK.xOff, 0).done(CellDataComponent.CellDataType.RANK);
}

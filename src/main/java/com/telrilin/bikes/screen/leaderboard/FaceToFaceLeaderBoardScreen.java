/*
 * Shows Elo ratings below the inherited level, distance and region selectors. Each request from
 * the base screen goes to getEloLeaderBoard, and its callback passes the entries to fillTable.
 * fillTable first lets the base screen stop the loading animation, then uses App.run to link the
 * entries into a row list and set up the row ids.
 */
package com.telrilin.bikes.screen.leaderboard;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.bikes.ui.components.leaderboard.FaceToFaceLeaderBoardRowDataComponent;
import com.telrilin.bikes.ui.components.leaderboard.FaceToFaceLeaderBoardTitlePanel;

import java.util.List;

public class FaceToFaceLeaderBoardScreen extends LeaderBoardsScreen {
    /**
     * Superclass fields are initialised first, so levelCategoriesPanel already exists to align
     * against. The row list below aligns to this panel, so these two declarations must keep their
     * order.
     */
    private FaceToFaceLeaderBoardTitlePanel leaderBoardTitlePanel = Create.actor(this, new FaceToFaceLeaderBoardTitlePanel())
            .align(levelCategoriesPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();
    private ViewItemsMenu<LeaderboardEntry, FaceToFaceLeaderBoardRowDataComponent> rowDataComponents =
            Create.actor(this, new ViewItemsMenu<LeaderboardEntry, FaceToFaceLeaderBoardRowDataComponent>(FaceToFaceLeaderBoardRowDataComponent.class))
                    .align(leaderBoardTitlePanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();

    @Override
    protected final void fillTable(final List<LeaderboardEntry> rowDatas) {
        super.fillTable(rowDatas);
        App.run(new Runnable() {
            @Override
            public final void run() {
                // The list is copied into a LeaderboardEntry array for link, and the row
                // components are then handed to incrementSetId as an IdSetter array, so the row
                // component type has to be usable as an IdSetter.
                rowDataComponents.link(ArrayUtils.toArray(LeaderboardEntry.class, rowDatas));
                IdSetter.Methods.incrementSetId((IdSetter[]) rowDataComponents.getViewItems());
            }
        });
    }

    @Override
    protected final void requestLeaderBoard(Distance distance, int level, LeaderBoardApi.LeaderBoardType leaderBoardType) {
        super.requestLeaderBoard(distance, level, leaderBoardType);
        // Runs after super has started the loading animation; the callback's fillTable call is
        // what stops it again.
        leaderBoardApi.getEloLeaderBoard(distance, level, leaderBoardType, new Callback<List<LeaderboardEntry>>() {
            @Override
            public final void call(List<LeaderboardEntry> rowDatas) {
                fillTable(rowDatas);
            }
        });
    }
}

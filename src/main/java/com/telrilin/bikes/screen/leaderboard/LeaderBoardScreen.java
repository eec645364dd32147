/*
 * Fetches the ELO leaderboard for the chosen distance, level and type and lists the entries in a
 * menu of PointsRankRow items, placed under a DetailRow header that sits below the rank selector.
 */
package com.telrilin.bikes.screen.leaderboard;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.bikes.ui.components.leaderboard.DetailRow;
import com.telrilin.bikes.ui.components.leaderboard.PointsRankRow;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexCallbacks;

import java.util.List;

public class LeaderBoardScreen extends BaseLeaderBoardScreen {
    private DetailRow leaderBoardPanel = Widgets.wrapActor(this, new DetailRow()).align(levelSelector, Align.OUTSIDE_CENTER_BOTTOM).done();
    ViewItemsMenu<LeaderboardEntry, PointsRankRow> itemsMenu = Widgets.wrapActor(this, new ViewItemsMenu<LeaderboardEntry, PointsRankRow>(PointsRankRow.class)).align(leaderBoardPanel, Align.OUTSIDE_CENTER_BOTTOM).done();

    @Override
    protected final void requestLeaderBoard(Distance distance, int level, LeaderBoardApi.LeaderBoardType type) {
        super.requestLeaderBoard(distance, level, type);

        // Results come back through this callback, and showLeaderBoard hides the wait overlay that
        // the base request showed.
        leaderBoardApi.getEloLeaderBoard(distance, level, type, new Callback<List<LeaderboardEntry>>() {
            @Override public final void call(List<LeaderboardEntry> object) {
                showLeaderBoard(object);
            }
        });
    }

    @Override
    protected final void showLeaderBoard(final List<LeaderboardEntry> list) {
        super.showLeaderBoard(list);
        // The overlay is hidden immediately, while relinking the menu is deferred through
        // AppCore.post; the list is converted to an array of LeaderboardEntry, and each view item
        // is then passed through IndexCallbacks.forEachIndex.
        AppCore.post(new Runnable() {
            @Override
            public final void run() {
                itemsMenu.link(ArrayUtils.toArray2(LeaderboardEntry.class, list));
                IndexCallbacks.forEachIndex(itemsMenu.getViewItems());
            }
        });
    }
}

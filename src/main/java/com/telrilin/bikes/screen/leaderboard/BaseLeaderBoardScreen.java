/*
 * Base screen for leaderboards: a rank-level selector, a distance selector, a leaderboard-type
 * selector and a share button are laid out on the screen and bottom bar. Any selector change
 * re-requests the board with the changed value plus the other two selectors' current values.
 * show() resets the selectors to the selected bike's upgrade level, QUARTER distance and GLOBAL
 * type, then sends a first request. Subclasses override requestLeaderBoard to fetch data and
 * showLeaderBoard to display it, calling super in both so the wait overlay shown at request time
 * is hidden when results arrive.
 */
package com.telrilin.bikes.screen.leaderboard;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.bikes.screen.BaseMenuScreen;
import com.telrilin.bikes.screen.ButtonProvider;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.leaderboard.LeaderBoardSelector;
import com.telrilin.bikes.ui.components.leaderboard.RankSelector;
import com.telrilin.bikes.ui.components.race2.DistanceSelector;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import java.util.List;

public abstract class BaseLeaderBoardScreen extends BaseMenuScreen implements ButtonProvider {
    protected RankSelector levelSelector = Widgets.wrapActor(this, new RankSelector()).align(Align.CENTER_TOP, 0, -90).done();
    protected DistanceSelector distanceSelector = Widgets.wrapActor(this, new DistanceSelector()).align(bottomBar, Align.CENTER).done();
    protected LeaderBoardSelector typeSelector = Widgets.wrapActor(this, new LeaderBoardSelector()).align(bottomBar, Align.CENTER_LEFT, 20, 0).done();
    protected MenuButton shareButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, Align.CENTER_RIGHT, -40, 0).done(MenuButtonType.SHARE);
    protected LeaderBoardApi leaderBoardApi = AppCore.getService(LeaderBoardApi.class);

    {
        levelSelector.setCallback(new Callback<Integer>() {
            @Override public final void call(Integer level) {
                requestLeaderBoard(distanceSelector.getDistance(), level, typeSelector.getSelected());
            }
        });
        distanceSelector.setDistanceListener(new Callback<Distance>() {
            @Override public final void call(Distance object) {
                requestLeaderBoard(object, levelSelector.getSelected(), typeSelector.getSelected());
            }
        });
        typeSelector.setCallback(new Callback<LeaderBoardApi.LeaderBoardType>() {
            @Override public final void call(LeaderBoardApi.LeaderBoardType object) {
                requestLeaderBoard(distanceSelector.getDistance(), levelSelector.getSelected(), object);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Clears the leaderboard service's cache each time the screen is shown, before the first
        // request below.
        AppCore.getService(LeaderBoardApi.class).clearCache();
        Bike bike = AppCore.getService(PlayerApi.class).getSelectedBike();
        // The rank selector starts at the upgrade level of the bike the player has selected.
        int level = UpgradeHelper.getInstance().getUpgradeLevel(bike);
        levelSelector.select(level);
        distanceSelector.setDistance(Distance.QUARTER);
        typeSelector.select(LeaderBoardApi.LeaderBoardType.GLOBAL);

        // Passes the same defaults the selectors were just set to, rather than reading them back
        // from the selectors.
        requestLeaderBoard(Distance.QUARTER, level, LeaderBoardApi.LeaderBoardType.GLOBAL);
    }

    protected void requestLeaderBoard(Distance distance, int level, LeaderBoardApi.LeaderBoardType type) {
        // Only shows the wait overlay; overriding methods must call super first and later reach
        // showLeaderBoard, which hides it.
        waitOverlay.show();
    }

    protected void showLeaderBoard(List<LeaderboardEntry> list) {
        waitOverlay.hide();
    }

    @Override
    public com.badlogic.gdx.scenes.scene2d.Actor[] getButtons() {
        // Only the share button and top bar are offered, filtered to those currently visible.
        return CreateHelper.filterVisible(shareButton, topBar);
    }
}

/*
 * Base for leaderboard screens, with selectors for bike level, distance and global/region type
 * plus a share button. Each change in a selector becomes a requestLeaderBoard call that carries
 * the current value of all three. Subclasses override requestLeaderBoard to fetch entries and
 * fillTable to show them, calling super in each, so the loading animation starts on request and
 * stops on fill. show resets the selectors and makes the first request itself.
 */
package com.telrilin.bikes.screen.leaderboard;

import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.bikes.screen.MenuScreen;
import com.telrilin.bikes.screen.Screenshotable;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.leaderboard.BikeLevelCategoriesPanel;
import com.telrilin.bikes.ui.components.leaderboard.LeaderBoardGlobalRegionSelectionPanel;
import com.telrilin.bikes.ui.components.racemodes.DistanceSelectionPanel;

import java.util.List;

public abstract class LeaderBoardsScreen extends MenuScreen implements Screenshotable {
    /**
     * Sits 90 units below the top centre; subclasses align their own panels beneath it, relying on
     * it being created as a field before theirs.
     */
    protected BikeLevelCategoriesPanel levelCategoriesPanel = Create.actor(this, new BikeLevelCategoriesPanel())
            .align(CreateHelper.Align.CENTER_TOP, 0, -90).done();
    protected DistanceSelectionPanel distancePanel = Create.actor(this, new DistanceSelectionPanel())
            .align(bottomPanel, CreateHelper.Align.CENTER).done();
    protected LeaderBoardGlobalRegionSelectionPanel leaderBoardTypePanel =
            Create.actor(this, new LeaderBoardGlobalRegionSelectionPanel())
                    .align(bottomPanel, CreateHelper.Align.CENTER_LEFT, 20, 0).done();
    protected MenuButton shareBtn = Create.actor(this, new MenuButton())
            .align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -40, 0).done(MenuButtonType.SHARE);
    protected LeaderBoardApi leaderBoardApi = App.get(LeaderBoardApi.class);

    public LeaderBoardsScreen() {
        // Each listener passes its own new value and reads the other two from their panels, so
        // every request reflects the whole current selection.
        levelCategoriesPanel.setLevelChangedListener(new Callable.CP<Integer>() {
            @Override
            public final void call(Integer level) {
                requestLeaderBoard(distancePanel.getDistance(), level, leaderBoardTypePanel.getLeaderBoardType());
            }
        });
        distancePanel.setDistanceChangedListener(new Callable.CP<Distance>() {
            @Override
            public final void call(Distance distance) {
                requestLeaderBoard(distance, levelCategoriesPanel.getSelectedLevel(), leaderBoardTypePanel.getLeaderBoardType());
            }
        });
        leaderBoardTypePanel.setLeaderBoardTypeChangedListener(new Callable.CP<LeaderBoardApi.LeaderBoardType>() {
            @Override
            public final void call(LeaderBoardApi.LeaderBoardType leaderBoardType) {
                requestLeaderBoard(distancePanel.getDistance(), levelCategoriesPanel.getSelectedLevel(), leaderBoardType);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        App.get(LeaderBoardApi.class).clearCache();
        // The level selector opens at the upgrade level of the player's selected bike; a bike at
        // upgrade level 3 opens the board for level 3. Distance and type reset to quarter and
        // global.
        int currentBikeLevel = UpgradeHelper.getInstance().getUpgradeLevel(App.get(PlayerApi.class).getSelectedBike());
        levelCategoriesPanel.setLevel(currentBikeLevel);
        distancePanel.setDistance(Distance.QUARTER);
        leaderBoardTypePanel.setLeaderBoardType(LeaderBoardApi.LeaderBoardType.GLOBAL);
        // Requested directly with the same values just set, not left to the panels' change
        // listeners.
        requestLeaderBoard(Distance.QUARTER, currentBikeLevel, LeaderBoardApi.LeaderBoardType.GLOBAL);
    }

    /**
     * Only starts the loading animation; overrides must call super and lead to fillTable, which
     * stops it.
     */
    protected void requestLeaderBoard(Distance distance, int level, LeaderBoardApi.LeaderBoardType leaderBoardType) {
        loadingComponent.startAnimation();
    }

    protected void fillTable(final List<LeaderboardEntry> list) {
        loadingComponent.stopAnimation();
    }

    @Override
    public Actor[] getScreenshotHiddenActors() {
        // The share button and currency panel are the candidates to hide in screenshots, passed
        // through CreateHelper.filterVisible.
        return CreateHelper.filterVisible(shareBtn, currencyPanel);
    }
}

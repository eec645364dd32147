/*
 * Adds an Elo rating row and a next-rank display below the distance selector. Each refresh
 * re-reads the selected distance and the upgrade level of the bike in bikeInfoPanel. Picking
 * another distance or linking another bike therefore updates both widgets.
 */
package com.telrilin.bikes.ui.components.racemodes;

import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.BikeEloRankHelper;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.ui.components.race2.NextEloRank;

public final class Face2FaceGameModeInfoComponent extends AbstractGameModeInfoComponent {

    protected EloRankRatingLevelComponent eloRankRatingLevelComponent = Create.actor(this, new EloRankRatingLevelComponent())
            .align(distanceSelectionPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -15).done();

    protected NextEloRank nextRankComponent = Create.actor(this, new NextEloRank())
            .align(eloRankRatingLevelComponent, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, -15).done();

    @Override
    public final void link(GameMode model) {
        super.link(model);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Needs setPlayerBike to have been called, because the upgrade level comes from the bike
        // in bikeInfoPanel.
        eloRankRatingLevelComponent.link(distanceSelectionPanel.getDistance(),
                Integer.valueOf(UpgradeHelper.getInstance().getUpgradeLevel(bikeInfoPanel.getModel())));
        PlayerApi playerApi = App.get(PlayerApi.class);
        // The same rating is fetched again here to find the current rank and then the rank after
        // it.
        int eloRating = playerApi.getEloRating(distanceSelectionPanel.getDistance(),
                UpgradeHelper.getInstance().getUpgradeLevel(bikeInfoPanel.getModel()));
        nextRankComponent.link(BikeEloRankHelper.getNextEloRank(BikeEloRankHelper.geEloRank(eloRating)));
    }
}

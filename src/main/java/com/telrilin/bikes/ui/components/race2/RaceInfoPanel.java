/*
 * Extends a game mode item with a row for the selected distance and the player's level there, plus
 * a line for the next rank above the player's current rating.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.EloRankUtils;
import com.telrilin.bikes.model.race.GameMode;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

public final class RaceInfoPanel extends GameModeItem {
    protected DistanceRow distanceRow = Widgets.wrapActorOn(this, new DistanceRow()).align(distanceSelector, Align.OUTSIDE_CENTER_BOTTOM, 0, -15).done();
    protected NextEloRank resultRow = Widgets.wrapActorOn(this, new NextEloRank()).align(distanceRow, Align.OUTSIDE_BOTTOM_LEFT, 0, -15).done();

    public RaceInfoPanel() {
    }

    @Override
    public void linkMode(GameMode gameMode) {
        super.linkMode(gameMode);
    }

    @Override
    public void link(Object model) {
        // Treats any linked model as a game mode; any other type throws ClassCastException.
        super.linkMode((GameMode) model);
    }

    @Override
    public void refresh() {
        super.refresh();
        Distance distance = distanceSelector.getDistance();
        Bike bike = preview.getModel();
        // The level comes from the bike currently held by preview, and the distance from
        // distanceSelector.
        distanceRow.bindDistance(distance, UpgradeHelper.getInstance().getUpgradeLevel(bike));

        int score = AppCore.getService(PlayerApi.class).getEloRating(distanceSelector.getDistance(), UpgradeHelper.getInstance().getUpgradeLevel(preview.getModel()));
        // The same distance and level that the row uses give the score. Its rank is found and the
        // rank after it is shown, so the line names the rank to reach next.
        resultRow.setRank(EloRankUtils.nextRank(EloRankUtils.rankForScore(score)));
    }

}

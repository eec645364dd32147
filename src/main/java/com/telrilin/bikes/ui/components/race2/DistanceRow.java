/*
 * Displays one row that pairs a level badge with the player's rating for a distance at a given
 * level. bindDistance stores the pair, and refresh looks up the rating and lays out the row.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModel2Group;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.ui.components.garage.LevelBadge;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

public final class DistanceRow extends LinkModel2Group<Distance, Integer> {
    /**
     * Hidden 400 by 40 cell that gives the row its size and is the anchor for the other actors.
     */
    private CCell background = Widgets.wrapActorOn(this, new CCell()).size(400, 40).color(0xFFFF0020).hide().copyDimension().done();
    private LevelBadge distanceBar = Widgets.wrapActorOn(this, new LevelBadge()).align(background, Align.CENTER_LEFT).done();
    private LeaderBoardItem bonusLabel = Widgets.wrapActorOn(this, new LeaderBoardItem()).align(distanceBar, Align.OUTSIDE_CENTER_RIGHT).done();

    public void bindDistance(Distance distance, Integer resultType) {
        super.link(distance, resultType);
    }

    @Override
    public void refresh() {
        super.refresh();
        // model1 is the distance and model2 is the level given to bindDistance; together they pick
        // the rating shown.
        int score = AppCore.getService(PlayerApi.class).getEloRating(model1, model2);
        bonusLabel.setRank(score);
        distanceBar.accept(model2);
        // Centres the badge and the label across the 400-wide background with a gap of 10, at half
        // its height (20).
        CreateHelper.arrangeRowCentered(0, background.getHeight() / 2, 10, background.getWidth(), distanceBar, bonusLabel);
    }

}

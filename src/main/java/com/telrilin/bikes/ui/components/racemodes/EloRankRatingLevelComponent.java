/*
 * Bound to a distance and a bike level. refresh looks up the player's Elo rating for that pair and
 * shows the level badge next to the rank name and rating, centred across a 400-wide row.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModel2Group;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.ui.components.bikes.BikeLevelComponent;

public final class EloRankRatingLevelComponent extends LinkModel2Group<Distance, Integer> {

    private CCell bg = Create.actor(this, new CCell()).size(400, 40).color(0xffff0020).hide().copyDimension().done();

    private BikeLevelComponent bikeLevelComponent = Create.actor(this, new BikeLevelComponent())
            .align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private EloRankNameRatingComponent eloRankNameRatingComponent = Create.actor(this, new EloRankNameRatingComponent())
            .align(bikeLevelComponent, CreateHelper.Align.OUTSIDE_CENTER_RIGHT).done();

    /**
     * refresh reads model1 as the distance and model2 as the level, in this argument order.
     */
    public final void link(Distance distance, Integer level) {
        super.link(distance, level);
    }

    @Override
    public final void refresh() {
        super.refresh();
        PlayerApi playerApi = App.get(PlayerApi.class);
        // model2 is unboxed, so a null level throws NullPointerException.
        int eloRating = playerApi.getEloRating(model1, model2.intValue());
        eloRankNameRatingComponent.link(Integer.valueOf(eloRating));
        bikeLevelComponent.setId(model2.intValue());

        // Arranged after both children are updated so their new widths are used. Arguments: start
        // x 0, centre y at half the height, 10 gap, across bg's width.
        CreateHelper.arrangeRowCentered(0, bg.getHeight() / 2, 10, bg.getWidth(), bikeLevelComponent, eloRankNameRatingComponent);
    }

}

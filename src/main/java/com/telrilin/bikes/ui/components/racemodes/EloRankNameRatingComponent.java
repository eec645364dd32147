/*
 * Takes an Elo rating and shows the matching rank name from LeaderBoardApi, followed by an
 * EloRankRatingComponent showing the number. It then resizes itself to fit both.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.BikeEloRankHelper;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

public final class EloRankNameRatingComponent extends LinkModelGroup<Integer> {

    /**
     * This starting size is replaced on every link.
     */
    private CCell bg = Create.actor(this, new CCell()).color(0xff000020).sizeRel(250, 40).hide().copyDimension().done();

    private CLabel rankNameLbl = Create.label(this, Fonts.nulshock_24).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private EloRankRatingComponent rankRatingComponent = Create.actor(this, new EloRankRatingComponent()).align(rankNameLbl, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 18, 0).done();

    @Override
    public final void link(Integer model) {
        super.link(model);
        // The rating maps to an EloRank, and the rank maps to its display name.
        EloRank rank = BikeEloRankHelper.geEloRank(model);
        String rankName = App.get(LeaderBoardApi.class).getRankName(rank);
        rankNameLbl.setText(rankName);
        rankRatingComponent.link(model);

        // The extra 18 equals the horizontal offset used to place the rating component after the
        // label.
        bg.setWidth(CreateHelper.totalRowWidth(new Actor[]{rankNameLbl, rankRatingComponent}) + 18f);
        UiHelper.copyDimension(this, bg);
    }

}

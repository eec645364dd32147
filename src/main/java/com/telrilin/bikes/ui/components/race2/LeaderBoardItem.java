/*
 * Shows the rank name for an Elo score, followed by an EloPointsItem with the same score. The
 * row's width is refitted to the label, the points and an 18-pixel gap each time a score is
 * linked.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.EloRankUtils;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

public final class LeaderBoardItem extends LinkModelGroup {
    private CCell cell = Widgets.wrapActorOn(this, new CCell()).color(0xFF000020).size(250, 40).hide().copyDimension().done();
    private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_24).align(cell, Align.CENTER_LEFT).done();
    private EloPointsItem points = Widgets.wrapActorOn(this, new EloPointsItem()).align(label, Align.OUTSIDE_CENTER_RIGHT, 18, 0).done();

    public void setRank(Integer model) {
        super.link(model);

        // EloRankUtils turns the score into a rank, and LeaderBoardApi gives that rank's display
        // name.
        EloRank eloRank = EloRankUtils.rankForScore(model.intValue());
        String rankName = AppCore.getService(LeaderBoardApi.class).getRankName(eloRank);
        label.setText(rankName);

        points.setPoints(model);
        // The extra 18 matches the 18-pixel offset that places points after the label. Because
        // points.setPoints runs first, the points width is already updated here.
        cell.setWidth(CreateHelper.totalRowWidth(label, points) + 18);
        UiHelper.copyDimension(this, cell);
    }

    @Override
    public void link(Object model) {
        // Any model that is not an Integer throws ClassCastException, and a null Integer fails at
        // intValue.
        setRank((Integer) model);
    }
}

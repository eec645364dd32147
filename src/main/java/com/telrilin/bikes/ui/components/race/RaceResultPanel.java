/*
 * Builds the layout shared by the win and lose result panels. A hidden 700 by 200 panel cell
 * anchors the bike image, and labels, record badges and a side-light image are chained to it or to
 * one another. Subclasses fill the protected fields in refresh after calling this refresh, which
 * hides the stats row. setProgress shows the row again with a points value, so it must run after
 * refresh. link goes through bindResult, so a subclass override of bindResult also runs on link.
 */
package com.telrilin.bikes.ui.components.race;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.bikes.screen.race.RacePointsRow;
import com.telrilin.bikes.ui.bike.BikeBodyGroup;

/**
 * Base result panel shared by the win and lose variants. Subclasses fill the labels in refresh
 * from the linked RaceResultHolder and the racing services.
 */
public class RaceResultPanel extends LinkModelGroup<RaceResultHolder> {
    /**
     * Invisible layout anchor; most widgets align to it directly or through a chain, and loseImage
     * takes its size.
     */
    protected CCell panelCell;
    /**
     * Transform is enabled so the 0.55 scale applies to the whole group; subclasses rescale it
     * during refresh.
     */
    protected BikeBodyGroup gauge; // bike image
    protected CLabel trackLabel;
    protected RacePointsRow statsPanel;
    protected CLabel opponentLabel;
    protected CLabel timeLabel;
    protected CLabel distanceLabel;
    protected CImage newRecordImage;
    protected CLabel speedLabel;
    protected CLabel speedValueLabel;
    protected CImage newRecordImageTwo;
    protected CLabel topSpeedLabel;
    protected CLabel timeValueLabel;
    protected CImage bestRecordImage;
    /**
     * Services are looked up once, when the panel is constructed, and shared with subclasses.
     */
    protected RacingApi racingApi = AppCore.getService(RacingApi.class);
    protected PlayerApi resourcesApi = AppCore.getService(PlayerApi.class);
    protected CImage loseImage;

    {
        // Widgets are built in dependency order, and each align call names a widget built earlier
        // in this block, so reordering can break the chain.
        panelCell = Widgets.wrapActorOn(this, new CCell()).size(700, 200).color(0x00ff0040).copyDimension().hide().done();
        gauge = Widgets.wrapActorOn(this, new BikeBodyGroup())
                .align(panelCell, Align.CENTER_LEFT, 10, 0)
                .transform()
                .scale(0.55f)
                .done();
        trackLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24)
                .align(panelCell, Align.TOP_LEFT, 300, -20)
                .done();

        //points and  stats
        statsPanel = Widgets.wrapActorOn(this, new RacePointsRow())
                .align(panelCell, Align.TOP_RIGHT, -25, -20)
                .done();
        // Placed directly below trackLabel, so moving trackLabel moves it too.
        opponentLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).color(0xffd68fff)
                .align(trackLabel, Align.OUTSIDE_BOTTOM_LEFT)
                .done();
        //time and distance
        timeLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
                .align(panelCell, Align.TOP_LEFT, 300, -90)
                .done();
        // In the right-hand value column; the speed and time values hang below it.
        distanceLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
                .align(panelCell, Align.TOP_RIGHT, -70, -90)
                .done();
        // Record badges start hidden beside the value labels; each subclass decides which ones to
        // show.
        newRecordImage = Widgets.newImageOnWithAsset(this, controls.new_record)
                .align(distanceLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
                .hide()
                .done();
        //speed and top speed
        speedLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).text((short) 250)
                .align(timeLabel, Align.OUTSIDE_BOTTOM_LEFT)
                .done();
        // The value column on the right mirrors the label column on the left, each entry sitting
        // below the one before.
        speedValueLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
                .align(distanceLabel, Align.OUTSIDE_BOTTOM_RIGHT)
                .done();

        newRecordImageTwo = Widgets.newImageOnWithAsset(this, controls.new_record)
                .align(speedValueLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
                .hide()
                .done();

        topSpeedLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).text((short) 251)
                .align(speedLabel, Align.OUTSIDE_BOTTOM_LEFT)
                .done();


        timeValueLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
                .align(speedValueLabel, Align.OUTSIDE_BOTTOM_RIGHT)
                .done();

        bestRecordImage = Widgets.newImageOnWithAsset(this, controls.new_record)
                .align(timeValueLabel, Align.OUTSIDE_CENTER_RIGHT, 5, 0)
                .hide()
                .done();
        // Sized to panelCell's width and height and centered on it, shifted 10 units left;
        // subclasses toggle its visibility by result.
        loseImage = Widgets.newImageOnWithAsset(this, controls.result_side_light_PATCH)
                .size(panelCell.getWidth(), panelCell.getHeight())
                .align(panelCell, Align.CENTER, -10, 0)
                .done();
    }

    /**
     * Shows the stats row and sets its points; call it after refresh, which hides the row.
     */
    public final void setProgress(final int progress) {
        UiHelper.setVisible(true, statsPanel);
        statsPanel.setPoints(progress);
    }

    /**
     * Links the model through the base link; an override here also changes what link does.
     */
    public void bindResult(RaceResultHolder raceData) {
        super.link(raceData);
    }

    @Override
    public void link(final RaceResultHolder model) {
        // Delegates to bindResult, so both entry points end in the base link.
        bindResult(model);
    }

    @Override
    public void refresh() {
        // The base refresh runs first, and the stats row is then hidden until setProgress shows
        // it.
        super.refresh();
        UiHelper.setVisible(false, statsPanel);
    }
}

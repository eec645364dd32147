/*
 * Lets the player choose a bike from a carousel of their bikes, with a title strip above it.
 * Picking a bike updates the title and the player's chosen bike, and refresh brings both back in
 * line with the linked bike.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.garage.BikeCarousel;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

public final class RaceDetailPanel extends LinkModelGroup<Bike> {
    private CCell frame = Widgets.wrapActorOn(this, new CCell()).size(400, 315).hide().copyDimension().done();

    RaceTitlePanel titlePanel = Widgets.wrapActorOn(this, new RaceTitlePanel()).align(frame, Align.CENTER_TOP).done();
    /**
     * 255 tall below the 60-tall title panel, which together fill the 315-high frame.
     */
    private CCell detailCell = Widgets.wrapActorOn(this, new CCell()).color(0x888787FF).size(400, 255).align(titlePanel, Align.OUTSIDE_CENTER_BOTTOM).done();
    /**
     * Drawn at 0.6 scale, 75 above the bottom of the detail cell, leaving room for the list button
     * placed 10 above that bottom.
     */
    private BikeCarousel overlay = Widgets.wrapActorOn(this, new BikeCarousel()).scale(0.6f).align(detailCell, Align.CENTER_BOTTOM, 0, 75).done();
    private MenuButton bikeListButton = Widgets.wrapActorOn(this, new MenuButton()).align(detailCell, Align.CENTER_BOTTOM, 0, 10).done(MenuButtonType.GAME_MODES_PLAYER_BIKE_LIST);

    public RaceDetailPanel() {
        overlay.link(AppCore.getService(PlayerApi.class).getBikes());
        overlay.getBikeList().refresh();
        // Each selection both retitles the panel and stores the bike as the player's bike.
        overlay.setSelectionListener(new Callback<Bike>() {

            @Override
            public void call(Bike model) {
                titlePanel.setModel(model);
                PlayerApi playerApi = AppCore.getService(PlayerApi.class);
                playerApi.setPlayerBike(model);
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        titlePanel.setModel(model);
        overlay.selectItem(model);
    }
}

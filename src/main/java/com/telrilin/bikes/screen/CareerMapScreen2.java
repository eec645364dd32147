/*
 * Shows a career map with one pin per MapLocation and a distance selector under the top bar.
 * Choosing a distance shows the wait overlay and fetches tournament stages. The fetch result then
 * updates every pin's state, the resource panel and any visible tournament dialog. Clicking a pin
 * opens a RaceTournamentScreen popup for the current distance, the pin's level and the matching
 * stage. show() locks all pins until the fetch answers; notices refresh resources and remove a
 * visible dialog when an upgrade level changes.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.Callback;
import cm.common.util.Refreshables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Region.career_map;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocationState;
import com.telrilin.bikes.screen.tournament.rewards.RaceTournamentScreen;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.tournament.DistanceResourcePanel;
import com.telrilin.bikes.ui.components.tournament.MapLocationPin;
import com.telrilin.bikes.ui.components.tournament.ModelInfoPanel;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

public final class CareerMapScreen2 extends BaseMenuScreen {

    public MenuButton leaderboardButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, Align.CENTER)
            .done(MenuButtonType.TOURNAMENT_LEADER_BOARD_SCREEN);
    DistanceResourcePanel distanceSelector = Widgets.wrapActor(this, new DistanceResourcePanel()).align(topBar, Align.OUTSIDE_CENTER_BOTTOM, 0, 10).done();
    MapLocationPin[] locationButtons = Widgets.newMultiBuilder(this, MapLocationPin.class, MapLocation.values()).getActors();
    private ModelInfoPanel tournamentInfo = Widgets.wrapActor(this, new ModelInfoPanel()).align(bottomBar, Align.CENTER_LEFT, 15, 0).done();

    /**
     * Last tournament popup opened from a pin; it is null until the first click and is kept
     * afterwards so fetch results and notices can update or remove it.
     */
    RaceTournamentScreen tournamentDialog;

    TournamentApi tournamentApi = AppCore.getService(TournamentApi.class);

    public CareerMapScreen2() {
        setBackgroundImage(career_map.map_bg);

        // actions
        Click.setClick(new Callback<MapLocationPin>() {
            @Override
            public void call(MapLocationPin pin) {
                // open tournament
                TournamentStage tournamentModel = tournamentApi.getStage(distanceSelector.getDistance(), pin.getModel().getLevel());
                tournamentDialog = new RaceTournamentScreen();
                // Parameters go in as key, value pairs; after a refetch the stage is looked up
                // again with the dialog's race level.
                tournamentDialog.setParameters("RACE_DISTANCE", distanceSelector.getDistance(), "RACE_LEVEL",
                        pin.getModel().getLevel(), "TOURNAMENT_STAGE", tournamentModel);
                screenApi.showPopup(tournamentDialog);
            }
        }, locationButtons);

        distanceSelector.setDistanceListener(new Callback<Distance>() {
            @Override
            public void call(Distance distance) {
                selectDistance(distance);
            }
        });

        NoticeListener.consumeEventsFor(this, TournamentApi.class, UpgradeApi.class);
    }

    private void selectDistance(final Distance distance) {
        waitOverlay.show();
        tournamentApi.fetchStages(new Callback() {
            @Override
            public void call(Object data) {
                // The overlay is hidden as soon as the fetch answers, before the pin and dialog
                // updates run in the Runnable handed to AppCore.removeCallback.
                waitOverlay.hide();
                AppCore.removeCallback(new Runnable() {
                    @Override
                    public void run() {
                        for (MapLocationPin pin : locationButtons) {
                            // Pin states use the distance captured when the fetch started, while
                            // the dialog below is refiltered with the selector's distance at the
                            // time the update runs.
                            pin.setState(tournamentApi.getMapLocationState(pin.getModel(), distance));
                        }
                        distanceSelector.refreshResources();
                        if (tournamentDialog != null && tournamentDialog.isVisible()) {
                            TournamentStage tournamentStage = tournamentApi.getStage(distanceSelector.getDistance(),
                                    tournamentDialog.getRaceLevel());
                            tournamentDialog.filterByStage(tournamentStage);
                        }
                    }
                });
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        Refreshables.refreshAll(locationButtons);
        for (MapLocationPin pin : locationButtons) {
            // Every pin starts LOCKED so that states from an earlier visit are not shown while the
            // fetch started below is pending.
            pin.setState(MapLocationState.LOCKED);
        }
        distanceSelector.refreshResources();
        selectDistance(distanceSelector.getDistance());
        tournamentInfo.setModel(tournamentApi.getWeeklyRewardTime());
    }

    @Override
    public final void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(PlayerApi.resourcesChanged)) {
            distanceSelector.refreshResources();
        }
        if (notice.matchesId(UpgradeApi.LEVEL_CHANGED_NOTICE)) {
            // Only a visible dialog is removed; the player reopens it from a pin.
            if (tournamentDialog != null && tournamentDialog.isVisible()) {
                tournamentDialog.remove();
            }
        }
    }
}

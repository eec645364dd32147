/*
 * Shows a tournament map of location pins for the distance chosen in the top bar, and opens a
 * stage popup when a pin is clicked. On show, every pin is first set LOCKED, then stages are
 * fetched through the tournament API. When the fetch callback fires, the work posted through
 * App.run sets each pin's state for the requested distance and refreshes the top bar and any
 * visible popup. Changing the distance in the top bar runs the same fetch, and resource-change
 * notices refresh the top bar.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeHandler;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Refresh;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.TimerWatch;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.screen.popup.tournament.TournamentStagePopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.tournament.TournamentLocationPinComponent;
import com.telrilin.bikes.ui.components.tournament.TournamentTopBarComponent;
import com.telrilin.bikes.ui.components.tournament.TournamentTopRewardComponent;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

public final class TournamentLocationScreen extends MenuScreen {

    public MenuButton weeklyTop = Create.actor(this, new MenuButton()).
            align(bottomPanel, CreateHelper.Align.CENTER).done(MenuButtonType.TOURNAMENT_LEADER_BOARD_SCREEN);

    TournamentTopBarComponent topBarComponent = Create.actor(this, new TournamentTopBarComponent())
            .align(currencyPanel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, 10).done();

    /**
     * One pin is created for each CareerLocationStage.MapLocation value, and this array is what
     * the click handler, show and the fetch callback iterate over.
     */
    TournamentLocationPinComponent[] pins = Create.array(this, TournamentLocationPinComponent.class,
            CareerLocationStage.MapLocation.values()).done();
    TournamentApi tournamentApi = App.get(TournamentApi.class);
    /**
     * Holds the popup most recently opened from a pin; it stays null until the first pin click,
     * which is why the fetch callback checks it before use.
     */
    TournamentStagePopup tournamentStagePopup;
    private TournamentTopRewardComponent topRewardComponent = Create.actor(this, new TournamentTopRewardComponent()).
            align(bottomPanel, CreateHelper.Align.CENTER_LEFT, 15, 0).done();

    public TournamentLocationScreen() {
        // background image
        setBackground(Region.career_map.map_bg);

        // set custom handler for pin clicks
        Click.setItemsClickCallable(new Callable.CP<TournamentLocationPinComponent>() {
            @Override
            public void call(TournamentLocationPinComponent value) {
                // The stage comes from the top bar's current distance and the clicked pin's level;
                // each click builds a new popup that replaces the stored one.
                TournamentStage tournamentStage = tournamentApi.getStage(topBarComponent.getDistance(), value.getModel().getLevel());
                tournamentStagePopup = new TournamentStagePopup();
                tournamentStagePopup.setParams("RACE_DISTANCE",
                        topBarComponent.getDistance(), "RACE_LEVEL", value.getModel().getLevel(),
                        "TOURNAMENT_STAGE", tournamentStage);
                screenApi.showPopup(tournamentStagePopup);

            }
        }, pins);
        topBarComponent.setDistanceChangedListener(new Callable.CP<Distance>() {
            @Override
            public void call(Distance distance) {
                requestTournamentStages(distance);
            }
        });
        // Subscribes this screen to notices from TournamentApi.
        NoticeHandler.consumeEventsFor(this, TournamentApi.class);
    }

    @Override
    public void show() {
        super.show();
        Refresh.Methods.refresh(pins);
        // Pins are reset to LOCKED before the fetch, so no state from an earlier visit or distance
        // shows while the request is pending.
        for (TournamentLocationPinComponent pin : pins) {
            pin.setState(CareerLocationStage.MapLocationState.LOCKED);
        }
        topBarComponent.refresh();
        requestTournamentStages(topBarComponent.getDistance());
        // The weekly reward countdown starts from the remaining time read at this moment, so a new
        // watch is linked on every show.
        topRewardComponent.link(TimerWatch.start(tournamentApi.getWeeklyRewardTime().remaining()));
    }

    /**
     * The distance is fixed when the request starts: if the user switches distance again before
     * the callback, pins get states for this distance while the popup re-reads the top bar's
     * current one.
     */
    private void requestTournamentStages(final Distance distance) {
        loadingComponent.startAnimation();
        tournamentApi.fetchStages(new Callback() {
            @Override
            public void call(Object value) {
                loadingComponent.stopAnimation();
                // The loading animation is stopped directly in the callback, while the pin, top
                // bar and popup updates are posted through App.run.
                App.run(new Runnable() {
                    @Override
                    public void run() {
                        for (TournamentLocationPinComponent pin : pins) {

                            pin.setState(tournamentApi.getMapLocationState(pin.getModel(), distance));
                        }
                        topBarComponent.refresh();

                        // Only a popup that is still visible gets a new stage, looked up with the
                        // level it was opened for.
                        if (tournamentStagePopup != null  && tournamentStagePopup.isVisible()) {
                            TournamentStage stage = tournamentApi.getStage(topBarComponent .getDistance(), tournamentStagePopup.getLevel());
                            tournamentStagePopup.setStage(stage);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(PlayerApi.resourcesChanged)) {
            topBarComponent.refresh();
        }
    }
}

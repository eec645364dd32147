/*
 * Lets the player start a race for one tournament stage. The constructor builds the panels, a
 * stage list ordered from SEVEN down to ONE, and a race button priced at one ticket. On each
 * opening, unblocked reads "RACE_DISTANCE", "RACE_LEVEL" and "TOURNAMENT_STAGE" from the open
 * params to set the distance, the title, the bikes of that level and the stage marks. selectedBike
 * outlives openings. A race click charges the price through PlayerApi and, on success, hands the
 * distance, TOURNAMENT mode and the chosen bike to RaceLoaderApi.
 */
package com.telrilin.bikes.screen.popup.tournament;

import com.telrilin.bikes.api.RaceOptions;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Selection;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.bikes.BikeNameComponent;
import com.telrilin.bikes.ui.components.bikes.BikeScrollPanel;
import com.telrilin.bikes.ui.components.racemodes.DistanceSelectionButton;
import com.telrilin.bikes.ui.components.tournament.AddTicketComponent;
import com.telrilin.bikes.ui.components.tournament.StageItemComponent;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;

import java.util.List;

public final class TournamentStagePopup extends GenericPopup {
    private CCell topPanel;
    private AddTicketComponent addTicketComponent;
    private BikeScrollPanel bikeScrollPanel;
    private BikeNameComponent bikeNameComponent;
    private CCell bottomPanel;
    private MenuButton raceBtn;
    private CCell stageItemsBg;
    private ViewItemsMenu<TournamentStage, StageItemComponent> stageItems;
    /**
     * Null until the first unblocked picks a bike, and kept across openings after that.
     */
    private Bike selectedBike;
    private Distance distance;
    /**
     * Level from the last opening, which getLevel returns.
     */
    private int level;
    private DistanceSelectionButton distanceBtn;

    public TournamentStagePopup() {
        super("", 950, 700);

        topPanel = Create.actor(this, new CCell()).size(918, 60).color(127).align(bg, CreateHelper.Align.CENTER_TOP, 0, -82).done();
        addTicketComponent = Create.actor(this, new AddTicketComponent()).align(topPanel, CreateHelper.Align.CENTER_RIGHT, -20, 0).done();

        bikeScrollPanel = Create.actor(this, new BikeScrollPanel()).align(bg, CreateHelper.Align.BOTTOM_LEFT, 20, 173).done();
        bikeNameComponent = Create.actor(this, new BikeNameComponent()).align(bikeScrollPanel, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 50).done();

        bottomPanel = Create.actor(this, new CCell()).size(918, 100).color(127).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 30).done();
        raceBtn = Create.actor(this, new MenuButton()).align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -10, 0)
                .done(MenuButtonType.RACE);

        stageItemsBg = Create.actor(this, new CCell()).size(260, 380).color(127).align(bg, CreateHelper.Align.CENTER_RIGHT, -20, -8).done();
        stageItems = Create.actor(this, new ViewItemsMenu<TournamentStage, StageItemComponent>(StageItemComponent.class))
                .align(stageItemsBg, CreateHelper.Align.CENTER).done(TournamentStage.SEVEN, TournamentStage.SIX, TournamentStage.FIVE,
                        TournamentStage.FOUR, TournamentStage.THREE, TournamentStage.TWO, TournamentStage.ONE);
        stageItems.setItemsOffset(5);

        distanceBtn = Create.actor(this, new DistanceSelectionButton()).align(topPanel, CreateHelper.Align.CENTER_LEFT, 20, 0).done();

        // Keeps the name label in step as the player scrolls through bikes. unblocked also links
        // the name directly for the starting bike.
        bikeScrollPanel.setBikeChangedListener(new Callable.CP<Bike>() {
            @Override
            public void call(Bike newBike) {
                bikeNameComponent.link(newBike);
            }
        });
        raceBtn.addListener(new Click() {
            @Override
            public void click() {
                // The race is prepared only when chargeResource returns true for the one-ticket
                // cost set below; otherwise the click does nothing.
                if (App.get(PlayerApi.class).chargeResource(raceBtn.getValue())) {
                    RaceOptions options = new RaceOptions();
                    // The bike is read from the panel at click time and stored. unblocked later
                    // compares this stored bike against the new level's bikes.
                    selectedBike = bikeScrollPanel.getBikePanel().getModel();
                    options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, selectedBike);

                    // distance holds the value set by the last unblocked, so the popup must have
                    // been opened with "RACE_DISTANCE" before a race can start.
                    App.get(RaceLoaderApi.class).loadRace(distance, GameMode.TOURNAMENT, options);
                }
            }
        });

        // The click handler charges whatever value the button holds, so this object is the race's
        // entry price.
        ResourceValue value = new ResourceValue(ResourceValue.ResourceType.TICKET, 1);
        raceBtn.setValue(value);
    }

    @Override
    protected void unblocked() {
        super.unblocked();
        distance = (Distance) getOpenParam("RACE_DISTANCE");
        distanceBtn.link(distance);
        distanceBtn.setSelected(true);
        distanceBtn.setTouchable(Touchable.disabled);

        // "RACE_LEVEL" must be present, because the cast result is unboxed into an int and a null
        // throws NullPointerException.
        level = (Integer) getOpenParam("RACE_LEVEL");
        // The title is the localized string followed by the level, for example the string plus "
        // 3" for level 3.
        setTitle(String.format("%s %d", LocaleApi.get((short) 236), level));

        List<Bike> bikes = App.get(PlayerApi.class).getBikesByLevel(level);
        bikeScrollPanel.link(bikes);
        // The first opening picks the first bike of this level, so the list must not be empty.
        // Later openings keep the bike from the last race when it belongs to this level.
        if (selectedBike == null || !bikes.contains(selectedBike)) {
            selectedBike = bikes.get(0);
        }
        bikeNameComponent.link(selectedBike);
        bikeScrollPanel.setCurrentBike(selectedBike);

        TournamentStage stage = (TournamentStage) getOpenParam("TOURNAMENT_STAGE");
        setStage(stage);
    }

    /**
     * Selects the item whose model is the given stage, and marks as completed each item whose
     * value is below the stage's. With a stage of value 3, the items of value 1 and 2 are
     * completed and the rest are not. A null stage fails on getValue.
     */
    public void setStage(TournamentStage stage) {
        Selections.selectByModel(stage, stageItems.getViewItems());
        for (StageItemComponent comp : stageItems.getViewItems()) {
            comp.setCompleted(comp.getModel().getValue() < stage.getValue());
        }
    }

    public int getLevel() {
        return level;
    }

    /**
     * Seconds since addTicketComponent was last refreshed.
     */
    private float timeToRefresh;
    @Override
    public void act(float delta) {
        super.act(delta);
        timeToRefresh += delta;
        // A refresh runs once the total exceeds 0.5 seconds. Resetting to 0 drops any overshoot:
        // frame deltas of 0.3 and 0.3 refresh at 0.6, and the next count starts from 0.
        if (timeToRefresh > 0.5f) {
            addTicketComponent.refresh();
            timeToRefresh = 0;
        }
    }
}

/*
 * Runs the scripted first race of the tutorial. While TutorialApi.isEnabled() is false and the
 * stage is STAGE_1, a transition toward the garage triggers a tutorial race. A player bike and an
 * opponent bike are built and upgraded, and the opponent's mods, scripted shifts, start RPM,
 * colours and precomputed time are put into RaceOptions. RaceLoaderApi then loads a
 * quarter-distance TUTORIAL_RACE. A later transition to the quick race result screen is rerouted
 * to the garage, the tutorial is completed, and a welcome popup is queued for the garage.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import com.telrilin.bikes.api.RaceOptions;
import cm.common.gdx.ColorHelper;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.app.App;

import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.logic.RaceTimeCalculator;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.popup.WelcomePopup;
import com.telrilin.bikes.screen.race.QuickRaceResultScreen;
import com.telrilin.drbikes.server.protocol.bike.TBike;
import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceActionType;
import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.ArrayList;

public class TutorialScreenFilter extends ScreenFilter {
    /**
     * Looked up once in the constructor, so TutorialApi must be registered before this filter is
     * created.
     */
    private TutorialApi tutorialApi;

    public TutorialScreenFilter() {
        tutorialApi = App.get(TutorialApi.class);
    }

    @Override
    public final void applyFilter(ScreenApi screens, ScreenContext sc) {
        if (!tutorialApi.isEnabled()) {
            TutorialApi.TutorialStage stage = tutorialApi.getCurrentStage();
            switch (stage) {
                case STAGE_1:
                    if (sc.nextScreenType == GarageScreen.class) {
                        // The player bike is a new Bike for a fixed model id, not a bike from the
                        // player's garage. It gets the first leaf NITROUS and ENGINE upgrades,
                        // each installed and then set active.
                        BikeInfo bikeInfoById = App.get(BikeApi.class).findInfo(BikeApi.BikeNameId.CASTIGLIONI.id);
                        Bike playerBike = new Bike(bikeInfoById);
                        UpgradeApi upgradeApi = App.get(UpgradeApi.class);
                        Upgrade upgrade = upgradeApi.getFirstLeafUpgrade(playerBike, UpgradeType.NITROUS);
                        UpgradeHelper.getInstance().installUpgrade(playerBike, upgrade);
                        UpgradeHelper.getInstance().setActiveState(playerBike, upgrade);
                        upgrade = upgradeApi.getFirstLeafUpgrade(playerBike, UpgradeType.ENGINE);
                        UpgradeHelper.getInstance().installUpgrade(playerBike, upgrade);
                        UpgradeHelper.getInstance().setActiveState(playerBike, upgrade);

                        final RaceOptions options = new RaceOptions();
                        options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, playerBike);

                        // The opponent gets the first leaf EXHAUST upgrade, installed and
                        // activated, plus a random body colour.
                        Bike opponent = new Bike(App.get(BikeApi.class).findInfo(BikeApi.BikeNameId.BUSA.id));
                        upgrade = App.get(UpgradeApi.class).getFirstLeafUpgrade(opponent, UpgradeType.EXHAUST);
                        UpgradeHelper.getInstance().installUpgrade(opponent, upgrade);
                        UpgradeHelper.getInstance().setActiveState(opponent, upgrade);
                        opponent.setColor(ColorHelper.getRandomRGBAColor());

                        // save opponent mods
                        ArrayList<ModInfo> mods = new ArrayList<ModInfo>();
                        // Upgrade mods come first in the list, then tune mods. The same list is
                        // stored as OPPONENT_MODS and passed to the time calculation, so both use
                        // identical mods.
                        UpgradeHelper.getInstance().getUpgradeMods(opponent, mods);
                        UpgradeHelper.getInstance().getTuneMods(opponent, mods);

                        ArrayList<TRaceAction> opponentActions = new ArrayList<TRaceAction>();
                        // These two upshifts are the opponent's whole scripted input; the same
                        // list feeds OPPONENT_ACTIONS and the time calculation.
                        opponentActions.add(new TRaceAction(TRaceActionType.SHIFT_UP, 3000));
                        opponentActions.add(new TRaceAction(TRaceActionType.SHIFT_UP, 3010));

                        options.put(RacingApi.RaceOptionsKeys.OPPONENT_ACTIONS, opponentActions);

                        int startRPM = 6000;
                        options.put(RacingApi.RaceOptionsKeys.OPPONENT_START_RPM, startRPM);

                        options.put(RacingApi.RaceOptionsKeys.OPPONENT_MODS, mods);
                        options.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE, opponent);

                        int opponentCostumeColor = ColorHelper.getRandomRGBAColor();
                        options.put(RacingApi.RaceOptionsKeys.OPPONENT_COSTUME_COLOR, opponentCostumeColor);

                        // The opponent's id is narrowed to short, so an id above Short.MAX_VALUE
                        // would wrap. The level is mapped through TBikeLevel.findByValue, and the
                        // second argument is null.
                        TBike tBike = new TBike((short) opponent.bikeInfo.id, null, TBikeLevel.findByValue(opponent.getLevel()));
                        TRaceData data = new TRaceData(tBike, Distance.QUARTER.tDistance, opponentActions);
                        // calculate opponent time
                        int time = RaceTimeCalculator.getRaceTime(opponent.bikeInfo, data, mods);
                        // The race receives an opponent time worked out ahead of time from the
                        // same bike, actions, mods and quarter distance.
                        options.put(RacingApi.RaceOptionsKeys.OPPONENT_TIME, time);

                        RaceLoaderApi raceLoaderApi = App.get(RaceLoaderApi.class);
                        // The garage transition itself is not changed here; only the race load is
                        // started.
                        raceLoaderApi.loadRace(Distance.QUARTER, GameMode.TUTORIAL_RACE, options);
                    } else if (sc.nextScreenType == QuickRaceResultScreen.class) {
                        // Changing sc.nextScreenType reroutes this transition from the result
                        // screen to the garage.
                        sc.nextScreenType = GarageScreen.class;
                        // The tutorial is marked complete before the welcome popup is queued for
                        // the garage.
                        App.get(TutorialApi.class).complete();
                        WelcomePopup welcomePopup = new WelcomePopup();
                        screens.showPopup(welcomePopup, GarageScreen.class);
                    }
                // STAGE_1 falls through to default, which only breaks; other stages do nothing.
                default:
                    break;
            }
        }
    }
}

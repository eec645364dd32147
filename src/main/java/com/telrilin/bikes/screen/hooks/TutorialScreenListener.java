/*
 * Scripts the first tutorial stage from screen transitions. In STAGE_1, heading to
 * BikeGarageScreen builds and loads a fixed race between the player's bike and a scripted
 * opponent, whose finish time is computed from the same actions it will replay. Heading to
 * RaceResultScreen instead redirects to the garage, marks the tutorial complete and chains a
 * TournamentScreen popup with the policy popup. Nothing runs while TutorialApi.isEnabled() is
 * true.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.app.AppCore;

import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceOptions;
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
import com.telrilin.bikes.screen.BikeGarageScreen;
import com.telrilin.bikes.screen.popup.PolicyPopup;
import com.telrilin.bikes.screen.popup.TournamentScreen;
import com.telrilin.bikes.screen.race.RaceResultScreen;
import com.telrilin.drbikes.server.protocol.bike.TBike;
import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceActionType;
import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.ArrayList;

public class TutorialScreenListener extends ScreenPlugin {

    /**
     * Looked up once, when the listener is constructed.
     */
    private TutorialApi tutorialApi = AppCore.getService(TutorialApi.class);

    @Override
    public final void updateScreen(ScreenApi api, ScreenContext context) {
        if (tutorialApi.isEnabled())
            return;

        TutorialApi.TutorialStage currentStage = tutorialApi.getCurrentStage();

        // Only STAGE_1 has a case; every other stage leaves the transition untouched.
        switch (currentStage) {
            case STAGE_1:
                if (context.nextScreenType == BikeGarageScreen.class) {
                    // select bike
                    BikeInfo bikeInfo = AppCore.getService(BikeApi.class).findInfo(BikeApi.BikeNameId.CASTIGLIONI.id);
                    // The player's bike gets the first leaf upgrade of NITROUS and then of ENGINE,
                    // each installed before it is made active.
                    Bike myBike = new Bike(bikeInfo);
                    // add NITROUS1
                    UpgradeApi upgradeApi = AppCore.getService(UpgradeApi.class);
                    Upgrade nitrousUpgrade = upgradeApi.getFirstLeafUpgrade(myBike, UpgradeType.NITROUS);
                    UpgradeHelper.getInstance().installUpgrade(myBike, nitrousUpgrade);
                    UpgradeHelper.getInstance().setActiveState(myBike, nitrousUpgrade);
                    // add ENGINE1
                    UpgradeApi upgradeApi2 = AppCore.getService(UpgradeApi.class);
                    Upgrade engineUpgrade = upgradeApi2.getFirstLeafUpgrade(myBike, UpgradeType.ENGINE);
                    UpgradeHelper.getInstance().installUpgrade(myBike, engineUpgrade);
                    UpgradeHelper.getInstance().setActiveState(myBike, engineUpgrade);

                    RaceOptions raceOptions = new RaceOptions();
                    raceOptions.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, myBike);

                    // The opponent is a BUSA with the first EXHAUST leaf upgrade, installed and
                    // activated the same way, plus a random colour.
                    Bike opponentOne = new Bike(AppCore.getService(BikeApi.class).findInfo(BikeApi.BikeNameId.BUSA.id));
                    UpgradeApi upgradeApi3 = AppCore.getService(UpgradeApi.class);
                    Upgrade exhaustUpgrade = upgradeApi3.getFirstLeafUpgrade(opponentOne, UpgradeType.EXHAUST);
                    UpgradeHelper.getInstance().installUpgrade(opponentOne, exhaustUpgrade);
                    UpgradeHelper.getInstance().setActiveState(opponentOne, exhaustUpgrade);
                    opponentOne.setColor(ColorUtils.randomColor());

                    ArrayList<ModInfo> mods = new ArrayList<ModInfo>();
                    // Mods are read only after the exhaust is installed, so they include it; this
                    // one list feeds both OPPONENT_MODS and the time calculation.
                    UpgradeHelper.getInstance().getUpgradeMods(opponentOne, mods);
                    UpgradeHelper.getInstance().getTuneMods(opponentOne, mods);

                    ArrayList<TRaceAction> actions = new ArrayList<TRaceAction>();
                    // The opponent's scripted inputs are two SHIFT_UP actions at 3000 and 3010.
                    // The same list object is stored in the options and passed to
                    // RaceTimeCalculator, so the computed time matches what the opponent replays.
                    actions.add(new TRaceAction(TRaceActionType.SHIFT_UP, 3000));
                    actions.add(new TRaceAction(TRaceActionType.SHIFT_UP, 3010));
                    raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_ACTIONS, (Object) actions);
                    raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_START_RPM, Integer.valueOf(6000));
                    raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_MODS, (Object) mods);
                    raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE, opponentOne);
                    raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_COSTUME_COLOR, Integer.valueOf(ColorUtils.randomColor()));

                    // opponent time
                    int opponentTime = RaceTimeCalculator.getRaceTime(opponentOne.bikeInfo,
                            new TRaceData(new TBike((short) opponentOne.bikeInfo.id, null,
                                    TBikeLevel.findByValue(UpgradeHelper.getInstance().getUpgradeLevel(opponentOne))),
                                    Distance.QUARTER.tDistance, actions), mods);
                    // The time is computed from the opponent's bike info, a TRaceData and the
                    // mods. The TRaceData holds the bike id cast to short, the upgrade level
                    // mapped through TBikeLevel.findByValue, the QUARTER distance and the actions.
                    raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_TIME, Integer.valueOf(opponentTime));
                    // Loaded at QUARTER distance, the same distance OPPONENT_TIME was computed
                    // for, in TUTORIAL_RACE mode.
                    AppCore.getService(RaceLoaderApi.class).loadRace(Distance.QUARTER, GameMode.TUTORIAL_RACE, raceOptions);
                } else if (context.nextScreenType == RaceResultScreen.class) {
                    // Rewrites the transition's target in the shared context, so the player lands
                    // in the garage instead of on the result screen.
                    context.nextScreenType = BikeGarageScreen.class;
                    AppCore.getService(TutorialApi.class).complete();
                    // Shown over BikeGarageScreen; once it is hidden, its callback opens the
                    // policy popup, so the two appear one after the other.
                    TournamentScreen popup = new TournamentScreen();
                    popup.setOnHidden(new Runnable() {
                        @Override
                        public void run() {
                            PolicyPopup.openPolicyPopup();
                        }
                    });
                    api.showPopup(popup, BikeGarageScreen.class);
                }
                break;
        }
    }
}

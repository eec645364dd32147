/*
 * The game-mode selection menu. Clicking a mode pin in the selection panel shows that mode's
 * details in the switcher panel, and the switcher calls back into call(GameMode) when the player
 * starts a mode. Starting a mode either opens that mode's own screen or builds RaceOptions for the
 * race loader. For a quick race it builds an opponent by activating upgrades until its estimated
 * time drops below a randomized threshold based on the player's time. Notices about the bike,
 * resources, battle counts and ticket timers refresh the info panel.
 */
package com.telrilin.bikes.screen;

import com.telrilin.bikes.api.RaceOptions;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeHandler;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.BetAndRaceApi;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.RidersBattleApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.RaceTimeCalculator;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.ui.components.race2.GameModeSwitcher;
import com.telrilin.bikes.ui.components.race2.RaceSelectionPanel;

import java.util.ArrayList;

public class GameModesScreen extends MenuScreen implements Callback<GameMode> {

    private RaceSelectionPanel selectionPinPanel = Create.actor(this, new RaceSelectionPanel()).done();
    private GameModeSwitcher gameModeInfoPanel = Create.actor(this, new GameModeSwitcher()).align(CreateHelper.Align.BOTTOM_RIGHT, -400, 0).done();

    public GameModesScreen() {
        setBackground(Region.race_selection_bg.mods_bg);
        UiHelper.setVisible(false, bottomPanel);
        // show the info of the clicked mode pin
        Click.setCallableClick(new Callable.CP<GameMode>() {
            @Override
            public void call(GameMode t) {
                gameModeInfoPanel.link(t);
            }
        }, selectionPinPanel.getModeButtons());
        gameModeInfoPanel.setListener(this);

        // Both panels are linked to the same starting mode so the highlighted pin and the shown
        // details agree.
        GameMode mode = GameMode.CAREER;
        selectionPinPanel.link(mode);
        gameModeInfoPanel.link(mode);

        // Registers this screen for notices from the tournament and riders-battle APIs, so their
        // timer and count notices reach consumeNotice.
        NoticeHandler.consumeEventsFor(this, TournamentApi.class, RidersBattleApi.class);
    }

    @Override
    public final void show() {
        super.show();
        // Refreshing on every show picks up changes made while another screen was open.
        gameModeInfoPanel.refresh();
        selectionPinPanel.refresh();
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(PlayerApi.playerBikeChanged)) {
            gameModeInfoPanel.refresh();
        } else if (notice.matchesAnyId(PlayerApi.resourcesChanged, RidersBattleApi.RACE_COUNT_CHANGED,
                TournamentApi.TICKET_TIMER_CHANGED_NOTICE)) {
            if (gameModeInfoPanel != null) gameModeInfoPanel.refresh();
        }
    }

    @Override
    public void call(GameMode t) {
        // The distance comes from the details view of the chosen mode, so every branch below uses
        // the distance currently shown for it.
        Distance selectedDistance = gameModeInfoPanel.viewFor(t).getDistance();
        Log.debug("Selected mode: %s; Dist: %s", t, selectedDistance);
        switch (t) {
        case CAREER:
        case TOURNAMENT:
        case BEST_RACES:
        case FRIENDS:
        case TUTORIAL_RACE:
            screenApi.showScreen(t.screen);
            break;
        case QUICK_RACE: {
            RaceOptions raceOptions = new RaceOptions();
            // fill the player bike
            Bike playerBike = App.get(PlayerApi.class).getSelectedBike();
            // The player's estimated time at this distance is the target the opponent is tuned
            // against.
            int myRaceTime = RaceTimeCalculator.getAIRaceTime(playerBike, selectedDistance.value);

            raceOptions.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, playerBike);
            // generate opponent Bike
            Bike opponent = App.get(BikeApi.class).pickBikeForLevel(playerBike.getLevel());
            assert opponent != null : "opponent null";
            // unlock all and fill opponent bike mods
            UpgradeHelper.getInstance().unlockAllUpgrades(opponent);
            // The label sits on the inner loop, so breaking it ends only the current subtree and
            // moves on to the next upgrade of the opponent. Non-first-level upgrades are activated
            // one at a time and the time is rechecked after each step.
            for (Upgrade upgrade : opponent.upgrades) {
                main:
                for (Upgrade subtreeUpgrade : App.get(UpgradeApi.class).getUpgradeSubtree(upgrade.info)) {
                    if (!subtreeUpgrade.isFirstLevel()) UpgradeHelper.getInstance().setActiveState(opponent, subtreeUpgrade);
                    // check time low then player time
                    int aiRaceTime = RaceTimeCalculator.getAIRaceTime(opponent, selectedDistance.value);
                    // Stops when the opponent beats the jittered threshold. For example, with
                    // myRaceTime 10000 and random -100, the threshold is 10100, so an aiRaceTime
                    // of 10050 ends the subtree.
                    if (myRaceTime + 200 + CalcUtils.random(-500, 500) > aiRaceTime) {
                        break main;
                    }
                }
            }
            // Upgrade mods and tune mods go into one list that is passed with the opponent bike.
            ArrayList<ModInfo> mods = new ArrayList<ModInfo>();
            UpgradeHelper.getInstance().getUpgradeMods(opponent, mods);
            UpgradeHelper.getInstance().getTuneMods(opponent, mods);
            raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_MODS, mods);
            raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE, opponent);
            // The time is recomputed after tuning, so the stored opponent time matches the final
            // upgrade state.
            int aiTime = RaceTimeCalculator.getAIRaceTime(opponent, selectedDistance.value);
            raceOptions.put(RacingApi.RaceOptionsKeys.OPPONENT_TIME, aiTime);
            App.get(RaceLoaderApi.class).loadRace(selectedDistance, t, raceOptions);
            break;
        }
        case FACE_TO_FACE: {
            RaceOptions raceOptions = new RaceOptions();
            // Face-to-face passes only the player's bike; no opponent is prepared here.
            raceOptions.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, App.get(PlayerApi.class).getSelectedBike());
            App.get(RaceLoaderApi.class).loadRace(selectedDistance, t, raceOptions);
            break;
        }
        case RIDERS_BATTLE: {
            RaceOptions raceOptions = new RaceOptions();
            App.get(RaceLoaderApi.class).loadRace(selectedDistance, t, raceOptions);
            break;
        }
        case BET_AND_RACE:
            // Bet-and-race is started by its own API with only the distance, not through the race
            // loader.
            App.get(BetAndRaceApi.class).startBetRace(selectedDistance);
            break;
        // Any other mode does nothing when selected.
        default:
            break;
        }
    }
}

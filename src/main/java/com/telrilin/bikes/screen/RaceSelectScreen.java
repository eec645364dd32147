/*
 * Shows a race-mode selection screen: a panel of mode buttons and a distance switcher. Clicking a
 * mode button only links the switcher to that mode. The switcher reports the chosen mode back
 * through call, which either opens that mode's own screen or builds RaceOptions and loads a race.
 * For QUICK_RACE it builds an AI opponent whose upgrades are raised step by step toward the
 * player's race time. Notices about the bike, resources, battle race count and ticket timer
 * refresh the switcher.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.Callback;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.BetAndRaceApi;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RidersBattleApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceOptions;
import com.telrilin.bikes.api.RacingApi;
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
import java.util.List;

public class RaceSelectScreen extends BaseMenuScreen implements Callback {
    private RaceSelectionPanel modeSelector = Widgets.wrapActor(this, new RaceSelectionPanel()).done();
    GameModeSwitcher distanceSelector = Widgets.wrapActor(this, new GameModeSwitcher()).align(CreateHelper.Align.BOTTOM_RIGHT, -400, 0).done();

    /**
     * The bottom bar is hidden, and both widgets start on CAREER so the panel and the switcher
     * agree.
     */
    public RaceSelectScreen() {
        setBackgroundImage(Region.race_selection_bg.mods_bg);
        UiHelper.setVisible(false, bottomBar);
        Click.setCallableClick(new ModeButtonCallback(this), modeSelector.getModeButtons());
        distanceSelector.setListener(this);
        GameMode active = GameMode.CAREER;
        modeSelector.selectMode(active);
        distanceSelector.link(active);
        // Subscribes to the tournament and riders-battle notices, matching the ids checked in
        // consumeNotice.
        NoticeListener.consumeEventsFor(this, TournamentApi.class, RidersBattleApi.class);
    }

    @Override
    public final void show() {
        super.show();
        distanceSelector.refresh();
        modeSelector.refresh();
    }

    @Override
    public void call(Object passedValue) {
        GameMode mode = (GameMode) passedValue;
        Distance distance = distanceSelector.viewFor(mode).getDistance();
        Logger.info("Selected mode: %s; Dist: %s", mode, distance);
        switch (mode) {
            case CAREER:
            case TOURNAMENT:
            case BEST_RACES:
            case FRIENDS:
            case TUTORIAL_RACE:
                screenApi.showScreen(mode.screen);
                break;

            case QUICK_RACE: {
                RaceOptions options = new RaceOptions();
                Bike player = AppCore.getService(PlayerApi.class).getSelectedBike();
                // The player's computed race time is the target the opponent's upgrades are
                // measured against.
                int playerTime = RaceTimeCalculator.getAIRaceTime(player, distance.value);
                options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, player);
                // The opponent bike is picked for the player's upgrade level and fully unlocked
                // before its parts are raised.
                Bike opponent = AppCore.getService(BikeApi.class).pickBikeForLevel(UpgradeHelper.getInstance().getUpgradeLevel(player));
                assert opponent != null : "opponent null";
                UpgradeHelper.getInstance().unlockAllUpgrades(opponent);
                for (Upgrade upgrade : opponent.upgrades) {
                    // upgrade this part only until the opponent is close enough to the player's time
                    for (Upgrade subupgrade : AppCore.getService(UpgradeApi.class).getUpgradeSubtree(upgrade.info)) {
                        // First-level subupgrades are not activated, but the time check still runs
                        // for them.
                        if (!subupgrade.isFirstLevel()) {
                            UpgradeHelper.getInstance().setActiveState(opponent, subupgrade);
                        }
                        int time = RaceTimeCalculator.getAIRaceTime(opponent, distance.value);
                        // A lower time passes the check. With playerTime 10000 and a random draw
                        // of 300, the limit is 10500, and this subtree stops at the first step
                        // that brings the opponent under 10500. The draw is repeated at every
                        // check, and the break only leaves the current subtree, so the next
                        // upgrade is still visited.
                        if (playerTime + 200 + MathUtils.randomInt(-500, 500) > time) {
                            break;
                        }
                    }
                }
                // The modifiers are collected after tuning, so they match the final upgrade state
                // sent along with the bike and its final time.
                List<ModInfo> modEffects = new ArrayList<ModInfo>();
                UpgradeHelper.getInstance().getUpgradeMods(opponent, modEffects);
                UpgradeHelper.getInstance().getTuneMods(opponent, modEffects);
                options.put(RacingApi.RaceOptionsKeys.OPPONENT_MODS, (Object) modEffects);
                options.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE, opponent);
                int opponentTime = RaceTimeCalculator.getAIRaceTime(opponent, distance.value);
                options.put(RacingApi.RaceOptionsKeys.OPPONENT_TIME, opponentTime);
                AppCore.getService(RaceLoaderApi.class).loadRace(distance, mode, options);
                break;
            }
            case FACE_TO_FACE: {
                RaceOptions options = new RaceOptions();
                // Face to face needs only the player's bike in the options.
                options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, AppCore.getService(PlayerApi.class).getSelectedBike());
                AppCore.getService(RaceLoaderApi.class).loadRace(distance, mode, options);
                break;
            }
            case RIDERS_BATTLE: {
                RaceOptions options = new RaceOptions();
                // Riders battle loads with empty options.
                AppCore.getService(RaceLoaderApi.class).loadRace(distance, mode, options);
                break;
            }
            case BET_AND_RACE:
                // Bet and race is handed to its own API with the chosen distance rather than
                // loaded here.
                AppCore.getService(BetAndRaceApi.class).startBetRace(distance);
                break;

            default:
                break;
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        // Every matched notice refreshes the switcher; the null check is only in the second
        // branch.
        if (notice.matchesId(PlayerApi.playerBikeChanged)) {
            distanceSelector.refresh();
        } else if (notice.matchesAnyId(PlayerApi.resourcesChanged, RidersBattleApi.RACE_COUNT_CHANGED, TournamentApi.TICKET_TIMER_CHANGED_NOTICE)) {
            if (distanceSelector != null) distanceSelector.refresh();
        }
    }

    /**
     * A mode button click only relinks the switcher to that mode; races start through the switcher
     * calling back into the screen's call method.
     */
    static final class ModeButtonCallback implements Callback {
        final RaceSelectScreen screen;
        ModeButtonCallback(RaceSelectScreen screen) {
            this.screen = screen;
        }
        @Override
        public final void call(Object param) {
            GameMode mode = (GameMode) param;
            screen.distanceSelector.link(mode);
        }
    }
}

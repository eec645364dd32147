package com.telrilin.bikes.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.api.screen.ScreenDataStore;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.GameRun;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.RidersBattleApi;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocationState;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.bikes.model.race.RaceRewardHolder;
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.model.upgrades.UpgradeCategory;
import com.telrilin.bikes.screen.BikeGarageScreen;
import com.telrilin.bikes.screen.CareerLocationScreen;
import com.telrilin.bikes.screen.CareerMapScreen;
import com.telrilin.bikes.screen.ChallengesScreen;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.UpgradeScreen;
import com.telrilin.bikes.screen.race.QuickRaceResultScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.ui.components.MapLocationPin;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.race.StartButton;
import com.telrilin.bikes.ui.components.race2.GameModeItem2;
import com.telrilin.bikes.ui.components.race2.RaceSelectionPanel;
import com.telrilin.bikes.ui.components.upgrades.UpgradeCategoryTab;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;
import com.telrilin.dragracingtrucks.game.RacingPhysics.VehicleState;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The local race modes, played from the start by taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class RaceJobsTest {

    /**
     * Mode select, by taps at the centres the screen shows: each pin selects its own mode, whichever
     * pins were tapped before (a tapped item comes to the front), and so does the challenges button
     * below them; the modes with a screen of their own open it from their item and the race button.
     */
    @Test
    public void modeSelect() throws Exception {
        try (GameRun run = GameRun.start()) {
            run.tap(MenuButtonType.GAME_MODES_SCREEN);
            run.waitForScreen(RaceSelectScreen.class);
            assertEquals(8, run.findAll(GameModeItem2.class, item -> true).size());
            for (GameMode mode : new GameMode[] {GameMode.QUICK_RACE, GameMode.BEST_RACES, GameMode.FRIENDS, GameMode.FACE_TO_FACE,
                    GameMode.RIDERS_BATTLE, GameMode.BET_AND_RACE, GameMode.CAREER, GameMode.TOURNAMENT}) {
                tapShown(run, run.find(GameModeItem2.class, item -> item.getModel() == mode));
                assertTrue(mode + ":\n" + run.device.show(), run.find(GameModeItem2.class, item -> item.getModel() == mode).isSelected());
            }
            tapShown(run, (Actor) GameRun.field(run.find(RaceSelectionPanel.class, p -> true), "challengesButton"));
            run.waitForScreen(ChallengesScreen.class);
            run.device.key("BACK");
            run.waitForScreen(RaceSelectScreen.class);
            for (GameMode mode : new GameMode[] {GameMode.CAREER, GameMode.TOURNAMENT, GameMode.BEST_RACES, GameMode.FRIENDS}) {
                tapShown(run, run.find(GameModeItem2.class, item -> item.getModel() == mode));
                run.tap(MenuButtonType.RACE);
                run.waitForScreen(mode.screen);
                run.device.key("BACK");
                run.waitForScreen(RaceSelectScreen.class);
            }
        }
    }

    /** Taps the actor at the centre the screen shows for it (the device's report), as a player would: once it shows (GameRun.awaitUncovered). */
    static void tapShown(GameRun run, Actor actor) {
        run.awaitUncovered(actor);
        Vector2 corner = actor.localToStageCoordinates(new Vector2());
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight())).add(corner).scl(0.5f);
        actor.getStage().stageToScreenCoordinates(centre);
        run.device.tap(centre.x, centre.y);
        run.device.frames(10);
    }

    /** Quick race against the local AI: loads, runs by taps, ends; the result screen shows the times and the reward, which the player keeps. */
    @Test
    public void quickRace() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            RacingApi racing = run.service(RacingApi.class);
            int credits = player.getResource(ResourceType.CREDITS);
            run.openMode(GameMode.QUICK_RACE);
            run.drive(GameMode.QUICK_RACE);
            QuickRaceResultScreen result = (QuickRaceResultScreen) run.screen();
            RaceRewardHolder reward = ((ScreenDataStore) result.getStore()).getCurrentParam("KEY_RACE_REWARD");
            int paid = reward.raceReward.amount.getValue() + reward.shiftBonus.amount.getValue();
            assertTrue(reward.raceReward.amount.getValue() > 0);
            assertTrue(racing.getOpponentTime() > 0 && racing.getPlayerPhysics().getRaceTime() > 0);
            String time = String.valueOf(racing.getPlayerPhysics().getRaceTime() / 1000f);
            assertFalse("the player's time " + time + ":\n" + run.device.show(), run.findAll(Label.class, label -> label.getText().toString().startsWith(time)).isEmpty());
            run.tap((Actor) GameRun.field(result, "continueButton"));
            run.waitForScreen(RaceSelectScreen.class);
            assertTrue(credits + " + " + paid + " -> " + player.getResource(ResourceType.CREDITS), player.getResource(ResourceType.CREDITS) >= credits + paid);
        }
    }

    /** The gas held through the finish and let go while the bike brakes: the bike stops and the result shows. */
    @Test
    public void gasReleasedAfterTheFinish() throws Exception {
        try (GameRun run = GameRun.start()) {
            RacingApi racing = run.service(RacingApi.class);
            run.openMode(GameMode.QUICK_RACE);
            run.waitForScreen(RaceScreen.class);
            StartButton start = run.find(StartButton.class, a -> true);
            Vector2 point = GameRun.screenPoint(start);
            run.device.down(point.x, point.y);
            assertTrue(run.device.show(), run.frameUntil(() -> racing.getPlayerPhysics().getVehicleState() == VehicleState.STOPPING, 6 * GameRun.WAIT_FRAMES));
            run.device.up(point.x, point.y);
            run.waitForScreen(GameMode.QUICK_RACE.resultScreen);
        }
    }

    /**
     * Map with its locations; the first stage races; the win unlocks the next stage and pays the
     * stage's reward. The first stage's rider has the starter bike, driven by the AI, so the
     * player first installs the bike's first nitrous upgrade.
     */
    @Test
    public void career() throws Exception {
        try (GameRun run = GameRun.start()) {
            CareerApi career = run.service(CareerApi.class);
            PlayerApi player = run.service(PlayerApi.class);
            run.tap(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);
            run.waitForScreen(UpgradeScreen.class);
            run.tap(run.find(UpgradeCategoryTab.class, tab -> tab.getModel() == UpgradeCategory.NITROUS));
            run.tap(MenuButtonType.INSTALL_UPGRADE);
            assertEquals(Upgrade.UpgradeState.ACTIVE, player.getSelectedBike().getUpgrade(UpgradeType.NITROUS).children[0].state);
            run.device.key("BACK");
            run.waitForScreen(BikeGarageScreen.class);

            run.openMode(GameMode.CAREER);
            run.waitForScreen(CareerMapScreen.class);
            assertEquals(MapLocation.values().length, run.findAll(MapLocationPin.class, p -> true).size());
            assertEquals(MapLocationState.UNLOCKED, career.getLocationState(MapLocation.NEW_YORK));
            run.tap((Actor) GameRun.field(run.screen(), "detailsButton"));
            run.waitForScreen(CareerLocationScreen.class);
            CareerStage first = career.getLocationStage(MapLocation.NEW_YORK).stages[0];
            assertEquals(CareerStageState.UNLOCKED, first.state);
            int credits = player.getResource(ResourceType.CREDITS);
            run.tap((Actor) GameRun.field(run.screen(), "playButton"));
            run.frameUntil(() -> run.screen() instanceof RaceScreen, GameRun.WAIT_FRAMES);
            run.waitForScreen(RaceScreen.class);
            run.launch();
            run.playRace();
            run.waitForScreen(GameMode.CAREER.resultScreen);

            RacingApi racing = run.service(RacingApi.class);
            assertTrue("won: " + racing.getPlayerPhysics().getRaceTime() + " ms against " + racing.getOpponentTime() + " ms",
                    racing.getOpponentTime() > racing.getPlayerPhysics().getRaceTime());
            assertEquals(CareerStageState.DONE, first.state);
            assertEquals(CareerStageState.UNLOCKED, career.getLocationStage(MapLocation.NEW_YORK).stages[1].state);
            assertTrue(player.getResource(ResourceType.CREDITS) >= credits + first.reward.amount.getValue());
        }
    }

    /** Riders battle: a race spends one of the day's free races and counts once for the riders-battle challenge; a won race claims the day's bonus. */
    @Test
    public void ridersBattle() throws Exception {
        try (GameRun run = GameRun.start()) {
            RidersBattleApi battle = run.service(RidersBattleApi.class);
            DailyBonusApi bonus = run.service(DailyBonusApi.class);
            assertEquals(RidersBattleApi.FREE_RACES, battle.getRaceCount());
            assertFalse(bonus.isTodayClaimed());
            List<Challenge> challenges = run.service(ChallengeManager.class).getCurrentChallenges();
            if (!challenges.contains(Challenge.UNIVERSAL_RIDER_EASY)) challenges.set(0, Challenge.UNIVERSAL_RIDER_EASY);
            run.openMode(GameMode.RIDERS_BATTLE);
            run.drive(GameMode.RIDERS_BATTLE);
            assertEquals("a riders battle counts once", 1, Challenge.UNIVERSAL_RIDER_EASY.getValue());
            assertEquals(RidersBattleApi.FREE_RACES - 1, battle.getRaceCount());
            assertEquals(1, run.server.getState().countRaces("ridersBattle"));
            RaceResultHolder result = ((ScreenDataStore) run.screen().getStore()).getCurrentParam("KEY_RACE_RESULT");
            assertEquals(result.result == RaceResult.WIN, bonus.isTodayClaimed());
        }
    }

    /** Bet & race: the first bet is taken, the race is run; a win pays the stake back and the win, a tie the stake, a loss nothing. */
    @Test
    public void betAndRace() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            int credits = player.getResource(ResourceType.CREDITS);
            List<Trophy> trophies = Arrays.stream(Trophy.values()).filter(t -> !t.completed()).collect(Collectors.toList());
            List<Challenge> challenges = run.service(ChallengeManager.class).getCurrentChallenges().stream().filter(c -> !c.completed()).collect(Collectors.toList());
            run.openMode(GameMode.BET_AND_RACE);
            assertEquals(credits - 500, player.getResource(ResourceType.CREDITS));
            run.drive(GameMode.BET_AND_RACE);
            assertEquals(1, run.server.getState().countRaces("betAndRace"));
            ScreenDataStore shown = (ScreenDataStore) run.screen().getStore();
            RaceResult result = shown.<RaceResultHolder>getCurrentParam("KEY_RACE_RESULT").result;
            RaceRewardHolder reward = shown.getCurrentParam("KEY_RACE_REWARD");
            assertEquals(result == RaceResult.LOSE ? 0 : 500, reward.raceReward.amount.getValue());
            int back = result == RaceResult.WIN ? 1000 : result == RaceResult.TIE ? 500 : 0;
            // a trophy or a challenge the race completes pays its credits too
            int won = trophies.stream().filter(t -> t.completed() && t.reward.type == ResourceType.CREDITS).mapToInt(t -> t.reward.amount.getValue()).sum()
                    + challenges.stream().filter(Challenge::completed).mapToInt(c -> c.difficulty.creditsReward.amount.getValue()).sum();
            assertEquals(result + ": credits", credits - 500 + back + reward.shiftBonus.amount.getValue() + won, player.getResource(ResourceType.CREDITS));
        }
    }
}

package com.telrilin.bikes.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.GameRun;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.BestRacesScreen;
import com.telrilin.bikes.screen.CareerMapScreen2;
import com.telrilin.bikes.screen.FriendsScreen;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.leaderboard.BaseLeaderBoardScreen;
import com.telrilin.bikes.screen.leaderboard.LeaderBoardScreen;
import com.telrilin.bikes.screen.leaderboard.TournamentLeaderBoardScreen;
import com.telrilin.bikes.screen.popup.AddFriendPopup;
import com.telrilin.bikes.screen.popup.NewRankPopup;
import com.telrilin.bikes.screen.tournament.rewards.RaceTournamentScreen;
import com.telrilin.bikes.screen.tournament.rewards.RewardInfoScreen;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.ToastComponent;
import com.telrilin.bikes.ui.components.bestraces.BestRaceList;
import com.telrilin.bikes.ui.components.challenge.ChallengeToast;
import com.telrilin.bikes.ui.components.leaderboard.LeaderboardTypeItem;
import com.telrilin.bikes.ui.components.race2.DistanceItem;
import com.telrilin.bikes.ui.components.race2.GameModeItem2;
import com.telrilin.bikes.ui.components.records.CategoryTab;
import com.telrilin.bikes.ui.components.records.FriendList;
import com.telrilin.bikes.ui.components.records.RecordRow;
import com.telrilin.bikes.ui.components.tournament.MapLocationPin;
import com.telrilin.bikes.ui.components.tournament.TournamentStageItem;
import com.telrilin.bikes.ui.components.trophy.TrophyToast;
import com.telrilin.device.DeviceStandIn;
import com.telrilin.device.ShadowAndroidGraphics;
import com.telrilin.device.ShadowCPUinfo;
import com.telrilin.drbikes.api.ApiClient;
import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;
import com.telrilin.drbikes.server.protocol.face2face.TEloRating;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.protocol.user.TUser;
import com.telrilin.drbikes.server.standin.GameServerState;

import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The online modes, played from the start by taps against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DeviceStandIn.QUALIFIERS, shadows = {ShadowAndroidGraphics.class, ShadowCPUinfo.class})
public class OnlineJobsTest {

    /**
     * Tournament: before any race the board lists the unranked player once, without a place, and
     * the reward info doesn't put him in the top ten;
     * stages and tickets show; a race costs a ticket, is saved on the server and its new stage is
     * the player's; after a loss a shield keeps the stage; a loss at stage one keeps stage one.
     */
    @Test
    public void tournament() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            RacingApi racing = run.service(RacingApi.class);
            run.openMode(GameMode.TOURNAMENT);
            run.waitForScreen(CareerMapScreen2.class);
            assertTrue(run.frameUntil(() -> player.getResource(ResourceType.TICKET) == GameServerState.MAX_TICKETS, GameRun.WAIT_FRAMES));
            int level = UpgradeHelper.getInstance().getUpgradeLevel(player.getSelectedBike());
            run.tap(MenuButtonType.TOURNAMENT_LEADER_BOARD_SCREEN);
            TournamentLeaderBoardScreen board = run.waitForScreen(TournamentLeaderBoardScreen.class);
            ViewItemsMenu<LeaderboardEntry, ?> rows = GameRun.field(board, "itemsMenu");
            assertTrue(run.frameUntil(() -> rows.getViewItems() != null && rows.getViewItems().length > 0, GameRun.WAIT_FRAMES));
            run.device.frames(30);
            assertEquals(1, rows.getViewItems().length);
            assertEquals("-", rows.getViewItems()[0].getModel().place);
            run.tap((Actor) GameRun.field(board, "rewardInfoButton"));
            assertTrue(run.frameUntil(() -> run.popup(RewardInfoScreen.class) != null, GameRun.WAIT_FRAMES));
            assertEquals("you are in top 100% now", ((CLabel) GameRun.field(run.popup(RewardInfoScreen.class), "topLabel")).getText().toString());
            run.device.key("BACK");
            assertTrue(run.frameUntil(() -> run.popup(RewardInfoScreen.class) == null, GameRun.WAIT_FRAMES));
            run.tap((Actor) GameRun.field(run.screen(), "backButton"));
            run.waitForScreen(CareerMapScreen2.class);
            run.tap(run.find(MapLocationPin.class, p -> p.getModel().getLevel() == level));
            RaceTournamentScreen stages = run.find(RaceTournamentScreen.class, p -> true);
            assertEquals(TournamentStage.ONE, run.find(TournamentStageItem.class, TournamentStageItem::isSelected).getModel());
            run.tap((Actor) GameRun.field(stages, "raceButton"));
            assertEquals(GameServerState.MAX_TICKETS - 1, player.getResource(ResourceType.TICKET));
            run.drive(GameMode.TOURNAMENT);
            assertEquals(1, run.server.getState().countRaces("tournament"));
            TournamentApi tournament = run.service(TournamentApi.class);
            Distance distance = racing.getDistance();
            assertEquals(TournamentStage.TWO, tournament.getStage(distance, level));
            assertEquals(GameServerState.MAX_TICKETS - 1, player.getResource(ResourceType.TICKET));

            // lost to a faster player at stage two, a shield keeps the stage
            ApiClient client = new ApiClient(() -> new URL(run.server.getUrl()));
            TUser other = client.getUsers().register(OsType.ANDROID, "US");
            TRatingType type = new TRatingType(distance.tDistance, TBikeLevel.findByValue(level));
            client.getTournament().saveRace(other.getPassword(), client.getTournament().getRace(other.getPassword(), type).getResponseData().getRace(), 5000);
            run.tap((Actor) GameRun.field(run.screen(), "continueButton"));
            run.tap((Actor) GameRun.field(stages(run, level), "raceButton"));
            run.drive(GameMode.TOURNAMENT);
            assertEquals(TournamentStage.ONE, tournament.getStage(distance, level));
            int shields = player.getResource(ResourceType.SHIELD);
            run.tap((Actor) GameRun.field(run.screen(), "nextStageButton"));
            assertTrue(run.frameUntil(() -> tournament.getStage(distance, level) == TournamentStage.TWO, GameRun.WAIT_FRAMES));
            assertEquals(shields - 1, player.getResource(ResourceType.SHIELD));

            // lost at stage two, then at stage one: the server's new stage (the player's) stays at one
            for (TournamentStage after : new TournamentStage[] {TournamentStage.ONE, TournamentStage.ONE}) {
                run.tap((Actor) GameRun.field(stages(run, level), "raceButton"));
                run.drive(GameMode.TOURNAMENT);
                assertEquals(after, tournament.getStage(distance, level));
                run.tap((Actor) GameRun.field(run.screen(), "continueButton"));
            }
        }
    }

    /**
     * Face to face: a race changes the rating; once other players' lost races against this one
     * lift the server's rating a rank up, the next race shows the rank-up popup.
     */
    @Test
    public void faceToFace() throws Exception {
        try (GameRun run = GameRun.start()) {
            PlayerApi player = run.service(PlayerApi.class);
            RacingApi racing = run.service(RacingApi.class);
            run.openMode(GameMode.FACE_TO_FACE);
            run.drive(GameMode.FACE_TO_FACE);
            assertEquals(1, run.server.getState().countRaces("faceToFace"));
            int level = UpgradeHelper.getInstance().getUpgradeLevel(racing.getPlayerBike());
            Distance distance = racing.getDistance();
            assertNotEquals(1000, player.getEloRating(distance, level));

            // another player loses races against this one's saved race until the server has him a rank up
            ApiClient client = new ApiClient(() -> new URL(run.server.getUrl()));
            TUser other = client.getUsers().register(OsType.ANDROID, "US");
            TRatingType type = new TRatingType(distance.tDistance, TBikeLevel.findByValue(level));
            int rating = 0;
            for (int i = 0; i < 30 && rating < EloRank.BEGINNER.getValue(); i++) {
                TGetRaceResponseData race = client.getFaceToFace().getRace(other.getPassword(), type).getResponseData();
                client.getFaceToFace().saveRace(other.getPassword(), race.getRace(), 99999);
                for (TEloRating top : client.getRating().getWorldTop(other.getPassword(), type).getTop()) {
                    if (!other.getName2().equals(top.getRatingData().getUser().getName2())) rating = top.getPoints();
                }
            }
            run.tap((Actor) GameRun.field(run.screen(), "continueButton"));
            run.waitForScreen(RaceSelectScreen.class);
            run.tap(MenuButtonType.RACE); // face to face is still the chosen mode
            run.drive(GameMode.FACE_TO_FACE);
            assertTrue(run.frameUntil(() -> !run.findAll(NewRankPopup.class, p -> true).isEmpty(), GameRun.WAIT_FRAMES));
            assertTrue(player.getEloRating(distance, level) >= EloRank.BEGINNER.getValue());
        }
    }

    /**
     * Best races: the overall list shows the server's best race of the class; in a distance where
     * nobody has saved a race it holds the house rider's, and racing that by tap is saved.
     */
    @Test
    public void bestRaces() throws Exception {
        try (GameRun run = GameRun.start()) {
            String other = otherPlayer(run, "US");
            run.openMode(GameMode.BEST_RACES);
            BestRacesScreen screen = run.waitForScreen(BestRacesScreen.class);
            BestRaceList list = GameRun.field(screen, "overallList");
            assertTrue(run.frameUntil(() -> list.getSelectedRace() != null, GameRun.WAIT_FRAMES));
            assertEquals(other, list.getSelectedRace().name);
            Actor distances = GameRun.field(screen, "distanceSelector");
            run.tap(run.find(DistanceItem.class, d -> d.isDescendantOf(distances) && d.getModel() == Distance.FURLONG));
            assertTrue(run.frameUntil(() -> list.getSelectedRace() != null && list.getSelectedRace().distance == Distance.FURLONG, GameRun.WAIT_FRAMES));
            assertNotEquals(other, list.getSelectedRace().name);
            run.tap((Actor) GameRun.field(screen, "raceButton"));
            run.drive(GameMode.BEST_RACES);
            assertEquals(1, run.server.getState().countRaces("bestRaces"));
        }
    }

    /** Friends: add one by name, switch tabs and distances by taps at their shown centres, race his record, remove him; no RACE without a record. */
    @Test
    public void friends() throws Exception {
        try (GameRun run = GameRun.start()) {
            String friend = otherPlayer(run, "US");
            run.openMode(GameMode.FRIENDS);
            FriendsScreen screen = run.waitForScreen(FriendsScreen.class);
            RaceJobsTest.tapShown(run, run.find(CategoryTab.class, t -> t.getModel() == FriendsApi.FriendsCategoryType.FRIENDS));
            run.tap(MenuButtonType.ADD_FRIEND);
            AddFriendPopup popup = run.find(AddFriendPopup.class, p -> true);
            for (char c : friend.toCharArray()) {
                run.device.key(String.valueOf(Character.toUpperCase(c)));
            }
            run.tap((Actor) GameRun.field(popup, "addButton"));
            assertTrue(run.frameUntil(() -> listSize(screen) == 1, GameRun.WAIT_FRAMES));
            Actor race = GameRun.field(screen, "raceButton");
            for (FriendsApi.FriendsCategoryType type : new FriendsApi.FriendsCategoryType[] {FriendsApi.FriendsCategoryType.PLAYERS_MET, FriendsApi.FriendsCategoryType.FRIENDS}) {
                RaceJobsTest.tapShown(run, run.find(CategoryTab.class, t -> t.getModel() == type));
                boolean friends = type == FriendsApi.FriendsCategoryType.FRIENDS; // nobody met yet: RACE only beside the friend's record
                assertTrue(type + ":\n" + run.device.show(), run.frameUntil(() -> run.find(CategoryTab.class, t -> t.getModel() == type).isSelected()
                        && listSize(screen) == (friends ? 1 : 0) && race.isVisible() == friends, GameRun.WAIT_FRAMES));
            }
            Actor records = GameRun.field(screen, "opponentSelector");
            for (Distance distance : new Distance[] {Distance.HALF, Distance.FURLONG, Distance.QUARTER}) {
                DistanceItem item = run.find(DistanceItem.class, d -> d.isDescendantOf(records) && d.getModel() == distance);
                RaceJobsTest.tapShown(run, item);
                assertTrue(distance + ":\n" + run.device.show(), item.isSelected());
                assertTrue("rows within the panel:\n" + run.device.show(), run.findAll(RecordRow.class, r -> r.getX() < 0 || r.getY() < 0
                        || r.getRight() > records.getWidth() || r.getTop() > records.getHeight()).isEmpty());
            }
            run.tap(run.menuButton(MenuButtonType.RACE));
            run.drive(GameMode.FRIENDS);
            assertEquals(1, run.server.getState().countRaces("friends"));
            run.tap((Actor) GameRun.field(run.screen(), "continueButton"));
            FriendsScreen back = run.waitForScreen(FriendsScreen.class);
            assertTrue(run.frameUntil(() -> listSize(back) == 1, GameRun.WAIT_FRAMES));
            waitForToasts(run); // the race's challenge and trophy toasts slide over the remove button
            run.tap(MenuButtonType.REMOVE_FRIEND);
            assertTrue(run.device.show(), run.frameUntil(() -> listSize(back) == 0, GameRun.WAIT_FRAMES));
            assertTrue("no RACE without a record:\n" + run.device.show(), !((Actor) GameRun.field(back, "raceButton")).isVisible());
        }
    }

    static void waitForToasts(GameRun run) {
        assertTrue(run.frameUntil(() -> run.findAll(ChallengeToast.class, t -> true).isEmpty()
                && run.findAll(TrophyToast.class, t -> true).isEmpty() && run.findAll(ToastComponent.class, t -> true).isEmpty(), 3 * GameRun.WAIT_FRAMES));
    }

    static int listSize(FriendsScreen screen) {
        try {
            java.util.List<?> list = (java.util.List<?>) ((FriendList) GameRun.field(screen, "friendsList")).getModel();
            return list == null ? -1 : list.size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaderboards: world and region tops of face to face (ranking pin) and tournament (tournament map) as the server holds them;
     * with the tournament tops cached, the face-to-face top of the same distance, level and type is still its own.
     */
    @Test
    public void leaderboards() throws Exception {
        try (GameRun run = GameRun.start()) {
            String country = run.service(PlayerApi.class).getCountry();
            otherPlayer(run, country);
            otherPlayer(run, "US".equals(country) ? "DE" : "US");
            run.tap(MenuButtonType.GAME_MODES_SCREEN);
            run.waitForScreen(RaceSelectScreen.class);
            run.tap((Actor) GameRun.field(GameRun.field(run.screen(), "modeSelector"), "rankingButton"));
            assertTops(run, run.waitForScreen(LeaderBoardScreen.class));
            run.tap((Actor) GameRun.field(run.screen(), "backButton"));
            run.waitForScreen(RaceSelectScreen.class);
            run.tap(run.find(GameModeItem2.class, item -> item.getModel() == GameMode.TOURNAMENT));
            run.tap(MenuButtonType.RACE);
            run.waitForScreen(CareerMapScreen2.class);
            run.tap(MenuButtonType.TOURNAMENT_LEADER_BOARD_SCREEN);
            assertTops(run, run.waitForScreen(TournamentLeaderBoardScreen.class));
            int level = UpgradeHelper.getInstance().getUpgradeLevel(run.service(PlayerApi.class).getSelectedBike());
            AtomicReference<List<LeaderboardEntry>> elo = new AtomicReference<>();
            run.service(LeaderBoardApi.class).getEloLeaderBoard(Distance.QUARTER, level, LeaderBoardApi.LeaderBoardType.REGIONAL, elo::set);
            assertTrue(run.frameUntil(() -> elo.get() != null, GameRun.WAIT_FRAMES));
            assertNotNull("a face-to-face row has a rating: " + elo.get(), elo.get().get(0).rating);
        }
    }

    /**
     * The board shows both other players in the world top, then the one of the player's country in
     * the region top; the unranked player gets an empty row of his own under each (the server
     * sends him a negative place and no row of his own).
     */
    static void assertTops(GameRun run, BaseLeaderBoardScreen screen) throws Exception {
        ViewItemsMenu<?, ?> rows = GameRun.field(screen, "itemsMenu");
        assertTrue(run.frameUntil(() -> rows.getViewItems() != null && rows.getViewItems().length == 3, GameRun.WAIT_FRAMES));
        run.tap(run.find(LeaderboardTypeItem.class, t -> t.getModel() == LeaderBoardApi.LeaderBoardType.REGIONAL));
        assertTrue(run.frameUntil(() -> rows.getViewItems() != null && rows.getViewItems().length == 2, GameRun.WAIT_FRAMES));
    }

    // ------------------------------------------------------------------------------ helpers

    /**
     * Back on the tournament map, the stage popup of the level: the one the map keeps open from
     * before the race (CareerMapScreen2.show refreshes it), or else the one its pin opens.
     */
    static RaceTournamentScreen stages(GameRun run, int level) {
        run.waitForScreen(CareerMapScreen2.class);
        run.device.frames(30);
        if (run.popup(RaceTournamentScreen.class) == null) {
            run.tap(run.find(MapLocationPin.class, p -> p.getModel().getLevel() == level));
        }
        return run.find(RaceTournamentScreen.class, p -> true);
    }

    /** Another player of the country on the server, with a face-to-face and a tournament race saved in the 1/4 mile, level 1 class; answers his name. */
    static String otherPlayer(GameRun run, String country) throws Exception {
        ApiClient client = new ApiClient(() -> new URL(run.server.getUrl()));
        TUser user = client.getUsers().register(OsType.ANDROID, country);
        TRatingType type = new TRatingType(TDistance.QUARTER, TBikeLevel.ONE);
        TGetRaceResponseData race = client.getFaceToFace().getRace(user.getPassword(), type).getResponseData();
        client.getFaceToFace().saveRace(user.getPassword(), race.getRace(), 12000);
        race = client.getTournament().getRace(user.getPassword(), type).getResponseData();
        client.getTournament().saveRace(user.getPassword(), race.getRace(), 12000);
        return user.getName2();
    }
}

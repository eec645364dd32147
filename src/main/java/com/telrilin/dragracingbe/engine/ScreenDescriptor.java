/*
 * Lists the game's screens, each bound to a StageScreen subclass, and builds an instance of that
 * class on demand through reflection. initScreen calls the bound class's no-argument constructor
 * on every call, so each call returns a new screen rather than a shared one. Construction failures
 * are printed and turned into a null result instead of an exception. toString reports the bound
 * class's simple name rather than the constant name, so MAIN_MENU_SCREEN prints as MainMenuScreen
 * while name() still gives the constant.
 */
package com.telrilin.dragracingbe.engine;

import com.telrilin.dragracingbe.collectible.CollectiblesScreen;
import com.telrilin.dragracingbe.collectible.DailyQuestsScreen;
import com.telrilin.dragracingbe.collectible.SpinTheWheelScreen;
import com.telrilin.dragracingbe.leaderboard.LeaderBoardScreen;
import com.telrilin.dragracingbe.leaderboard.TournamentIndependenceLeaderBoardScreen;
import com.telrilin.dragracingbe.leaderboard.TournamentLeaderBoardScreen;
import com.telrilin.dragracingbe.screen.CareerMapScreen;
import com.telrilin.dragracingbe.screen.CareerModeScreen;
import com.telrilin.dragracingbe.screen.DebugPlayerSettingScreen;
import com.telrilin.dragracingbe.screen.DebugScreen;
import com.telrilin.dragracingbe.screen.DebugSetupVibro;
import com.telrilin.dragracingbe.screen.GetReadyScreen;
import com.telrilin.dragracingbe.screen.LoungeScreen;
import com.telrilin.dragracingbe.screen.MainMenuLoadingSceen;
import com.telrilin.dragracingbe.screen.MassStartResultScreen;
import com.telrilin.dragracingbe.screen.MassStartScreen;
import com.telrilin.dragracingbe.screen.NewRankScreen;
import com.telrilin.dragracingbe.screen.OffersScreen;
import com.telrilin.dragracingbe.screen.RaceResultScreen;
import com.telrilin.dragracingbe.screen.SettingsScreen;
import com.telrilin.dragracingbe.screen.ShopCashScreen;
import com.telrilin.dragracingbe.screen.StatsScreen;
import com.telrilin.dragracingbe.screen.TrophyScreen;
import com.telrilin.dragracingbe.screen.TuningScreen;
import com.telrilin.dragracingbe.screen.UpgradeScreen;
import com.telrilin.dragracingbe.screen.WorldRecordsScreen;
import com.telrilin.dragracingbe.screen.friendlist.FriendsListScreen;
import com.telrilin.dragracingbe.screen.mainmenu.MainMenuScreen;
import com.telrilin.dragracingbe.screen.painting.PaintScreen;
import com.telrilin.dragracingbe.screen.racing.RaceLoading;
import com.telrilin.dragracingbe.screen.racing.RacingScreen;
import com.telrilin.dragracingbe.screen.tournament.CountryTopScreen;
import com.telrilin.dragracingbe.screen.tournament.TournamentMapScreen;

public enum ScreenDescriptor {
    /**
     * Reordering these constants changes ordinal() values and the order returned by values().
     */
    MAIN_MENU_SCREEN(MainMenuScreen.class),

    CAREER_MODE_SCREEN(CareerModeScreen.class),
    RACE_RESULT_SCREEN(RaceResultScreen.class),
    SHOP_CASH_SCREEN(ShopCashScreen.class),
    PAINT_SCREEN(PaintScreen.class),
    UPGRADE_SCREEN(UpgradeScreen.class),
    CAREER_MAP_SCREEN(CareerMapScreen.class),
    LOUNGE_SCREEN(LoungeScreen.class),
    LEADER_BOARD_SCREEN(LeaderBoardScreen.class),
    SETTINGS_SCREEN(SettingsScreen.class),
    TROPHY_SCREEN(TrophyScreen.class),
    TUNING_SCREEN(TuningScreen.class),
    TOURNAMENT_SCREEN(TournamentMapScreen.class),
    STATS_SCREEN(StatsScreen.class),
    TOURNAMENT_LEADER_BOARD_SCREEN(TournamentLeaderBoardScreen.class),
    TOURNAMENT_EVENT_LEADER_BOARD_SCREEN(TournamentIndependenceLeaderBoardScreen.class),
    GET_READY_SCREEN(GetReadyScreen.class),
    OFFERS_SCREEN(OffersScreen.class),
    WORLD_RECORDS_SCREEN(WorldRecordsScreen.class),
    NEW_RANK_SCREEN(NewRankScreen.class),
    MASS_START_SCREEN(MassStartScreen.class),
    MASS_START_RESULT_SCREEN(MassStartResultScreen.class),
    FRIENDS_SCREEN(FriendsListScreen.class),
    COLLECTIBLES_SCREEN(CollectiblesScreen.class),
    SPIN_THE_WHEEL_SCREEN(SpinTheWheelScreen.class),
    DAILY_QUESTS_SCREEN(DailyQuestsScreen.class),
    COUNTRY_TOP_SCREEN(CountryTopScreen.class),
    MAIN_MENU_LOADING_SCREEN(MainMenuLoadingSceen.class),
    RACING_LOADING_SCREEN(RaceLoading.class),
    RACING_SCREEN(RacingScreen.class),
    DEBUG_SCREEN(DebugScreen.class),
    DEBUG_SETUP_VIBRO_SCREEN(DebugSetupVibro.class),
    DEBUG_PLAYER_SETTING_SCREEN(DebugPlayerSettingScreen.class),
    ;

    /**
     * Each bound class must be concrete and have an accessible no-argument constructor, because
     * initScreen creates it with Class.newInstance.
     */
    private final Class<? extends StageScreen> clazz;

    private ScreenDescriptor(Class<? extends StageScreen> clazz) {
        this.clazz = clazz;
    }

    /**
     * Every exception is caught inside the try, including the NullPointerException from a null
     * desc, so a null descriptor, an abstract class or a constructor that throws all produce a
     * null return and a printed stack trace.
     */
    public static StageScreen initScreen(ScreenDescriptor desc) {
        StageScreen screen = null;
        try {
            Class<? extends StageScreen> clazz = desc.clazz;
            // Class.newInstance passes on checked exceptions thrown by the constructor without
            // wrapping them; the catch of Exception below covers those along with
            // InstantiationException and IllegalAccessException.
            screen = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screen;
    }

    @Override
    public final String toString() {
        return clazz.getSimpleName();
    }
}

/*
 * Lists the game's screens, each with a numeric ID and a name string, and builds a fresh screen
 * object for a given constant. createScreen switches on the constant itself, not on its ID or
 * name, and every constant has a case, so a non-null argument always yields a new instance. The
 * racing-loading case also makes sure RaceManager holds race parameters before its screen is
 * built. The name string is only returned by getName and need not match the class that is built.
 */
package com.telrilin.dragracingbe.engine;

import com.telrilin.dragracingbe.collectible.CollectiblesScreen;
import com.telrilin.dragracingbe.collectible.DailyQuestsScreen;
import com.telrilin.dragracingbe.collectible.SpinTheWheelScreen;
import com.telrilin.dragracingbe.leaderboard.LeaderBoardScreen;
import com.telrilin.dragracingbe.leaderboard.TournamentLeaderBoardScreen;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.RaceManager;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.RaceParams$RaceMode;
import com.telrilin.dragracingbe.screens.CareerModeScreen;
import com.telrilin.dragracingbe.screens.GetReadyScreen;
import com.telrilin.dragracingbe.screens.LoungeScreen;
import com.telrilin.dragracingbe.screens.MassStartResultScreen;
import com.telrilin.dragracingbe.screens.MassStartScreen;
import com.telrilin.dragracingbe.screens.NewRankScreen;
import com.telrilin.dragracingbe.screens.OffersScreen;
import com.telrilin.dragracingbe.screens.RaceResultScreen;
import com.telrilin.dragracingbe.screens.SettingsScreen;
import com.telrilin.dragracingbe.screens.ShopCashScreen;
import com.telrilin.dragracingbe.screens.StatsScreen;
import com.telrilin.dragracingbe.screens.TestScreen;
import com.telrilin.dragracingbe.screens.TrophyScreen;
import com.telrilin.dragracingbe.screens.TuningScreen;
import com.telrilin.dragracingbe.screens.UpgradeScreen;
import com.telrilin.dragracingbe.screens.WorldRecordsScreen;
import com.telrilin.dragracingbe.screens.friends.FriendsListScreen;
import com.telrilin.dragracingbe.screens.mainmenu.MainMenuScreen;
import com.telrilin.dragracingbe.screens.race.RaceLoadingScreen;
import com.telrilin.dragracingbe.screens.race.RacingScreen;
import com.telrilin.dragracingbe.screens.tournament.TournamentMapScreen;

public enum ScreenFactory {
    /**
     * IDs are not contiguous: 3, 6, 7 and 32 to 48 are not used, and the loading and racing
     * entries are set apart at 49 to 51.
     */
    MAIN_MENU_SCREEN(1, "MainMenuScreen"),
	
	NEXT_SCREEN(2, "TestScreen"),

    CAREER_MODE_SCREEN(4, "CareerModeScreen"),
	
	RACE_RESULT_SCREEN(5, "RaceResultScreen"), 
	
	SHOP_CASH_SCREEN(8, "ShopCashScreen"), 
	
	PAINT_SCREEN(9, "PaintScreen"), 
	
	UPGRADE_SCREEN(10, "UpgradeScreen"), 
	
	CAREER_MAP_SCREEN(11, "CareerMapScreen"), 

	LOUNGE_SCREEN(12, "LoungeScreen"),
	
	LEADER_BOARD_SCREEN(13, "LeaderBoardScreen"),
	
	SETTINGS_SCREEN(14, "SettingsScreen"),
	
	TROPHY_SCREEN(15, "TrophyScreen"),

	TUNING_SCREEN(16, "TuningScreen"), 
	
	TOURNAMENT_SCREEN(17, "TournamentMapScreen"), 
	
	STATS_SCREEN(18, "StatsScreen"),

	TOURNAMENT_LEADER_BOARD_SCREEN(19, "TournamentLeaderBoardScreen"),
	
	GET_READY_SCREEN(20, "GetReadyScreen"),
	
	OFFERS_SCREEN(21, "OffersScreen"),
	
	WORLD_RECORDS_SCREEN(22, "WorldRecordsScreen"),
	
	NEW_RANK_SCREEN(23, "NewRankScreen"),
	
	MASS_START_SCREEN(24, "MassStartScreen"),
	
	MASS_START_RESULT_SCREEN(25, "MassStartResultScreen"),
	
	FRIENDS_SCREEN(26, "FriendsListScreen"),
	
	/**
	 * Its name string differs from the class built; createScreen makes a
	 * TournamentLeaderBoardScreen bound to the current event.
	 */
	TOURNAMENT_EVENT_LEADER_BOARD_SCREEN(27, "TournamentIndependenceLeaderBoardScreen"),
	
	COLLECTIBLES_SCREEN(28, "CollectiblesScreen"),
	
	SPIN_THE_WHEEL_SCREEN(29, "SpinTheWheelScreen"),
	
	DAILY_QUESTS_SCREEN(30, "DailyQuestsScreen"),
	
	COUNTRY_TOP_SCREEN(31, "CountryTopScreen"),
	
	
	MAIN_MENU_LOADING_SCREEN(49, "MainMenuLoadingSceen"),
	
	RACING_LOADING_SCREEN(50, "RaceLoading"),
	
    RACING_SCREEN(51, "RacingScreen");

    /**
     * Stored at construction but not exposed by any method here.
     */
    private final int ID;
    private final String name;
    
    ScreenFactory(int ID, String screenName) {
        this.ID = ID;
        this.name = screenName;
    }
    
    /**
     * Returns the label given to the constant, not the class name; for example
     * RACING_LOADING_SCREEN.getName() gives "RaceLoading" while createScreen builds a
     * RaceLoadingScreen.
     */
    public final String getName(){
    	return name;
    }
   
    /**
     * Builds a new instance on every call, so screen state is never shared between calls; a null
     * argument makes the switch throw NullPointerException.
     */
    public static GameScreen createScreen(ScreenFactory sck) {
        // Stays null only if no case matches; every constant currently has one.
        AbstractScreen screen = null;
        switch (sck) {
        case MAIN_MENU_SCREEN:
            screen = new MainMenuScreen();
            break;
        case NEXT_SCREEN:
            screen = new TestScreen();
            break;
        case CAREER_MODE_SCREEN:
            screen = new CareerModeScreen();
            break;
        case RACE_RESULT_SCREEN:
			screen = new RaceResultScreen();
			break;
        case SHOP_CASH_SCREEN:
        	screen = new ShopCashScreen();
			break;
        case PAINT_SCREEN:
        	screen = new com.telrilin.dragracingbe.screens.paint.PaintScreen();
			break;
        case UPGRADE_SCREEN:
        	screen = new UpgradeScreen();
			break;
        case CAREER_MAP_SCREEN:
        	screen = new com.telrilin.dragracingbe.screens.CareerMapScreen();
			break;
        case LOUNGE_SCREEN:
        	screen = new LoungeScreen();
			break;
        case LEADER_BOARD_SCREEN:
			// Built with the argument 0, unlike the other leader board entries.
			screen = new LeaderBoardScreen(0);
        	break;
        case SETTINGS_SCREEN:
			screen = new SettingsScreen();
        	break;
        case TROPHY_SCREEN:
			screen = new TrophyScreen();
        	break;
        case TUNING_SCREEN:
			screen = new TuningScreen();
        	break;
        case TOURNAMENT_SCREEN:
			screen = new TournamentMapScreen();
        	break;
        case STATS_SCREEN:
			screen = new StatsScreen();
        	break;
        case TOURNAMENT_LEADER_BOARD_SCREEN:
			screen = new TournamentLeaderBoardScreen();
        	break;
        case GET_READY_SCREEN:
			screen = new GetReadyScreen();
        	break;
        case OFFERS_SCREEN:
			screen = new OffersScreen();
        	break;
        case WORLD_RECORDS_SCREEN:
			screen = new WorldRecordsScreen();
        	break;
        case NEW_RANK_SCREEN:
			screen = new NewRankScreen();
        	break;
        case MASS_START_SCREEN:
			screen = new MassStartScreen();
        	break;
        case MASS_START_RESULT_SCREEN:
			screen = new MassStartResultScreen();
        	break;
        case FRIENDS_SCREEN:
			screen = new FriendsListScreen();
        	break;
        case TOURNAMENT_EVENT_LEADER_BOARD_SCREEN:
			// Event.getCurrentEvent() is read when the screen is built, so the screen is tied to
			// the event that is current at that moment.
			screen = new TournamentLeaderBoardScreen(Event.getCurrentEvent());
        	break;
        case COLLECTIBLES_SCREEN:
			screen = new CollectiblesScreen();
        	break;
        case SPIN_THE_WHEEL_SCREEN:
			screen = new SpinTheWheelScreen();
        	break;
        case DAILY_QUESTS_SCREEN:
            screen = new DailyQuestsScreen(); 
            break;
        case COUNTRY_TOP_SCREEN:
        	screen = new com.telrilin.dragracingbe.screens.tournament.CountryTopScreen();
        	break;
        	
        	
        /*
         *  Special Screens
         */
        case MAIN_MENU_LOADING_SCREEN:
        	// Prints to standard output each time this screen is created.
        	System.out.println("SCREEN FACTORY: MAIN_MENU_LOADING_SCREEN");
        	screen = new com.telrilin.dragracingbe.screens.MainMenuLoadingScreen();
        	break;
        	
        	
        case RACING_LOADING_SCREEN:
        	// Sets default QUICK race parameters only when none are set; existing parameters are
        	// kept, and this happens before the loading screen is constructed.
        	if (RaceManager.getInstance().getRaceParams() == null)
        		RaceManager.getInstance().setRaceParams(new RaceParams(RaceParams$RaceMode.QUICK));
        	screen = new RaceLoadingScreen();
        	break;
        case RACING_SCREEN:
        	// No default race parameters are set here; only the racing-loading case fills them in.
        	screen = new RacingScreen();
        	break;
               
        }
        return screen;
    }
}

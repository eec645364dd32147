/*
 * Lists the race modes. Each fixes whether it is online, its selection image, three localized
 * strings, the GameModeItem class for its selection entry, the screen class that runs it and the
 * RaceResultScreen class shown afterwards. The strings are looked up through LocaleManager once,
 * when the enum initialises, and are kept as plain fields. The classes are stored as Class
 * objects, so nothing is constructed here.
 */
package com.telrilin.bikes.model.race;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.BaseScreen;

import com.telrilin.bikes.gen.Region.race_selection;
import com.telrilin.bikes.screen.BestRacesScreen;
import com.telrilin.bikes.screen.CareerMapScreen;
import com.telrilin.bikes.screen.CareerMapScreen2;
import com.telrilin.bikes.screen.FriendsScreen;
import com.telrilin.bikes.screen.race.FriendsResultScreen;
import com.telrilin.bikes.screen.race.FaceToFaceResultScreen;
import com.telrilin.bikes.screen.race.RaceProgressScreen;
import com.telrilin.bikes.screen.race.RaceResultScreen;
import com.telrilin.bikes.screen.race.RidersBattleResultScreen;
import com.telrilin.bikes.screen.race.QuickRaceResultScreen;
import com.telrilin.bikes.screen.race.RaceRetryScreen;
import com.telrilin.bikes.screen.race.CareerResultSceen;
import com.telrilin.bikes.screen.race.BestRacesResultScreen;
import com.telrilin.bikes.screen.race.BetAndRaceResultScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.screen.race.TournamentResultScreen;
import com.telrilin.bikes.ui.components.race2.BetSelectorItem;
import com.telrilin.bikes.ui.components.race2.CareerProgressItem;
import com.telrilin.bikes.ui.components.race2.DailyBonusPanel;
import com.telrilin.bikes.ui.components.race2.DefaultModeItem;
import com.telrilin.bikes.ui.components.race2.DefaultModePanel;
import com.telrilin.bikes.ui.components.race2.FriendInvitePanel;
import com.telrilin.bikes.ui.components.race2.GameModeItem;
import com.telrilin.bikes.ui.components.race2.RaceInfoPanel;
import com.telrilin.bikes.ui.components.race2.TournamentPanel;

public enum GameMode {
    /**
     * Constructor order is online, image, text id, item class, description id, button id, screen,
     * result screen, so the item class sits between the text id and the other two ids.
     */
    QUICK_RACE(false, race_selection.quick_race, (short) 36, DefaultModePanel.class, (short) 163, (short) 161, RaceScreen.class, QuickRaceResultScreen.class),

    CAREER(false, race_selection.career, (short) 37, CareerProgressItem.class, (short) 164, (short) 162, CareerMapScreen.class, CareerResultSceen.class),
    BEST_RACES(true, race_selection.best_races, (short) 39, DefaultModeItem.class, (short) 165, (short) 162, BestRacesScreen.class, BestRacesResultScreen.class),
    FRIENDS(true, race_selection.friends, (short) 43, FriendInvitePanel.class, (short) 166, (short) 162, FriendsScreen.class, FriendsResultScreen.class),
    FACE_TO_FACE(true, race_selection.face2face, (short) 40, RaceInfoPanel.class, (short) 167, (short) 161, RaceScreen.class, FaceToFaceResultScreen.class),

    TOURNAMENT(true, race_selection.tournament, (short) 45, TournamentPanel.class, (short) 168, (short) 162, CareerMapScreen2.class, TournamentResultScreen.class),
    RIDERS_BATTLE(true, race_selection.riders_battle, (short) 42, DailyBonusPanel.class, (short) 169, (short) 161, RaceScreen.class, RidersBattleResultScreen.class),
    BET_AND_RACE(true, race_selection.betnrace, (short) 41, BetSelectorItem.class, (short) 170, (short) 161, RaceScreen.class, BetAndRaceResultScreen.class),

    /**
     * TEST_DRIVE and TUTORIAL_RACE have no image and share text id 50; they reuse the item class,
     * description id and button id of BET_AND_RACE.
     */
    TEST_DRIVE(false, null, (short) 50, BetSelectorItem.class, (short) 170, (short) 161, RaceScreen.class, RaceRetryScreen.class),
    TUTORIAL_RACE(false, null, (short) 50, BetSelectorItem.class, (short) 170, (short) 161, RaceProgressScreen.class, QuickRaceResultScreen.class);

    /**
     * True for the six modes from BEST_RACES through BET_AND_RACE, false for QUICK_RACE, CAREER,
     * TEST_DRIVE and TUTORIAL_RACE.
     */
    public final boolean online;
    public final RegionAssetDescriptor image;
    public final String text;
    public final String description;
    public final String buttonText;
    public final Class<? extends GameModeItem> clazz;
    /**
     * RaceScreen runs QUICK_RACE, FACE_TO_FACE, RIDERS_BATTLE, BET_AND_RACE and TEST_DRIVE, so the
     * screen class alone does not identify the mode.
     */
    public final Class<? extends BaseScreen> screen;
    /**
     * QUICK_RACE and TUTORIAL_RACE both end on QuickRaceResultScreen, while TEST_DRIVE ends on
     * RaceRetryScreen.
     */
    public final Class<? extends RaceResultScreen> resultScreen;

    GameMode(boolean online, RegionAssetDescriptor image, short textLID, Class<? extends GameModeItem> clazz, short descriptionLID, short buttonTextLID, Class<? extends BaseScreen> screen, Class<? extends RaceResultScreen> resultScreen) {
        this.online = online;
        this.image = image;
        // Resolved once per constant during class initialisation, so whatever LocaleManager
        // returns at that moment is kept for the life of the enum.
        this.text = LocaleManager.getString(textLID);
        this.description = LocaleManager.getString(descriptionLID);
        this.buttonText = LocaleManager.getString(buttonTextLID);
        this.clazz = clazz;
        this.screen = screen;
        this.resultScreen = resultScreen;
    }
}

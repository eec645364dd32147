/*
 * Turns a menu button press into an action: switching to a screen with key/value parameters,
 * building and showing a popup, firing a notice for other handlers to act on, opening an external
 * page in the browser, or requesting an ad video. The services it calls are looked up through App
 * once, when the handler is created. Button types with no case reach the default branch and show a
 * "Not implemented" toast. Types listed with an empty case are accepted but do nothing.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.util.Callable;
import cm.common.util.reflect.ReflectHelper;

import com.badlogic.gdx.Gdx;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.screen.ChallengesScreen;
import com.telrilin.bikes.screen.CollectibleScreen;
import com.telrilin.bikes.screen.DealerScreen;
import com.telrilin.bikes.screen.FriendsScreen;
import com.telrilin.bikes.screen.GameModesScreen;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.MyStatsScreen;
import com.telrilin.bikes.screen.PaintScreen;
import com.telrilin.bikes.screen.ProfileScreen;
import com.telrilin.bikes.screen.TrophiesScreen;
import com.telrilin.bikes.screen.TuneScreen;
import com.telrilin.bikes.screen.UpgradeScreen;
import com.telrilin.bikes.screen.leaderboard.FaceToFaceLeaderBoardScreen;
import com.telrilin.bikes.screen.leaderboard.TournamentLeaderBoardScreen;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.screen.popup.MoreGamesPopup;
import com.telrilin.bikes.screen.popup.SelectBikePopup;
import com.telrilin.bikes.screen.popup.SettingsPopup;
import com.telrilin.bikes.ui.components.MenuButtonType;

public class MenuButtonsApi extends AppHandler {

    /**
     * Notice names fired by doAction for the paint and upgrade buttons; they are built from
     * PlayerApi's prefix, so listeners must compare against these constants rather than rebuild
     * the names from this class.
     */
    public static final String RANDOM_COLOR_CLICKED = getNoticePrefix(PlayerApi.class) + "RANDOM_COLOR_CLICKED";
    public static final String APPLY_COLOR_CLICKED = getNoticePrefix(PlayerApi.class) + "APPLY_COLOR_CLICKED";
    public static final String INSTALL_UPGRADE_CLICKED = getNoticePrefix(PlayerApi.class) + "INSTALL_UPGRADE_CLICKED";
    public static final String ENABLE_UPGRADE_CLICKED = getNoticePrefix(PlayerApi.class) + "ENABLE_UPGRADE_CLICKED";
    public static final String DISABLE_UPGRADE_CLICKED = getNoticePrefix(PlayerApi.class) + "DISABLE_UPGRADE_CLICKED";

    /**
     * Resolved once when the handler is constructed and reused by every doAction call.
     */
    private ScreenApi screenApi = App.get(ScreenApi.class);
    private ToastApi toastApi = App.get(ToastApi.class);
    private PlayerApi playerApi = App.get(PlayerApi.class);
    private TuneApi tuneApi = App.get(TuneApi.class);

    /**
     * Dispatches on the button type; each case ends with break, so exactly one action runs per
     * call.
     */
    public final void doAction(MenuButtonType buttonType) {
        switch (buttonType) {
        // screens
        case BANK_SCREEN:
            setScreen(BankScreen.class);
            break;
        case PROFILE_SCREEN:
            setScreen(ProfileScreen.class);
            break;
        case UPGRADE_PLAYER_BIKE_SCREEN:
            // Screen parameters are passed as alternating key and value; the selected bike is read
            // at click time, so the screen gets whatever bike is current when the button is
            // pressed.
            setScreen(UpgradeScreen.class, "KEY_UPGRADE_BIKE", playerApi.getSelectedBike());
            break;
        case TUNE_PLAYER_BIKE_SCREEN:
            setScreen(TuneScreen.class, "KEY_TUNE_BIKE", playerApi.getSelectedBike());
            break;
        case PAINT_PLAYER_BIKE_SCREEN:
            setScreen(PaintScreen.class, "KEY_PAINT_BIKE", playerApi.getSelectedBike());
            break;
        case GAME_MODES_SCREEN:
            setScreen(GameModesScreen.class);
            break;
        case DEALER_SCREEN:
            setScreen(DealerScreen.class);
            break;
        case FACE_TO_FACE_LEADER_BOARD_SCREEN:
            // Leaderboards always open on the HALF distance.
            setScreen(FaceToFaceLeaderBoardScreen.class, "KEY_DISTANCE", Distance.HALF);
            break;
        case TOURNAMENT_LEADER_BOARD_SCREEN:
        // The small variant opens the same leaderboard as the full one.
        case TOURNAMENT_LEADER_BOARD_SCREEN_SMALL:
            setScreen(TournamentLeaderBoardScreen.class, "KEY_DISTANCE", Distance.HALF);
            break;
        case BANK_SCREEN_MODES:
            // The BANK_CATEGORY parameter picks which bank category the screen opens on, unlike
            // the plain BANK_SCREEN case, which passes none.
            setScreen(BankScreen.class, "BANK_CATEGORY", BankCategory.MODS);
            break;
        case BANK_SCREEN_SHIELDS:
            setScreen(BankScreen.class, "BANK_CATEGORY", BankCategory.SHIELDS);
            break;
        case BANK_SCREEN_TICKETS:
            setScreen(BankScreen.class, "BANK_CATEGORY", BankCategory.TICKETS);
            break;
        // popups
        case GARAGE_PLAYER_BIKES_LIST:
        case GAME_MODES_PLAYER_BIKE_LIST:
            // The popup gets the full bike list, the current selection and a callback; when the
            // user picks, the callback makes that bike the player's bike, and a value that is not
            // a Bike would throw ClassCastException at the cast.
            showPopup(SelectBikePopup.class,
                    "BIKE_LIST", App.get(PlayerApi.class).getBikes(),
                    "SELECTED_BIKE", App.get(PlayerApi.class).getSelectedBike(),
                    "SELECTED_BIKE_LISTENER", new Callable.CP() {
                        @Override
                        public void call(Object value) {
                            Bike bike = (Bike) value;
                            App.get(PlayerApi.class).setPlayerBike(bike);
                        }
                    });
            break;
        // Each of these types breaks before reaching the default branch, so pressing one does
        // nothing and shows no toast.
        case DEALER_BIKES_LIST:                break;
        case SELL_PLAYER_BIKE_POPUP:           break;
        case APPLY_PAINT:                      break;
        case MOD_UPGRADE:                      break;
        case BUY_BIKE_FOR_CREDITS:             break;
        case COLLECT_FOR_GOLD:                 break;
        case TOURNAMENT_REWARD_INFO:           break;
        case TRANSFER:                         break;
        case INSTALL_MODE:                     break;
        case MOD_INFO_BANK_SCREEN_MODES:       break;
        case AUTO_TUNE:                        break;
        case BUY_TUNE:                         break;
        case AUTO_TUNE_TEST_DRIVE:             break;
        case AUTO_TUNE_SAVE_TUNE:              break;
        case RENAME_TUNE:                      break;
        case DELETE_TUNE:                      break;
        case RACE:                             break;
        case TEST_DRIVE:                       break;
        case ADD_RESOURCE:                     break;
        case RENAME_PLAYER:                    break;
        case GET_NOW:                          break;
        case ANOTHER_CHALLENGE:                break;
        case COLLECT:                          break;
        case BUY_MODS_FOR_GOLD:                break;
        case BUY_MODS_FOR_CREDITS:             break;
        case DAILY_BONUS_INFO:                 break;
        case SHARE_POPUP:                      break;
        case ADD_FRIEND:                       break;
        case REMOVE_FRIEND:                    break;
        case FIND_FRIEND:                      break;
        case SETTINGS_POPUP:
            showPopup(SettingsPopup.class);
            break;
        case RANDOM_PAINT:
            // Firing a notice only broadcasts the click; the screen or handler listening for that
            // name performs the actual change.
            fireNotice(RANDOM_COLOR_CLICKED);
            break;
        case INSTALL_UPGRADE:
            fireNotice(INSTALL_UPGRADE_CLICKED);
            break;
        case ENABLE_UPGRADE:
            fireNotice(ENABLE_UPGRADE_CLICKED);
            break;
        case DISABLE_UPGRADE:
            fireNotice(DISABLE_UPGRADE_CLICKED);
            break;
        case PRIVACY_POLICY:
            // Opens the page in the system browser through the libGDX net module; the game itself
            // does not navigate.
            Gdx.net.openURI("http://privacy.example/about-us/privacy-policy/");
            break;
        case SUPPORT:
            Gdx.net.openURI("https://support.example/Knowledgebase/List/Index/4/drag-racing-bike-edition");
            break;
        case GAME_MODES_GARAGE:
            // History is cleared first, so the garage becomes the start of navigation history
            // instead of stacking on top of the game-modes screens.
            screenApi.clearHistory();
            screenApi.showScreen(GarageScreen.class);
            break;
        case SAVE_TUNE:
            // Tune buttons reuse notice names owned by TuneApi, so TuneApi's listeners handle them
            // directly.
            fireNotice(TuneApi.SAVE_TUNE_NOTICE);
            break;
        case LOAD_TUNE:
            fireNotice(TuneApi.LOAD_TUNE_NOTICE);
            break;
        case STOCK_TUNE:
            fireNotice(TuneApi.LOAD_STOCK_TUNE_NOTICE);
            break;
        case EDIT_TUNE_NAME:
            fireNotice(TuneApi.RENAME_TUNE_NOTICE);
            break;
        case WATCH_FOR_RACE:
            // Requests a video that carries one RACE resource as its reward value.
            App.get(AdManager.class).showVideo(new ResourceValue(ResourceValue.ResourceType.RACE, 1));
            break;
        case FACEBOOK:
            Gdx.net.openURI("https://www.facebook.com/ExampleGamePage/?fref=ts");
            break;
        case FB_LOGIN:
            App.get(FacebookApi.class);
            break;
        case COLLECTIBLE_SCREEN:
            setScreen(CollectibleScreen.class);
            break;
        case CHALLENGES_SCREEN:
            screenApi.setScreen(ChallengesScreen.class);
            break;
        case MORE_GAMES:
            // Passes the live list that MoreGamesApi fills on a background thread, so it can still
            // be empty if the download has not finished.
            showPopup(MoreGamesPopup.class, "OFFERS_LIST", App.get(MoreGamesApi.class).getOffers());
            break;
        case FRIENDS:
            setScreen(FriendsScreen.class);
            break;
        case MY_STATUS:
            setScreen(MyStatsScreen.class);
            break;
        case TROPHIES:
            setScreen(TrophiesScreen.class);
            break;
        case SHARE:
            App.get(ShareScreenshotApi.class);
            ShareScreenshotApi.shareScreen();
            break;
        default:
            // Only button types without their own case land here.
            toastApi.showToast("Not implemented: " + buttonType);
        }
    }

    /**
     * Forwards the key/value parameters unchanged to ScreenApi.
     */
    private void setScreen(Class<? extends Screen> screenClass, Object... parameters) {
        screenApi.setScreen(screenClass, parameters);
    }

    /**
     * The popup is created by reflection, so every popup class passed here needs a constructor
     * ReflectHelper can call. Parameters are set before the popup is handed to ScreenApi, so they
     * are already in place when it is shown.
     */
    private GenericPopup showPopup(Class<? extends GenericPopup> screenClass, Object... parameters) {
        GenericPopup popup = ReflectHelper.newInstance(screenClass);
        popup.setParams(parameters);
        screenApi.showPopup(popup);
        return popup;
    }
}

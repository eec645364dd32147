/*
 * Turns a menu button press, given as a MenuButtonType, into a screen change, a popup, a broadcast
 * notice or an external link. The single public entry point is handleMenuButton, which switches on
 * the button type and hands each case to one of these routes. Screens are opened through the
 * ScreenApi service, and popups are built by reflection and given their parameters before they are
 * shown. Some button types instead fire a notice for whichever component listens for it. Any type
 * with no case of its own ends in a toast that names it.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.util.Callback;
import cm.common.util.reflect.ReflectionUtil;

import com.badlogic.gdx.Gdx;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.screen.AwardsScreen;
import com.telrilin.bikes.screen.BankScreen;
import com.telrilin.bikes.screen.BikeGarageScreen;
import com.telrilin.bikes.screen.BikePaintScreen;
import com.telrilin.bikes.screen.ChallengesScreen;
import com.telrilin.bikes.screen.CollectiblesScreen;
import com.telrilin.bikes.screen.DealerScreen;
import com.telrilin.bikes.screen.FriendsScreen;
import com.telrilin.bikes.screen.ProfileScreen;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.StatsScreen;
import com.telrilin.bikes.screen.TuneScreen;
import com.telrilin.bikes.screen.UpgradeScreen;
import com.telrilin.bikes.screen.leaderboard.FaceToFaceLeaderBoardScreen;
import com.telrilin.bikes.screen.leaderboard.TournamentLeaderBoardScreen;
import com.telrilin.bikes.screen.popup.BikeSelectPopup;
import com.telrilin.bikes.screen.popup.GarageTabPopup;
import com.telrilin.bikes.screen.popup.OffersPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.screen.popup.TrademarkPopup;
import com.telrilin.bikes.ui.components.MenuButtonType;

public class MenuButtonHandler extends DebugApp {
    /**
     * The notice keys are built from the PlayerApi prefix, not this class's own, so listeners must
     * match them against that prefix.
     */
    public static final String RANDOM_COLOR_NOTICE = getNoticePrefix(PlayerApi.class) + "RANDOM_COLOR_CLICKED";
    public static final String APPLY_COLOR_NOTICE = getNoticePrefix(PlayerApi.class) + "APPLY_COLOR_CLICKED";
    public static final String INSTALL_UPGRADE_NOTICE = getNoticePrefix(PlayerApi.class) + "INSTALL_UPGRADE_CLICKED";
    public static final String ENABLE_UPGRADE_NOTICE = getNoticePrefix(PlayerApi.class) + "ENABLE_UPGRADE_CLICKED";
    public static final String DISABLE_UPGRADE_NOTICE = getNoticePrefix(PlayerApi.class) + "DISABLE_UPGRADE_CLICKED";

  /**
   * These services are looked up once, when the handler is constructed, so the handler keeps
   * whichever instances were registered at that moment.
   */
  private ScreenApi screenApi = AppCore.getService(ScreenApi.class);
    private ToastApi logger = AppCore.getService(ToastApi.class);
  private PlayerApi garageApi = AppCore.getService(PlayerApi.class);
    private TuneApi tuneApi = AppCore.getService(TuneApi.class);


    /**
     * Params are passed as alternating key/value pairs, for example "BANK_CATEGORY",
     * BankCategory.TICKETS, and the target screen reads them by key.
     */
    private void openScreen(Class<? extends Screen> screenClass, Object... params) {
        screenApi.showScreen(screenClass, params);
    }

    /**
     * Each call makes a new popup instance by reflection, so no state carries over from an earlier
     * showing of the same popup class.
     */
    private TitledPopup openPopup(Class<? extends TitledPopup> popupClass, Object... params) {
        TitledPopup popup = ReflectionUtil.newInstance(popupClass);
        // The parameters are set before the popup is shown so that it already has its data when it
        // first appears. The popup is returned, but every caller here ignores it.
        popup.setParameters(params);
        screenApi.showPopup(popup);
        return popup;
    }

    /**
     * Java throws a NullPointerException when a switch is given a null enum value, so callers must
     * pass a real button type.
     */
    public final void handleMenuButton(MenuButtonType event) {
        switch (event) {
            // Open screens
            case BANK_SCREEN:
                // With no category argument, the screen's own default category applies. The three
                // cases below pick a specific tab by passing the BankCategory under
                // "BANK_CATEGORY".
                openScreen(BankScreen.class);
                break;
            case BANK_SCREEN_TICKETS:
                openScreen(BankScreen.class, "BANK_CATEGORY", BankCategory.TICKETS);
                break;
            case BANK_SCREEN_SHIELDS:
                openScreen(BankScreen.class, "BANK_CATEGORY", BankCategory.SHIELDS);
                break;
            case BANK_SCREEN_MODES:
                openScreen(BankScreen.class, "BANK_CATEGORY", BankCategory.MODS);
                break;
            case PROFILE_SCREEN:
                openScreen(ProfileScreen.class);
                break;
            // The full-size and small tournament buttons share one case, and both open the board
            // at Distance.HALF.
            case TOURNAMENT_LEADER_BOARD_SCREEN:
            case TOURNAMENT_LEADER_BOARD_SCREEN_SMALL:
                openScreen(TournamentLeaderBoardScreen.class, "KEY_DISTANCE", Distance.HALF);
                break;
            case FACE_TO_FACE_LEADER_BOARD_SCREEN:
                openScreen(FaceToFaceLeaderBoardScreen.class, "KEY_DISTANCE", Distance.HALF);
                break;
            case UPGRADE_PLAYER_BIKE_SCREEN:
                // The selected bike is read at click time, so the upgrade, tune and paint screens
                // all act on whichever bike is current when the button is pressed.
                openScreen(UpgradeScreen.class, "KEY_UPGRADE_BIKE", garageApi.getSelectedBike());
                break;
            case TUNE_PLAYER_BIKE_SCREEN:
                openScreen(TuneScreen.class, "KEY_TUNE_BIKE", garageApi.getSelectedBike());
                break;
            case PAINT_PLAYER_BIKE_SCREEN:
                openScreen(BikePaintScreen.class, "KEY_PAINT_BIKE", garageApi.getSelectedBike());
                break;
            case GAME_MODES_SCREEN:
                openScreen(RaceSelectScreen.class);
                break;
            case DEALER_SCREEN:
                openScreen(DealerScreen.class);
                break;
            case MY_STATUS:
                openScreen(StatsScreen.class);
                break;
            case TROPHIES:
                openScreen(AwardsScreen.class);
                break;
            case CHALLENGES_SCREEN:
                // This calls screenApi directly, which has the same effect as openScreen with no
                // parameters.
                screenApi.showScreen(ChallengesScreen.class);
                break;
            case FRIENDS:
                openScreen(FriendsScreen.class);
                break;
            case COLLECTIBLE_SCREEN:
                openScreen(CollectiblesScreen.class);
                break;

            // Open popups
            case SETTINGS_POPUP:
                openPopup(GarageTabPopup.class);
                break;

			case BUY_MODS_FOR_CREDITS:
				break;
			case BUY_MODS_FOR_GOLD:
				break;
            case DAILY_BONUS_INFO:
                break;
            case SHARE_POPUP:
                break;
            case TOURNAMENT_REWARD_INFO:
                break;


            case BUY_BIKE_FOR_CREDITS:
                break;

            case SELL_PLAYER_BIKE_POPUP:
                break;
            case COLLECT_FOR_GOLD:
                break;
            case COLLECT:
                break;

            case ADD_RESOURCE:
                break;
            case TEST_DRIVE:
                break;
            case DEALER_BIKES_LIST:
                break;


            // Both bike-list buttons open the same selection popup. The popup gets the full bike
            // list, the current selection to highlight, and a callback to run when the player
            // chooses a bike.
            case GARAGE_PLAYER_BIKES_LIST:
            case GAME_MODES_PLAYER_BIKE_LIST:
                final Callback callback = new Callback() {
                    @Override
                    public void call(Object bike) {
                        // Expects the popup to pass a Bike. Any other type throws
                        // ClassCastException here.
                        Bike bikeInstance = (Bike) bike;
                        // The chosen bike is written through a PlayerApi looked up at callback
                        // time, so the change goes to whichever service is registered when the
                        // player picks.
                        AppCore.getService(PlayerApi.class).setPlayerBike(bikeInstance);

                    }
                };
                openPopup(BikeSelectPopup.class,
                        "BIKE_LIST", AppCore.getService(PlayerApi.class).getBikes(),
                        "SELECTED_BIKE", AppCore.getService(PlayerApi.class).getSelectedBike(),
                        "SELECTED_BIKE_LISTENER", callback);

                break;
            case RANDOM_PAINT:
                // The paint and upgrade buttons don't act themselves. They broadcast a notice, and
                // the screen that is showing does the work when it receives it.
                fireNotice(RANDOM_COLOR_NOTICE);
                break;
            case APPLY_PAINT:
                break;
            case INSTALL_UPGRADE:
                fireNotice(INSTALL_UPGRADE_NOTICE);
                break;
            case MOD_UPGRADE:
                break;
            case ENABLE_UPGRADE:
                fireNotice(ENABLE_UPGRADE_NOTICE);
                break;
            case DISABLE_UPGRADE:
                fireNotice(DISABLE_UPGRADE_NOTICE);
                break;
            case TRANSFER:
                break;
            case INSTALL_MODE:
                break;
            case MOD_INFO_BANK_SCREEN_MODES:
                break;


            case PRIVACY_POLICY:
                // This opens the link outside the game through libGDX's Gdx.net.openURI.
                Gdx.net.openURI("http://studio.example/about-us/privacy-policy/");
                break;
            case SUPPORT:
                Gdx.net.openURI("https://support.studio.example/Knowledgebase/List/Index/4/racing-game");
                break;

            case GET_NOW:
                break;
            case ANOTHER_CHALLENGE:
                break;

            case AUTO_TUNE:
                break;
            case BUY_TUNE:
                break;
            case AUTO_TUNE_TEST_DRIVE:
                break;
            case AUTO_TUNE_SAVE_TUNE:
                break;
            case SAVE_TUNE:
                // The save, load and stock tune buttons reuse the notice keys declared on TuneApi,
                // so tune listeners keyed on those constants receive them.
                fireNotice(TuneApi.SAVE_TUNE_NOTICE);
                break;
            case LOAD_TUNE:
                fireNotice(TuneApi.LOAD_TUNE_NOTICE);
                break;
            case STOCK_TUNE:
                fireNotice(TuneApi.LOAD_STOCK_TUNE_NOTICE);
                break;

            case RENAME_PLAYER:
                break;
            case RENAME_TUNE:
                break;
            case EDIT_TUNE_NAME:
                // Only EDIT_TUNE_NAME sends the rename notice.
                fireNotice(TuneApi.RENAME_TUNE_NOTICE);
                break;
            case DELETE_TUNE:
                break;

            case ADD_FRIEND:
                break;
            case REMOVE_FRIEND:
                break;
            case FIND_FRIEND:
                break;
            case RACE:
                break;
            case SHARE:
                AppCore.getService(ShareScreenshotApi.class);
                ShareScreenshotApi.shareScreen();
                break;

            case WATCH_FOR_RACE:
                // Asks the ad manager to play a video whose reward is one RACE resource, per the
                // ResourceValue built here.
                AppCore.getService(AdManager.class).showVideo(new ResourceValue(ResourceValue.ResourceType.RACE, 1));
                break;

            case GAME_MODES_GARAGE:
                // History is cleared before the garage is shown, so the garage does not sit on top
                // of the screens visited before it.
                screenApi.clearHistory();
                screenApi.showScreen(BikeGarageScreen.class);
                break;
            case TRADE_MARK_NOTICE:
                openPopup(TrademarkPopup.class);
                break;
            case FACEBOOK:
                Gdx.net.openURI("https://www.facebook.com/example-game/?fref=ts");
                break;
            case MORE_GAMES:
                // The offers list is fetched at click time and handed to the popup under
                // "OFFERS_LIST".
                openPopup(OffersPopup.class, "OFFERS_LIST", AppCore.getService(OffersApi.class).getOffers());
                break;
            case FB_LOGIN:
                AppCore.getService(FacebookApi.class);
                break;


            default:
                // Button types without a case of their own end up here. The toast text includes
                // the enum constant's name, and the empty array supplies no extra arguments.
                logger.showToast("Not implemented: " + event, new Object[0]);
                break;
        }
    }

}

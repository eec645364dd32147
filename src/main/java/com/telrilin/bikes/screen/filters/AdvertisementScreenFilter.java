/*
 * Decides on each screen transition whether the ad banner is shown or hidden, and whether an
 * interstitial is shown. It uses the ScreenContext's current and next screen types, the tutorial
 * state, the session-count statistic, the active game mode and the last race result. The banner is
 * decided on every call. The interstitial fires only when leaving the game mode's result screen
 * for the race select screen after a win, with no popup queued or active for either screen.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.AppSettings;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.app.App;
import lorvario.util.array.ArrayUtils;

import com.badlogic.gdx.utils.Array;
import com.telrilin.bikes.api.RaceResultApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.LoadingScreen;
import com.telrilin.bikes.screen.race.RaceLoadingScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

/**
 * Manage banner and interstitials
 */
public final class AdvertisementScreenFilter extends ScreenFilter {
    private static final int NO_INTERSTITIAL_ADS_RACES_NUM = AppSettings.isDebug() ? -1 : 5;
    /**
     * Next screens on which the banner is hidden whatever the other conditions say.
     */
    private Class<? extends Screen>[] screensWithoutBanner = ArrayUtils.array(RaceScreen.class, LoadingScreen.class, RaceLoadingScreen.class);

    public AdvertisementScreenFilter() {
        consumeNoticeFor(StatisticsApi.class);
    }

    @Override
    public void applyFilter(ScreenApi screens, ScreenContext sc) {
        // All three must hold: the next screen is not in the list, TutorialApi.isEnabled() returns
        // true, and more than one session is recorded. With a session count of 1 the banner is
        // hidden.
        boolean showBanner = !ArrayUtils.contains(sc.nextScreenType, screensWithoutBanner)
                && App.get(TutorialApi.class).isEnabled()
                && StatisticsApi.StatItem.SESSIONS_COUNT.getValue() > 1;

        if (showBanner) {
            App.get(AdManager.class).showBanner();
        } else {
            App.get(AdManager.class).hideBanner();
        }

        GameMode gameMode = App.get(RacingApi.class).getGameMode();
        // The null check guards the resultScreen read. Queued and active popups are both checked,
        // for both screens, so an interstitial is skipped whenever any popup is bound to either
        // one.
        if (gameMode != null && sc.currentScreenType == gameMode.resultScreen
                && sc.nextScreenType == RaceSelectScreen.class
                && App.get(TutorialApi.class).isEnabled()
                && StatisticsApi.StatItem.SESSIONS_COUNT.getValue() > 1
                && App.get(RaceResultApi.class).getRaceResult().result == RaceResult.WIN
                && !isPopupForScreen(screens.getPopups(), sc.currentScreenType)
                && !isPopupForScreen(screens.getPopups(), sc.nextScreenType)
                && !isPopupForScreen(screens.getActivePopups(), sc.currentScreenType)
                && !isPopupForScreen(screens.getActivePopups(), sc.nextScreenType)) {

            App.get(AdManager.class).showInterstitial();
        }
    }

    /**
     * Linear scan that compares screen classes by identity; an empty array gives false.
     */
    private static boolean isPopupForScreen(Array<Popup> popups, Class<? extends Screen> screen) {
        for (Popup popup : popups) {
            if (popup.getScreenClass() == screen) {
                return true;
            }
        }
        return false;
    }

}

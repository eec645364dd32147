/*
 * Turns screen transitions and popup notices into AdManager calls. On a transition, updateScreen
 * may first show an interstitial and then decides the banner for the screen being entered. In
 * consumeNotice, a shown popup hides the banner and a hidden popup may bring it back. Every path
 * that shows an ad also needs TutorialApi.isEnabled() to be true and SESSIONS_COUNT above 1.
 * excludedScreens is checked against the next screen type on transitions and against the current
 * screen's class on popup hides.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.AppFlags;
import cm.common.gdx.api.screen.Popup;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.notice.Notice;
import cm.common.util.array.ArrayUtils;

import com.telrilin.bikes.api.RaceResultApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.api.StatisticsApi.StatItem;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.SplashScreen;
import com.telrilin.bikes.screen.tournament.rewards.RaceTournamentScreen;
import com.telrilin.bikes.screen.race.RaceLoadingScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

public final class AdsScreenListener extends ScreenPlugin {

    /**
     * Screen types that never get a banner: entering one makes updateScreen hide it, and a popup
     * hide while one is current does not show it.
     */
    private Class<? extends Screen>[] excludedScreens = ArrayUtils.arrayOf(RaceScreen.class, SplashScreen.class, RaceLoadingScreen.class);

    {   registerEvents(StatisticsApi.class, ScreenApi.class);
    }

    private static final int adFrequency = AppFlags.isDebug() ? -1 : 5;

    /**
     * Compares classes by identity, so a popup whose screen class is a subclass of screenType does
     * not count as a match.
     */
    private static boolean hasPopupOf(com.badlogic.gdx.utils.Array<Popup> popupList, Class<? extends Screen> screenType) {
        for (Popup popup : popupList) {
            if (popup.getScreenClass() == screenType) return true;
        }
        return false;
    }

    @Override
    public final void updateScreen(final ScreenApi api, ScreenContext context) {

        final GameMode gameMode = AppCore.getService(RacingApi.class).getGameMode();
        // The interstitial is only considered on the step from the current game mode's result
        // screen to RaceSelectScreen; with no game mode set, the whole block is skipped.
        if (gameMode != null && context.currentScreenType == gameMode.resultScreen
                && context.nextScreenType == RaceSelectScreen.class && AppCore.getService(TutorialApi.class).isEnabled()
                && StatItem.SESSIONS_COUNT.getValue() > 1) {

            boolean race_won = AppCore.getService(RaceResultApi.class).getRaceResult().result == RaceResult.WIN;

            // Shown only for a won race, and only when no popup is queued for the result screen or
            // race select and none is active for race select, so the interstitial never lands on
            // top of a popup.
            if (race_won
                    && !hasPopupOf(api.getPopups(), context.currentScreenType)
                    && !hasPopupOf(api.getPopups(), context.nextScreenType)
                    && !hasPopupOf(api.getActivePopups(), context.nextScreenType)) {
                AppCore.getService(AdManager.class).showInterstitial();
            }
        }

        // Any RaceTournamentScreen popup forces the banner hidden and ends the method before the
        // rule below can show it.
        for (Popup popup : api.getPopups()) {
            if (popup instanceof RaceTournamentScreen) {
                AppCore.getService(AdManager.class).hideBanner();
                return;
            }
        }

        // Example: entering RaceSelectScreen with SESSIONS_COUNT at 1 hides the banner; at 2 it is
        // shown, provided the tutorial check also passes.
        if (!ArrayUtils.contains(context.nextScreenType, excludedScreens)&& AppCore.getService(TutorialApi.class).isEnabled() && StatItem.SESSIONS_COUNT.getValue() > 1)
            AppCore.getService(AdManager.class).showBanner();
        else AppCore.getService(AdManager.class).hideBanner();
    }

    @Override
    public final void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(ScreenApi.popupShownEvent)) {
            AppCore.getService(AdManager.class).hideBanner();
        }
        if (notice.matchesId(ScreenApi.popupHideEvent) && !ArrayUtils.contains(AppCore.getService(ScreenApi.class).getCurrentScreen().getClass(), excludedScreens)
                && AppCore.getService(TutorialApi.class).isEnabled() && StatItem.SESSIONS_COUNT.getValue() > 1)
            AppCore.getService(AdManager.class).showBanner();
    }

}

/*
 * Sets two app-wide settings from the screen being entered on each transition. The InputHub is
 * disabled for the types in hideBannerScreens and enabled for all others. The frame rate is set to
 * 0 for the types in fullscreenScreens and to 30 for all others.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.api.input.InputHub;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.app.AppCore;
import cm.common.util.array.ArrayUtils;

import com.telrilin.bikes.screen.BikePaintScreen;
import com.telrilin.bikes.screen.SplashScreen;
import com.telrilin.bikes.screen.race.RaceLoadingScreen;
import com.telrilin.bikes.screen.race.RaceProgressScreen;
import com.telrilin.bikes.screen.race.RaceScreen;

public final class BannerVisibilityListener extends ScreenPlugin {
    private Class<?>[] hideBannerScreens = {RaceScreen.class, BikePaintScreen.class, RaceProgressScreen.class};
    private Class<?>[] fullscreenScreens = {RaceScreen.class, SplashScreen.class, RaceLoadingScreen.class, RaceProgressScreen.class};

    @Override
    public final void updateScreen(ScreenApi api, ScreenContext context) {
        Class<?> next = context.nextScreenType;
        boolean visible = !ArrayUtils.contains(next, hideBannerScreens);
        AppCore.getService(InputHub.class).setEnabled(visible);

        // RaceScreen is in both arrays, so entering it disables input and sets the rate to 0,
        // while SplashScreen gets rate 0 with input still enabled.
        AppCore.setFrameRate(ArrayUtils.contains(next, fullscreenScreens) ? 0 : 30);
    }
}

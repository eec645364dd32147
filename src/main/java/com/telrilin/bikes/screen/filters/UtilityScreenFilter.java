/*
 * Sets input and frame-rate options for the screen about to open, on every transition. Multitouch
 * stays enabled only for the screens in multitouchScreens. The fps limit is lifted for the screens
 * in fullFpsScreens and set to 30 for all others.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.input.InputApi;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.app.App;
import cm.common.util.array.ArrayUtils;

import com.telrilin.bikes.screen.LoadingScreen;
import com.telrilin.bikes.screen.BikePaintScreen;
import com.telrilin.bikes.screen.race.RaceLoadingScreen;
import com.telrilin.bikes.screen.race.RaceScreen;
import com.telrilin.bikes.screen.race.RaceProgressScreen;

public final class UtilityScreenFilter extends ScreenFilter {

    private Class<?>[] multitouchScreens = {
            RaceScreen.class, BikePaintScreen.class, RaceProgressScreen.class
    };
    private Class<?>[] fullFpsScreens = {
            RaceScreen.class, LoadingScreen.class, RaceLoadingScreen.class, RaceProgressScreen.class
    };

    @Override
    public void applyFilter(ScreenApi screens, ScreenContext sc) {
        {
            Class<? extends Screen> screenType = sc.nextScreenType;
            // The flag is inverted: true disables multitouch, so only the race, paint and progress
            // screens keep it.
            boolean disableMultitouch = !ArrayUtils.contains(screenType, multitouchScreens);
            App.get(InputApi.class).disableMultitouch(disableMultitouch);

            // 0 means no fps limit
            int fps = ArrayUtils.contains(screenType, fullFpsScreens) ? 0 : 30;
            // For example, opening RaceScreen gives fps 0 (unlimited), while opening
            // BikePaintScreen gives 30 but keeps multitouch on.
            App.limitFps(fps);
        }
    }

}

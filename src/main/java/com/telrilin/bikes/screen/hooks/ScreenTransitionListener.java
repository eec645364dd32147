/*
 * Asks TournamentApi to check the weekly reward each time a transition targets BikeGarageScreen,
 * whatever screen it comes from.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.app.AppCore;

import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.screen.BikeGarageScreen;

public final class ScreenTransitionListener extends ScreenPlugin {

    @Override
    public final void updateScreen(ScreenApi api, ScreenContext context) {
        if (context.nextScreenType == BikeGarageScreen.class) {
            AppCore.getService(TournamentApi.class).checkWeeklyReward();
        }
    }
}

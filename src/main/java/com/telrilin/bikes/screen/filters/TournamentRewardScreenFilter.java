/*
 * Asks TournamentApi to check for the weekly tournament reward each time a transition targets the
 * garage screen.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.app.App;

import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.screen.GarageScreen;

public final class TournamentRewardScreenFilter extends ScreenFilter {

    @Override
    public void applyFilter(ScreenApi screens, ScreenContext sc) {
        if (sc.nextScreenType == GarageScreen.class) {
            TournamentApi tournamentApi = App.get(TournamentApi.class);
            // Runs on every garage entry; whether a reward is granted is decided inside
            // TournamentApi.
            tournamentApi.checkWeeklyReward();
        }
    }
}

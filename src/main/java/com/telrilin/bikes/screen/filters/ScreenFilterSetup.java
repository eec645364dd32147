/*
 * Registers the game's screen filters with ScreenApi through setInputHandler, in array order.
 * TutorialScreenFilter is added only when TutorialApi.isEnabled() returns false at setup time.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.app.App;
import cm.common.gdx.app.SetupListener;

import com.telrilin.bikes.api.TutorialApi;

public final class ScreenFilterSetup implements SetupListener {
    /**
     * The filters are built when this object is constructed, before setup runs. MusicScreenFilter
     * looks up AudioApi in a field initialiser, so that API must already be available then.
     */
    private ScreenFilter[] screenFilters = {
            new NotEnoughResourceFilter(),
            new MusicScreenFilter(),
            new AdvertisementScreenFilter(),
            new RidersBattleScreenFilter(),
            new NewRankScreenFilter(),
            new UtilityScreenFilter(),
            new CareerScreenFilter(),
            new TournamentRewardScreenFilter(),
    };

    @Override
    public void setup() {
        ScreenApi screenApi = App.get(ScreenApi.class);
        for (ScreenFilter filter : screenFilters) {
            screenApi.setInputHandler(filter);
        }
        TutorialApi tutorialApi = App.get(TutorialApi.class);
        if (!tutorialApi.isEnabled()) {
            screenApi.setInputHandler(new TutorialScreenFilter());
        }
    }
}

/*
 * Shows a not-enough-resource popup when PlayerApi reports a shortage. applyFilter only records
 * the next screen type of each transition, and the notice handler reads it. If the latest
 * transition was heading to the race loading screen, the popup is bound to the race select screen;
 * otherwise it is shown without a target screen. Before any transition the field is null, so the
 * plain popup is used.
 */
package com.telrilin.bikes.screen.filters;

import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenFilter;
import cm.common.gdx.app.App;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.popup.NotEnoughResourcePopup;
import com.telrilin.bikes.screen.race.RaceLoadingScreen;

public final class NotEnoughResourceFilter extends ScreenFilter {

    public NotEnoughResourceFilter() {
        consumeNoticeFor(PlayerApi.class, RaceRequestService.class);
    }

    /**
     * Written by applyFilter and read in consumeNotice; holds the target of the latest transition.
     */
    private Class<? extends Screen> nextScreenType;

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(PlayerApi.notEnoughResources)) {
            // Only the resource type from argument 0 reaches the popup; the amount is not used
            // here.
            ResourceValue value = (ResourceValue) notice.getArg(0);
            ResourceValue.ResourceType type = value.type;
            Log.debug("Not enough resources: %s", type);
            NotEnoughResourcePopup popup = new NotEnoughResourcePopup();
            popup.link(type);
            if (nextScreenType == RaceLoadingScreen.class) {
                App.get(ScreenApi.class).showPopup(popup, RaceSelectScreen.class);
            } else {
                App.get(ScreenApi.class).showPopup(popup);
            }
        }
    }

    @Override
    public void applyFilter(ScreenApi screens, ScreenContext sc) {
        nextScreenType = sc.nextScreenType;
    }
}

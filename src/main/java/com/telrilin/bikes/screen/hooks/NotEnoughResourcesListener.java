/*
 * Opens a ResourcePopup whenever PlayerApi reports a resource shortage. updateScreen only records
 * the destination of the latest transition in lastScreen. consumeNotice then reads that value to
 * choose where the popup is shown. The outcome therefore depends on which transition happened last
 * before the notice arrived.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.api.screen.Screen;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenContext;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.notice.Notice;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.screen.RaceSelectScreen;
import com.telrilin.bikes.screen.popup.ResourcePopup;
import com.telrilin.bikes.screen.race.RaceLoadingScreen;

public final class NotEnoughResourcesListener extends ScreenPlugin {
    /**
     * Null until the first transition, so a shortage reported before any transition takes the
     * plain showPopup branch.
     */
    private Class<? extends Screen> lastScreen;

    {   registerEvents(PlayerApi.class, RaceRequestService.class);
    }

    @Override
    public final void updateScreen(ScreenApi api, ScreenContext context) {
        lastScreen = context.nextScreenType;
    }

    @Override
    public final void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(PlayerApi.notEnoughResources)) {
            // Argument 0 of the notice must be a ResourceValue, and only its type reaches the log
            // line and the popup.
            ResourceType type = ((ResourceValue) notice.getArg(0)).type;
            Logger.log("Not enough resources: %s", type);
            ResourcePopup popup = new ResourcePopup();
            popup.setResource(type);
            // A shortage hit while heading into race loading ties the popup to race select
            // instead. Everywhere else it is shown with showPopup and no target screen.
            if (lastScreen == RaceLoadingScreen.class) {
                AppCore.getService(ScreenApi.class).showPopup(popup, RaceSelectScreen.class);
            } else {
                AppCore.getService(ScreenApi.class).showPopup(popup);
            }
        }
    }

}

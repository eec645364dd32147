/*
 * Hooks the screen plugins into ScreenApi. Each update() call passes all eight listeners to
 * setInputHandler in array order. When TutorialApi.isEnabled() is false, it also adds a
 * TutorialScreenListener.
 */
package com.telrilin.bikes.screen.hooks;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenPlugin;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Updatable;

import com.telrilin.bikes.api.TutorialApi;

public final class ScreenListenerInstaller implements Updatable {
    private ScreenPlugin[] listeners = {
            new NotEnoughResourcesListener(),
            new MenuMusicListener(), new AdsScreenListener(), new DailyBonusPopupListener(),
            new RaceResultPopupListener(), new BannerVisibilityListener(),
            new CareerStageListener(), new ScreenTransitionListener()
    };

    @Override
    public final void update() {
        ScreenApi screenService = AppCore.getService(ScreenApi.class);
        for (ScreenPlugin listener : listeners) {
            screenService.setInputHandler(listener);
        }
        if (!AppCore.getService(TutorialApi.class).isEnabled()) {
            // A new instance is created on every call that takes this branch.
            screenService.setInputHandler(new TutorialScreenListener());
        }
    }
}

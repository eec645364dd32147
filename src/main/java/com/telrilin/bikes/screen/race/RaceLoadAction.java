/*
 * Polls a race loader on a timer and moves the app on once the load has settled. Each instance is
 * a timed action whose end() checks request.state. DONE opens RaceProgressScreen, or RaceScreen
 * while the tutorial is enabled, and FAILED goes back; both then hide the panel. PREPARE_RACE_DATA
 * starts the request, and it and any other pending state add a fresh 1.1-second action to the same
 * panel. This forms a loop that ends only on DONE, FAILED or IDLE.
 */
package com.telrilin.bikes.screen.race;

import cm.common.gdx.AppFlags;
import cm.common.gdx.api.screen.ScreenApi;

import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.api.RaceLoader;
import com.telrilin.bikes.screen.LoadingPanel;
import cm.common.gdx.app.AppCore;

public class RaceLoadAction extends com.badlogic.gdx.scenes.scene2d.actions.TemporalAction {

    RaceLoader request;
    LoadingPanel screen;

    @Override
    protected final void update(float delta) {
    }

    @Override
    protected final void end() {
        switch (request.state) {
            case DONE:
                if (!AppCore.getService(TutorialApi.class).isEnabled()) {
                    AppCore.getService(ScreenApi.class).showScreen(RaceProgressScreen.class, "LOCATION_BG", RaceLoadingScreen.mapLocation);
                } else {
                    AppCore.getService(ScreenApi.class).showScreen(RaceScreen.class, "LOCATION_BG", RaceLoadingScreen.mapLocation);
                }
                screen.hide();
                break;
            case FAILED:
                AppCore.getService(ScreenApi.class).goBack();
                screen.hide();
                break;
            case IDLE:
                assert AppFlags.isScreenShotMode() : "invalid state " + request.state;
                break;
            case PREPARE_RACE_DATA:
                this.request.start();
                // falls through to schedule the next check
            default:
                this.screen.addAction(RaceLoadingScreen.createLoadAction(1.1f, this.request, this.screen));
                break;
        }

    }

    /**
     * Instances come from the action pool, so clearing these keeps a reused action from holding on
     * to the old loader and panel.
     */
    @Override
    public void reset() {
        super.reset();

        this.screen = null;
        this.request = null;
    }

}

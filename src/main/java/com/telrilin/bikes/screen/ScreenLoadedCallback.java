/*
 * Runs once the target screen has loaded: it measures the time since the LoadingTask started and
 * schedules ShowScreenTask after any padding delay.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.GdxHelper;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.api.screen.ScreenCallback;
import cm.common.gdx.app.App;

import com.telrilin.bikes.Log;

final class ScreenLoadedCallback implements ScreenCallback {
    final BikesInfoCallback bikesInfoCallback;

    ScreenLoadedCallback(BikesInfoCallback bikesInfoCallback) {
        this.bikesInfoCallback = bikesInfoCallback;
    }

    @Override
    public void onComplete() {
        // add delays if the loading is too short
        long loadingTime = System.currentTimeMillis() - bikesInfoCallback.task.startLoading;
        Log.debug(">>> game loaded: %d ms", loadingTime);
        // Mobile loads are padded to 2000 ms: a 700 ms load waits 1300 ms more, while desktop runs
        // and loads over 2000 ms show at once.
        long delay = GdxHelper.isDesktop() || loadingTime > 2000L ? 0L
                : 2000L - loadingTime;
        // load and show the 1-st screen
        App.run(new ShowScreenTask(this), delay);
    }
}

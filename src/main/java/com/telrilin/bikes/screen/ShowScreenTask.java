/*
 * Follows the callback chain back to the LoadingTask to show the target screen, then stops and
 * hides the loading screen's indicator.
 */
package com.telrilin.bikes.screen;

final class ShowScreenTask implements Runnable {
    final ScreenLoadedCallback loadedCallback;

    ShowScreenTask(ScreenLoadedCallback loadedCallback) {
        this.loadedCallback = loadedCallback;
    }

    @Override
    public void run() {
        loadedCallback.bikesInfoCallback.task.screen.screenApi.showScreen(loadedCallback.bikesInfoCallback.task.type);
        loadedCallback.bikesInfoCallback.task.screen.loadingAnimation.stopAnimation();
    }
}

/*
 * On a true loading result, sets up the app and asks the screen API to show the task's target
 * screen, handing completion to a ScreenLoadedCallback.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.App;
import cm.common.util.Callback;

final class BikesInfoCallback implements Callback {
    final LoadingTask task;

    BikesInfoCallback(LoadingTask task) {
        this.task = task;
    }

    @Override
    public void call(Object result) {
        if ((Boolean) result) {
            App.setup();
            task.screen.screenApi.showScreen(task.type, new ScreenLoadedCallback(this));
        }
    }
}

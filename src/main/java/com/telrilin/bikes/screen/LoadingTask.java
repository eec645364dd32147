/*
 * Keeps the loading screen, target screen class and start time, then asks BikeApi to load bike
 * infos with a callback that continues the chain.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.App;

import com.telrilin.bikes.api.BikeApi;

final class LoadingTask implements Runnable {
    final LoadingScreen screen;
    final Class type;
    final long startLoading;

    LoadingTask(LoadingScreen screen, Class type) {
        this.screen = screen;
        this.type = type;
        startLoading = System.currentTimeMillis();
    }

    @Override
    public void run() {
        App.get(BikeApi.class).loadInfos(new BikesInfoCallback(this));
    }
}

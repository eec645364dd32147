/*
 * Drives one race load as a small state machine: start() moves to LOADING_RACE and posts a race
 * data request whose success path runs loadAssetsTask (LOADING_ASSETS, race preparation, then an
 * asset listener that reaches DONE) and whose failure path runs failTask (onFailure, then FAILED).
 * The tasks read distance, gameMode, options and the callbacks when they run, so callers set those
 * fields before start(); both end states clear them.
 */
package com.telrilin.bikes.api;

import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.LoadListener;
import cm.common.gdx.app.AppCore;

public final class RaceLoader {
    Runnable loadRaceTask;
    Runnable loadAssetsTask;
    Runnable failTask;

    public RaceLoaderApi.LoaderState state;

    final RaceLoaderApi api;

    public RaceLoader(RaceLoaderApi api) {
        this.api = api;
        state = RaceLoaderApi.LoaderState.IDLE;

        loadRaceTask = new Runnable() {
            @Override
            public void run() {
                api.requestRaceData(distance, gameMode, options, loadAssetsTask, failTask);
            }
        };

        assetsListener = new LoadListener() {

            @Override
            public void onLoaded() {
                Runnable action = onSuccess;
                state = RaceLoaderApi.LoaderState.DONE;
                clearReferences();
            }
        };

        loadAssetsTask = new Runnable() {

            @Override
            public void run() {
                state = RaceLoaderApi.LoaderState.LOADING_ASSETS;
                api.racing.prepareRace(distance, gameMode, options);
                AppCore.getService(AssetApi.class).addLoadListener(assetsListener);
            }
        };

        failTask = new Runnable() {

            @Override
            public void run() {
                if (onFailure != null) {
                    onFailure.run();
                }

                state = RaceLoaderApi.LoaderState.FAILED;
                clearReferences();
            }
        };
    }

    final static boolean assertionsOff = !RaceLoaderApi.class.desiredAssertionStatus();
    Distance distance;
    RaceOptions options;
    GameMode gameMode;
    Runnable onSuccess;
    Runnable onFailure;


    LoadListener assetsListener;

    /**
     * Drops the per-load inputs after DONE or FAILED so a finished loader holds no race data; the
     * tasks and listener are kept.
     */
    final void clearReferences() {
        distance = null;
        options = null;
        gameMode = null;
        onFailure = null;
        onSuccess = null;
    }

    public final void start() {
        state = RaceLoaderApi.LoaderState.LOADING_RACE;
        AppCore.postNow(loadRaceTask);
    }

}

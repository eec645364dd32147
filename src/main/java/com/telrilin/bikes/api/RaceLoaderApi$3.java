package com.telrilin.bikes.api;

import cm.common.gdx.app.AppCore;
import cm.common.util.Functions;

import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;

/**
 * Consumer for a bet-and-race response. A non-null response fills the options and syncs resources.
 * Null calls only onFailure.
 */
final class RaceLoaderApi$3 implements Functions.Consumer {
    final RaceLoaderApi raceLoaderApi;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    RaceLoaderApi$3(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                    Runnable onFailure) {
        this.raceLoaderApi = raceLoaderApi;
        this.options = raceOptions;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(Object value) {
        TBetAndRaceGetRaceResponse response = (TBetAndRaceGetRaceResponse) value;
        if (response != null) {
            RaceLoaderApi.applyOpponentData(this.options, response.getResponseData());
            // Resources are synced after the race data is applied and before onSuccess runs.
            AppCore.getService(RaceRequestService.class).syncResources();
            this.onSuccess.run();
            return;
        }
        this.onFailure.run();
    }
}

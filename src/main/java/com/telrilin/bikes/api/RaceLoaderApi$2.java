package com.telrilin.bikes.api;

import cm.common.util.Functions;

import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;

/**
 * Consumer for a friends-race response: a non-null response fills the race options, and null goes
 * to the failure callback.
 */
final class RaceLoaderApi$2 implements Functions.Consumer {
    final RaceLoaderApi raceLoaderApi;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    RaceLoaderApi$2(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                    Runnable onFailure) {
        this.raceLoaderApi = raceLoaderApi;
        this.options = raceOptions;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(Object value) {
        TFriendsGetRaceResponse response = (TFriendsGetRaceResponse) value;
        if (response != null) {
            // Applied before onSuccess, so the callback sees the options already filled.
            RaceLoaderApi.applyOpponentData(this.options, response.getRaceResponse());
            this.onSuccess.run();
            return;
        }
        this.onFailure.run();
    }
}

package com.telrilin.bikes.api;

import cm.common.util.Functions;

import com.telrilin.bikes.c.TournamentRaceWrapper;

/**
 * Consumer for a tournament race holder. A null holder counts as failure, and no options are
 * touched.
 */
final class RaceLoaderApi$4 implements Functions.Consumer {
    final RaceLoaderApi raceLoaderApi;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    RaceLoaderApi$4(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                    Runnable onFailure) {
        this.raceLoaderApi = raceLoaderApi;
        this.options = raceOptions;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(Object value) {
        TournamentRaceWrapper holder = (TournamentRaceWrapper) value;
        if (holder != null) {
            RaceLoaderApi.applyOpponentData(this.options, holder.getRaceData());
            this.onSuccess.run();
            return;
        }
        this.onFailure.run();
    }
}

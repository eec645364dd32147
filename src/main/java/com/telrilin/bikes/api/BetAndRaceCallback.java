/*
 * Handles a bet-and-race server reply. On a non-null response the opponent data is written into
 * the RaceOptions, RaceRequestService.syncResources is called, and only then does onSuccess run. A
 * null response runs onFailure and leaves the options unchanged.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;

import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;

final class BetAndRaceCallback implements Callback<TBetAndRaceGetRaceResponse> {
    final RaceLoaderApi owner;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    BetAndRaceCallback(final RaceLoaderApi owner, final RaceOptions options, final Runnable onSuccess, final Runnable onFailure) {
        this.owner = owner;
        this.options = options;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(final TBetAndRaceGetRaceResponse resp) {
        if (resp != null) {
            RaceLoaderApi.applyOpponentData(this.options, resp.getResponseData());
            // This runs after the options are filled and before onSuccess, so whatever onSuccess
            // starts comes after the resource sync.
            AppCore.getService(RaceRequestService.class).syncResources();
            this.onSuccess.run();
        } else {
            this.onFailure.run();
        }
    }
}

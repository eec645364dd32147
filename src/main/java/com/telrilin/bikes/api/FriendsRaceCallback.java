/*
 * Handles a friends-race server reply by copying the opponent data into the shared RaceOptions and
 * then running onSuccess. A null reply runs onFailure and leaves the options untouched.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callback;

import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;

final class FriendsRaceCallback implements Callback<TFriendsGetRaceResponse> {
    final RaceLoaderApi owner;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    FriendsRaceCallback(final RaceLoaderApi owner, final RaceOptions options, final Runnable onSuccess, final Runnable onFailure) {
        this.owner = owner;
        this.options = options;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(final TFriendsGetRaceResponse resp) {
        if (resp != null) {
            // The friends response nests its race data, so it is unwrapped with getRaceResponse,
            // where the bet-and-race, best-races and riders-battle replies use getResponseData.
            RaceLoaderApi.applyOpponentData(this.options, resp.getRaceResponse());
            this.onSuccess.run();
        } else {
            this.onFailure.run();
        }
    }
}

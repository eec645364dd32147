/*
 * Handles a face-to-face server reply. It first fills the RaceOptions with the opponent's data.
 * When the options also carry a player bike, it then rewrites the player's level and Elo entry
 * from the response, and only after that runs onSuccess. A null wrapper runs onFailure only.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.c.FaceToFaceRaceWrapper;

final class FaceToFaceRaceCallback implements Callback<FaceToFaceRaceWrapper> {
    final RaceLoaderApi owner;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    FaceToFaceRaceCallback(final RaceLoaderApi owner, final RaceOptions options, final Runnable onSuccess, final Runnable onFailure) {
        this.owner = owner;
        this.options = options;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(final FaceToFaceRaceWrapper resp) {
        if (resp != null) {
            RaceLoaderApi.applyOpponentData(this.options, resp.getRaceData());

            // fixme why it is here?
            Bike bikeInstance = (Bike)this.options.getOrDefault(RacingApi.RaceOptionsKeys.PLAYER_BIKE, null);
            // Without a PLAYER_BIKE entry the rating step is skipped, but onSuccess still runs.
            if (bikeInstance != null) {
                int playerRating = UpgradeHelper.getInstance().getUpgradeLevel(bikeInstance);
                Distance distance = Distance.findByTDistance(resp.getRaceData().getRace().getDistance());
                int rating = resp.getRaceCount();
                // The stored Elo rating for this distance and upgrade level is read before it is
                // overwritten, and that rating minus the response's race count becomes the level.
                // For example, a stored 1200 and a race count of 15 give level 1185, and the Elo
                // entry then becomes 15.
                AppCore.getService(PlayerApi.class).setLevel(AppCore.getService(PlayerApi.class).getEloRating(distance, playerRating) + -rating);
                AppCore.getService(PlayerApi.class).setEloRating(distance, playerRating, rating);
            }

            this.onSuccess.run();
        } else {
            this.onFailure.run();
        }
    }
}

package com.telrilin.bikes.api;

import cm.common.util.Functions;

import com.telrilin.bikes.c.FaceToFaceRaceWrapper;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import cm.common.gdx.app.AppCore;

/**
 * Consumer for a face-to-face race holder. Besides applying race data, it updates the player's Elo
 * for the race's distance and level.
 */
final class RaceLoaderApi$5 implements Functions.Consumer {
    final RaceLoaderApi raceLoaderApi;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    RaceLoaderApi$5(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                    Runnable onFailure) {
        this.raceLoaderApi = raceLoaderApi;
        this.options = raceOptions;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(Object value) {
        FaceToFaceRaceWrapper holder = (FaceToFaceRaceWrapper) value;
        if (holder != null) {
            RaceLoaderApi.applyOpponentData(this.options, holder.getRaceData());

            // Read after applyRaceData, so a bike written there is seen. With no PLAYER_BIKE, the
            // Elo update is skipped but the race still succeeds.
            Bike playerBike = (Bike) this.options.getOrDefault(RacingApi.RaceOptionsKeys.PLAYER_BIKE, null);
            if (playerBike != null) {
                int level = UpgradeHelper.getInstance().getUpgradeLevel(playerBike);
                Distance distance = Distance.findByTDistance(holder.getRaceData().getRace().getDistance());
                int newPoints = holder.getRaceCount();
                // Reduced points are the stored value minus the new one. For example, stored 1200
                // and new 1150 gives 50. The subtraction must run before setEloPoints overwrites
                // the stored value.
                AppCore.getService(PlayerApi.class).setLevel(AppCore.getService(PlayerApi.class)
                        .getEloRating(distance, level) - newPoints);
                AppCore.getService(PlayerApi.class).setEloRating(distance, level, newPoints);
            }
            this.onSuccess.run();
            return;
        }
        this.onFailure.run();
    }
}

/*
 * Handles a riders-battle server reply. Besides filling the opponent entries, it reuses the
 * response's bike for the player's side: its mods are stored as PLAYER_MODS and a freshly built
 * Bike as PLAYER_BIKE, replacing any earlier values. A null reply runs onFailure with no options
 * changed.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.ModInfoHelper;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;

import java.util.List;

final class RidersBattleRaceCallback implements Callback<TRidersBattleGetRaceResponse> {
    final RaceLoaderApi owner;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    RidersBattleRaceCallback(final RaceLoaderApi owner, final RaceOptions options, final Runnable onSuccess, final Runnable onFailure) {
        this.owner = owner;
        this.options = options;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(final TRidersBattleGetRaceResponse resp) {
        if (resp != null) {
            RaceLoaderApi.applyOpponentData(this.options, resp.getResponseData());
            ModInfoHelper.getInstance();
            List<ModInfo> playerMods = ModInfoHelper.getModInfo(resp.getResponseData().getRace().getBike().getMods());
            // createOpponentBike is called a second time, so PLAYER_BIKE and OPPONENT_BIKE are
            // separate Bike objects built from the same response. Setting the costume colour below
            // changes only the player's one.
            Bike bikeInstance = RaceLoaderApi.createOpponentBike(resp.getResponseData().getRace());
            // PlayerApi must have a selected bike here, because its costume colour is copied onto
            // the player's bike.
            bikeInstance.setCostumeColor(AppCore.getService(PlayerApi.class).getSelectedBike().getCostumeColor());
            this.options.put(RacingApi.RaceOptionsKeys.PLAYER_MODS, playerMods);
            this.options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, bikeInstance);
            this.onSuccess.run();
        } else {
            this.onFailure.run();
        }
    }
}

package com.telrilin.bikes.api;

import cm.common.util.Functions;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.ModInfoHelper;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import cm.common.gdx.app.AppCore;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;

import java.util.List;

/**
 * Consumer for a riders-battle response. It puts the other rider's bike and mods into the player
 * slots of the options.
 */
final class RaceLoaderApi$6 implements Functions.Consumer {
    final RaceLoaderApi raceLoaderApi;
    final RaceOptions options;
    final Runnable onSuccess;
    final Runnable onFailure;

    RaceLoaderApi$6(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                    Runnable onFailure) {
        this.raceLoaderApi = raceLoaderApi;
        this.options = raceOptions;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void call(Object value) {
        TRidersBattleGetRaceResponse response = (TRidersBattleGetRaceResponse) value;
        if (response != null) {
            RaceLoaderApi.applyOpponentData(this.options, response.getResponseData());
            List<ModInfo> modInfos = ModInfoHelper.getInstance().getModInfo(response.getResponseData()
                    .getRace().getBike().getMods());
            Bike secondPlayerBike = RaceLoaderApi.createOpponentBike(response.getResponseData().getRace());
            // The loaded bike takes the costume colour of the player's current bike, not one from the
            // response.
            secondPlayerBike.setCostumeColor(AppCore.getService(PlayerApi.class).getSelectedBike().getCostumeColor());
            // These puts come after applyRaceData, so they win over anything it wrote under the
            // same keys. RacingApi.prepare then races with this bike and these mods instead of the
            // player's own bike and collected mods.
            this.options.put(RacingApi.RaceOptionsKeys.PLAYER_MODS, modInfos);
            this.options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, secondPlayerBike);
            this.onSuccess.run();
            return;
        }
        this.onFailure.run();
    }
}

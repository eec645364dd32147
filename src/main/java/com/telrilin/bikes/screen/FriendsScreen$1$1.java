package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;

import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceOptions;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;

/**
 * Called by BikeSelectPopup with the chosen bike. It completes the options built in
 * FriendsScreen$1, where opponent id and level are already set, and loads the friends race with
 * the stored distance.
 */
final class FriendsScreen$1$1 implements Callback {
    final FriendsScreen$1 outer;
    final RaceOptions options;
    final Distance distance;
    FriendsScreen$1$1(FriendsScreen$1 outer, RaceOptions options, Distance distance) {
        this.outer = outer;
        this.options = options;
        this.distance = distance;
    }
    @Override
    public final void call(Object obj) {
        Bike bikeInstance = (Bike)obj;
        options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, bikeInstance);
        AppCore.getService(RaceLoaderApi.class).loadRace(distance, GameMode.FRIENDS, options);
    }
}

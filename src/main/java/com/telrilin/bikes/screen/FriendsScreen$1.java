package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceOptions;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.popup.BikeSelectPopup;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.friends.FriendRaceData;

import java.util.List;

/**
 * Race button listener: starts a friends race against the selected friend's record.
 */
final class FriendsScreen$1 extends Click {
    final FriendsScreen screen;
    FriendsScreen$1(FriendsScreen screen) {
        super();
        this.screen = screen;
    }
    @Override
    public final void click() {
        FriendRaceData record = screen.opponentSelector.getSelectedRecord();
        Distance distance = record.distance;
        int level = record.level;
        // The record's level picks the player's bikes and is also sent as the opponent bike level.
        List<Bike> bikes = AppCore.getService(PlayerApi.class).getBikesByLevel(level);
        RaceOptions options = new RaceOptions();
        String opponentId = screen.friendsList.getSelected().playerId;
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_ID, (Object) opponentId);
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE_LEVEL, level);
        // With exactly one bike at that level the race starts at once. Otherwise a picker opens
        // with the first bike preselected, and FriendsScreen$1$1 starts the race.
        if (bikes.size() == 1) {
            options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, bikes.get(0));
            AppCore.getService(RaceLoaderApi.class).loadRace(distance, GameMode.FRIENDS, options);
        } else {
            TitledPopup popup = new BikeSelectPopup();
            popup.setParameters("BIKE_LIST", bikes, "SELECTED_BIKE", bikes.get(0), "SELECTED_BIKE_LISTENER", new FriendsScreen$1$1(this, options, distance));
            screen.screenApi.showPopup(popup);
        }
    }
}

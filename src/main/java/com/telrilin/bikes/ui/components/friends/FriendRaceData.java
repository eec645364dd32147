/*
 * Holds one friend's best race for one bike level and distance, and is displayed as a row by
 * FriendRaceDataComponent; the time stays 0 and the bike name stays null until setRaceData fills
 * them from a server record.
 */
package com.telrilin.bikes.ui.components.friends;

import cm.common.gdx.app.App;

import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.user.TRecord;

public final class FriendRaceData {
	public int bikeId;
	public String bikeName;
	public int time;
	public int level;
	public Distance distance = Distance.QUARTER;

	/**
	 * The argument is a zero-based slot index and is stored one-based, so index 0 becomes level 1.
	 */
	public FriendRaceData(int level) {
		this.level = level + 1;
	}

	public final void setRaceData(TRecord raceData, TDistance distance) {
		time = raceData.getTime();
		bikeId = raceData.getBikeId();
		// The display name is looked up through BikeApi by the record's bike id.
		bikeName = App.get(BikeApi.class).findInfo(bikeId).name;
		this.distance = Distance.findByTDistance(distance);
	}

	@Override
	public final String toString() {
		return "lvl: " + level + " time: " + time + " name: " + bikeName;
	}
}

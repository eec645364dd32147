/*
 * Holds the text shown in one best-races row (level, player name, bike name, time, country) plus
 * the distance and bike id, filled either from a server race record or with placeholders.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.app.AppCore;

import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.BikeApi.BikeNameId;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRace;

public class BestRaceEntry {
	/**
	 * Level 1 and "-" are what a default-constructed entry shows; the race constructor overwrites
	 * all of them.
	 */
	public int level = 1;
	public String name = "-", bike = "-", time = "-", country;
	public Distance distance;
	public int bikeId;
	
	/**
	 * Placeholder entry whose country comes from the local player through the PlayerApi service.
	 */
	public BestRaceEntry() {
		country = AppCore.getService(PlayerApi.class).getCountry();
	}
	
	public BestRaceEntry(TBestRace race) {
		level = race.getRatingData().getBikeLevel().getValue();
		name = race.getRatingData().getUser().getName2();
		bike = AppCore.getService(BikeApi.class).findInfo(race.getBikeId()).name;
		distance=Distance.findByTDistance(race.getRatingData().getDistance());
		// Time is divided by 1000 as a float, so a value of 83500 is shown as "83.5".
		time=String.valueOf(race.getTime()/1000f);
		country=race.getRatingData().getUser().getCountry();
		bikeId = race.getBikeId();
	}
	
	@Override
	public String toString() {
		// The bike is printed by its id through BikeNameId rather than by the display name stored
		// in bike.
		return String.format("lvl: %d; dist: %s; bike: %s", level, distance, BikeNameId.get(bikeId));
	}
}

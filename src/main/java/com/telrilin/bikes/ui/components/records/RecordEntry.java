/*
 * One record slot for a bike level: the level, the time, the bike's name and the distance, filled
 * from a server TRecord by populate.
 */
package com.telrilin.bikes.ui.components.records;

import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.user.TRecord;
import cm.common.gdx.app.AppCore;

public final class RecordEntry {
	public int level;
	public int time;
	public String name;
	public int userId;
	/**
	 * Stays QUARTER for any slot that populate never touches.
	 */
	public Distance distance = Distance.QUARTER;

	public RecordEntry(int level) {
		// Takes the zero-based slot index and stores the one-based level, so index 0 becomes level
		// 1.
		this.level = level + 1;
	}

	public final void populate(TRecord record, TDistance distance) {
		time = record.getTime();
		// The record's bike id is kept in userId and used to look up the bike's name through
		// BikeApi.
		userId = record.getBikeId();
		name = AppCore.getService(BikeApi.class).findInfo(userId).name;
		this.distance = Distance.findByTDistance(distance);
	}

	@Override
	public final String toString() {
		return "lvl: " + level + " time: " + time + " name: " + name;
	}
}

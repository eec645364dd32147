/*
 * A Runnable that puts a loaded race list into the screen's bikesList; a null list leaves the
 * existing entries unchanged.
 */
package com.telrilin.bikes.screen;

import java.util.List;

final class BikeLoadTask implements Runnable {
	final BikeLoadCallback callback;
	final List races;

	BikeLoadTask(BikeLoadCallback callback, List list) {
		this.callback = callback;
		races = list;
	}

	@Override
	public final void run() {
		if (races != null) callback.screen.bikesList.setEntries(races);
	}
}

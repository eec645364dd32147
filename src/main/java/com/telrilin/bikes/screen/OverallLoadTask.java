/*
 * A Runnable that always hides the screen's wait overlay, even for a null list, and fills
 * overallList only when the list is not null.
 */
package com.telrilin.bikes.screen;

import java.util.List;

final class OverallLoadTask implements Runnable {
	final OverallLoadCallback callback;
	final List races;

	OverallLoadTask(OverallLoadCallback callback, List list) {
		this.callback = callback;
		races = list;
	}

	@Override
	public final void run() {
		callback.screen.waitOverlay.hide();
		if (races != null) callback.screen.overallList.setRaces(races);
	}
}

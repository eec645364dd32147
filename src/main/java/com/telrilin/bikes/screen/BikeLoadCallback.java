/*
 * Receives the loaded bike race list, hides the screen's wait overlay at once, and passes a
 * BikeLoadTask holding the list to AppCore.removeCallback.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.Functions;

import com.telrilin.bikes.ui.components.bestraces.BestRaceEntry;

import java.util.List;

final class BikeLoadCallback implements Functions.Consumer<List<BestRaceEntry>> {
	final BestRacesScreen screen;

	BikeLoadCallback(BestRacesScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void call(List<BestRaceEntry> races) {
		screen.waitOverlay.hide();
		AppCore.removeCallback(new BikeLoadTask(this, races));
	}
}

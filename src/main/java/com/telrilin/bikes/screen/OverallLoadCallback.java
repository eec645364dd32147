package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.Functions;

import com.telrilin.bikes.ui.components.bestraces.BestRaceEntry;

import java.util.List;

final class OverallLoadCallback implements Functions.Consumer<List<BestRaceEntry>> {
	final BestRacesScreen screen;

	OverallLoadCallback(BestRacesScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void call(List data) {
		// The raw List is cast unchecked. Its elements must be BestRaceEntry, or reading them
		// later throws ClassCastException.
		List<BestRaceEntry> races = (List<BestRaceEntry>) data;
		AppCore.removeCallback(new OverallLoadTask(this, races));
	}
}

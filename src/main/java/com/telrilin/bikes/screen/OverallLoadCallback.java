package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.Functions;

import com.telrilin.bikes.ui.components.bestrace.BestRaceModel;

import java.util.List;

final class OverallLoadCallback implements Functions.Consumer<List<BestRaceModel>> {
	final BestRacesScreen screen;

	OverallLoadCallback(BestRacesScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void call(List data) {
		// The raw List is cast unchecked. Its elements must be BestRaceModel, or reading them
		// later throws ClassCastException.
		List<BestRaceModel> races = (List<BestRaceModel>) data;
		AppCore.removeCallback(new OverallLoadTask(this, races));
	}
}

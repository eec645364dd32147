/*
 * Debug menu of seven toggles, each given a listener that holds this screen, added to the stage
 * and then stacked vertically. The vibro toggle starts from the static RacingScreen.bikeStill
 * flag, and the others are created with false.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.screen.racing.RacingScreen;
import com.telrilin.dragracingbe.ui.widget.ActorLayout;

public class DebugScreen extends StageScreen {

	public DebugScreen() {
		// views
		ToggleItem unlockAllLevels = new ToggleItem("Unlock All Levels", false);
		unlockAllLevels.setY(350);
		ToggleItem setupVibro = new ToggleItem("Setup vibro settings", RacingScreen.bikeStill);
		ToggleItem playerSettings = new ToggleItem("Player settings", false);
		ToggleItem enableAVersion = new ToggleItem("Enable A Version", false);
		ToggleItem enableBVersion = new ToggleItem("Enable B Version", false);
		ToggleItem testShields = new ToggleItem("testShields", false);
		ToggleItem addCollectibleBikes = new ToggleItem("Add collectible bikes", false);

		// modify
		unlockAllLevels.setListener(new UnlockAllLevelsListener(this));
		setupVibro.setListener(new SetupVibroListener(this));
		playerSettings.setListener(new PlayerSettingsListener(this));
		enableAVersion.setListener(new EnableAVersionListener(this));
		enableBVersion.setListener(new EnableBVersionListener(this));
		testShields.setListener(new TestShieldsListener(this));
		addCollectibleBikes.setListener(new AddCollectibleBikesListener(this));

		addActor(unlockAllLevels);
		addActor(setupVibro);
		addActor(playerSettings);
		addActor(enableAVersion);
		addActor(enableBVersion);
		addActor(testShields);
		// Stacking runs after all seven actors are added and after setY(350) on the first toggle.
		// It lists addCollectibleBikes before testShields, which is not the order in which the
		// actors were added.
		addActor(addCollectibleBikes);

		// additional visual modify
		ActorLayout.stackVertically(4, unlockAllLevels, setupVibro, playerSettings, enableAVersion, enableBVersion, addCollectibleBikes, testShields);
	}

	@Override
	public void show() {

	}

	/**
	 * Declared final, so subclasses cannot give this screen per-frame work; the body is empty.
	 */
	@Override
	protected final void update(float delta) {

	}

	@Override
	public void hide() {

	}
}

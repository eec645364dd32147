/*
 * Debug screen for tuning racing vibration: four sliders built from RacingScreen's static
 * vibroPower values and a toggle built from RacingScreen.bikeStill. Each is annotated with a
 * @CreateItem position and gets its own listener holding this screen. The fields are assigned
 * before ItemCreator.createItems runs on this screen, and listeners are attached only afterwards.
 */
package com.telrilin.dragracingbe.screen;

import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.screen.racing.RacingScreen;
import com.telrilin.reflection.CreateItem;
import com.telrilin.reflection.ItemCreator;

public class DebugSetupVibro extends StageScreen {
	// views
	@CreateItem(x = 20, y = 50)
	public SliderSetting vPowerMinimum;
	@CreateItem(x = 20, y = 150)
	public SliderSetting vPowerNextVibroDelay;
	@CreateItem(x = 20, y = 250)
	public SliderSetting vPowerMultiplier;
	@CreateItem(x = 20, y = 350)
	public SliderSetting vPowerBase;
	@CreateItem(x = 20, y = 430)
	public ToggleItem setupVibro;

	public DebugSetupVibro() {
		// The slider positions step up by 100, from y 50 to y 350, and the toggle sits at y 430.
		vPowerMinimum = new SliderSetting(-1, "Power\nminimum", RacingScreen.vibroPowerMinimum, 1, 20, 0.25F);
		vPowerNextVibroDelay = new SliderSetting(-1, "Power\nnext vibro delay", RacingScreen.vibroPowerNextDelay, 10, 50, 1);
		vPowerMultiplier = new SliderSetting(-1, "Power\nMultiplier", RacingScreen.vibroPowerMultiplier, 5, 40, 0.5F);
		vPowerBase = new SliderSetting(-1, "Power\nBase", RacingScreen.vibroPowerBase, 100, 4000, 10);
		setupVibro = new ToggleItem("Bike do not move", RacingScreen.bikeStill);

		// build
		ItemCreator.createItems(this);

		// modify
		setupVibro.setListener(new BikeStillListener(this));
		vPowerMinimum.setListener(new VPowerMinimumListener(this));
		vPowerNextVibroDelay.setListener(new VPowerNextVibroDelayListener(this));
		vPowerBase.setListener(new VPowerBaseListener(this));
		vPowerMultiplier.setListener(new VPowerMultiplierListener(this));
	}

	@Override
	public void show() {

	}

	@Override
	protected final void update(float delta) {

	}

	@Override
	public void hide() {

	}
}

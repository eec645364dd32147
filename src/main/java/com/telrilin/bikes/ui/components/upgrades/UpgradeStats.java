package com.telrilin.bikes.ui.components.upgrades;

import com.telrilin.bikes.logic.model.BikeModel;
import com.telrilin.bikes.logic.upgrade.ModEffect;
import com.telrilin.dragracingtrucks.game.UpgradeCalculator;
import com.telrilin.bikes.ui.components.UnitConverter;

import java.util.List;

public final class UpgradeStats {
	public int torque;
	public int torqueBonus;
	public int weight;
	public int weightBonus;
	public int nitroShots;
	public int nitroBonus;

	/**
	 * Values are computed once, here; later changes to the bike or the mod list are not reflected
	 * until a new instance is built.
	 */
	public UpgradeStats(BikeModel bike, List<ModEffect> mods) {
		torque = Math.round(UnitConverter.convertMass(UpgradeCalculator.getVehicleMass(bike, mods)));
		weight = Math.round(UnitConverter.convertPower(UpgradeCalculator.getMaxRpm(bike, mods)));
		// The cast drops the fraction, unlike the rounded fields above, e.g. 2.9 becomes 2.
		nitroShots = (int) UpgradeCalculator.getTractionForce(bike, mods);
	}
}

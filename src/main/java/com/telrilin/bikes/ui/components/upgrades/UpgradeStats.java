/*
 * Turns a BikeInfo and its mods into whole-number display stats, computed once in the constructor
 * through PhysicsHelper and UnitConverter; the bonus fields are never assigned and stay 0.
 */
package com.telrilin.bikes.ui.components.upgrades;

import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;
import com.telrilin.bikes.ui.components.UnitConverter;

import java.util.List;

public final class UpgradeStats {
	public int torque;
	public int torqueBonus;
	public int weight;
	public int weightBonus;
	public int nitroShots;
	public int nitroBonus;

	public UpgradeStats(BikeInfo bike, List<ModInfo> mods) {
		// torque gets the rounded converted weight, weight gets the rounded converted max power,
		// and nitroShots gets the truncated grip value.
		torque = Math.round(UnitConverter.convertMass(PhysicsHelper.getWeight(bike, mods)));
		weight = Math.round(UnitConverter.convertPower(PhysicsHelper.getMaxPower(bike, mods)));
		nitroShots = (int) PhysicsHelper.getGripValueWithWeight(bike, mods);
	}
}

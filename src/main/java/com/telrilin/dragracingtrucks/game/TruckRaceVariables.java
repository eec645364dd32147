/*
 * Fills a truck's race variables from its upgrades and TruckInfo: all-wheel drive, nitro strength
 * and duration, weight, grip, torque multiplier and shift time, then builds the torque curve.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.TruckInfo;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeApiHelper;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeManager;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeType;

import lorvario.util.math.CalcUtils;

public final class TruckRaceVariables extends RaceVariables {
	@Override
	public final void setup(TruckRace truck) {
		super.setup(truck);

		// specialty
		wheelDrive = CarWheelDrive.AWD;
		// The clamped coefficient divides the nitro bonus and multiplies the duration. With
		// coefficient 2 and bonus 30, the multiplier becomes 1.15 and the duration doubles.
		float nitroCoeff = CalcUtils.limit(truck.getNitroCoeff(), TruckConstants.PhysicsLimit.NITRO_COEFF.min, TruckConstants.PhysicsLimit.NITRO_COEFF.max);
		float nitroBonus = UpgradeApiHelper.getNitroBonus(truck) / nitroCoeff;
		nitroBoostMultiplier = (nitroBonus / 100) + 1;
		nitroDuration = UpgradeApiHelper.getNitroDuration(truck) * nitroCoeff;

		weight = UpgradeApiHelper.getWeight(truck);
		gripValue = UpgradeApiHelper.getGripValue(truck);

		nitroAvailable = UpgradeApiHelper.isNitroAvailable(truck);

		// A percent becomes a factor, so 20 gives 1.2.
		torqueUpgradeEffectMultiplier = ( 1f + (UpgradeApiHelper.getTorqueUpgradeEffectPercent(truck)/100f) );
		gearShiftTimeEffect = truck.getUpgradeManager().
				getEffect(UpgradeType.GEARBOX, UpgradeManager.EffectType.EFFECT_SHIFT_TIME);

		TruckInfo truckInfo = truck.truckInfo;
		engineEfficiency = truckInfo.engineEfficiency;
		wheelDiameter = truckInfo.wheelDiameter;
		wheelLength = truckInfo.wheelLength;
		gearSwitchDelay = truckInfo.gearSwitchDelay;
		dragCoefficient = truckInfo.dragCoefficient;
		// Runs last, after the torque multiplier and TruckInfo values above are set.
		setupTorqueCurve(getTorqueUpgradeMultiplier());
	}
}

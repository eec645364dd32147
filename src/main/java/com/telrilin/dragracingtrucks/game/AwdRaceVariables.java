/*
 * Fills the inherited race variables from a truck and marks the car as all-wheel drive. setTruck
 * copies the truck's nitro, weight, grip, torque and gearbox shift-time stats, and sets engine
 * efficiency, wheel size, shift delay and drag to zero. It then rebuilds the power curve.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.game.upgrade.UpgradeManager.EffectType;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeStats;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeType;
import lorvario.util.math.MathUtils;

public final class AwdRaceVariables extends RaceVariables {
    @Override
    public void setTruck(Truck truck) {
        super.setTruck(truck);
        carWheelDrive = RaceVariables.CarWheelDrive.AWD;
        // The divisor is clamped to the NITRO_COEFF limits, so the nitro values stay bounded. For
        // example, a boost of 20 with a clamped value of 2 gives 20 / 2 / 100 + 1 = 1.1.
        float truckTopSpeed = MathUtils.clamp(truck.getTopSpeed(), TruckConstants.PhysicsLimit.NITRO_COEFF.min, TruckConstants.PhysicsLimit.NITRO_COEFF.max);
        nitroBoostMultiplier = UpgradeStats.getNitroBoost(truck) / truckTopSpeed / 100.0F + 1.0F;
        nitroDuration = (UpgradeStats.getNitroDuration(truck) * truckTopSpeed);
        weight = UpgradeStats.getWeight(truck);
        gripValue = UpgradeStats.getGrip(truck);
        nitroAvailable = UpgradeStats.isNitroAvailable(truck);
        torqueUpgradeEffectMultiplier = UpgradeStats.getTorqueBonus(truck) / 100.0F + 1.0F;
        gearShiftTimeEffect = truck.getClutchSlip().getEffectTotal(UpgradeType.GEARBOX, EffectType.EFFECT_SHIFT_TIME);
        engineEfficiency = 0.0F;
        wheelDiameter = 0.0F;
        wheelLength = 0.0F;
        gearSwitchDelay = 0;
        dragCoefficient = 0.0F;
        // This runs last so the curve uses the torque multiplier set a few lines above.
        initPowerCurve(getTorqueUpgradeEffectMultiplier());
    }
}

/*
 * Builds rear-wheel-drive race variables from a bike model and its upgrade list, computing every
 * field once in the constructor through UpgradeCalculator. The upgrade list is kept by reference
 * and returned by getUpgrades. The torque curve is copied into a boosted power curve, from which
 * the rpm limit and maximum wheel speed are taken.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.bikes.logic.model.BikeModel;
import com.telrilin.bikes.logic.upgrade.ModEffect;
import com.telrilin.bikes.logic.upgrade.ModType;
import lorvario.util.math.Point;

import java.util.List;

public final class UpgradedRaceVariables extends RaceVariables {
    private final List<ModEffect> upgrades;

    public UpgradedRaceVariables(BikeModel b, List<ModEffect> upgrades) {
        this.upgrades = upgrades;
        upgradesUpdated = true;
        nitroDuration = UpgradeCalculator.getNitroDuration(upgrades);
        // For example, a duration of 3000 with a nitro coefficient of 1.5 becomes 2000.
        nitroDuration /= UpgradeCalculator.getNitroCoef(upgrades);
        nitroBoostMultiplier = UpgradeCalculator.getNitroTorqueCoef(upgrades);
        finalDrive = UpgradeCalculator.getFinalDriveRatio(b, upgrades);
        float[] ns = b.physics.gearRatios;
        int n = ns.length;
        float[] transmissionNumbers = new float[n];
        for (int i = 0; i < n; i++) {
            // Each gear keeps the model's ratio unless a matching tuning lies in range.
            transmissionNumbers[i] = UpgradeCalculator.getGearTuning(i, ns[i], upgrades);
        }
        this.transmissionNumbers = transmissionNumbers;
        weight = UpgradeCalculator.getVehicleMass(b, upgrades);
        carWheelDrive = RaceVariables.CarWheelDrive.RWD;
        // This static flag chooses between a tire-efficiency-times-diameter grip and the full
        // traction force.
        if (TruckPhysics.useTractionModel) {
            gripValue = UpgradeCalculator.getTireEfficiency(b, upgrades) * UpgradeCalculator.getWheelDiameter(b, upgrades);
        } else {
            gripValue = UpgradeCalculator.getTractionForce(b, upgrades);
        }

        boolean nitroProhibited = true;
        // Nitro is available only when some effect of type NITRO_TORQUE_COEF is present, whatever
        // its action.
        for (int i = 0, k = upgrades.size(); i < k; i++) {
            ModEffect me = upgrades.get(i);
            if (me.type == ModType.NITRO_TORQUE_COEF) {
                nitroProhibited = false;
                break;
            }
        }
        nitroAvailable = !nitroProhibited;

        torqueUpgradeEffectMultiplier = 1 + UpgradeCalculator.getTorqueBonus(upgrades) / 100;
        gearCoefficient = UpgradeCalculator.getTorqueFlatBonus(upgrades);
        engineEfficiency = UpgradeCalculator.getEngineEfficiency(b, upgrades);
        wheelDiameter = UpgradeCalculator.getWheelDiameter(b, upgrades);
        wheelLength = (float) (wheelDiameter * Math.PI);
        gearSwitchDelay = UpgradeCalculator.getShiftTime(b, upgrades);
        dragCoefficient = UpgradeCalculator.getDragCoefficient(b, upgrades) * UpgradeCalculator.getFrontalArea(b, upgrades);
        transmissionCoef = UpgradeCalculator.getTransmissionEfficiency(b, upgrades);

        Point[] curve = b.physics.torqueCurve;
        powerCurve = new Point[curve.length];
        for (int i = 0, k = curve.length; i < k; i++) {
            Point point = curve[i];
            // Each torque value is scaled by the torque multiplier, the flat bonus is added, and
            // the result is truncated to int.
            powerCurve[i] = new Point(point.x, (int) (point.y * torqueUpgradeEffectMultiplier + gearCoefficient));
        }
        // These read the last curve point, so an empty torque curve throws
        // ArrayIndexOutOfBoundsException.
        maxRPM = powerCurve[powerCurve.length - 1].x - 1;
        mMaxWheelSpeed = (powerCurve[(powerCurve.length - 1)].x / 60 * wheelLength);

        shiftSpeed = ((int) UpgradeCalculator.getSwingArm(b, upgrades) * 0.001F);
        rollResistance = (b.physics.centerOfMass.y * 0.001F);
        brakeCoefficient = (b.physics.centerOfMass.x * 0.001F);
        // This is the scaled centre-of-mass y minus half the wheel diameter.
        final float offset = rollResistance - wheelDiameter * 0.5F;
        // airDensity holds the distance built from the scaled centre-of-mass x and the offset, and
        // frontalArea holds the angle of the offset in degrees. When both are zero, the asin
        // argument is 0/0 and the result is NaN.
        airDensity = (float) Math.sqrt(brakeCoefficient * brakeCoefficient + offset * offset);
        frontalArea = (float) Math.toDegrees(Math.asin(offset / airDensity));
    }

    public final List<ModEffect> getUpgrades() { return upgrades; }
}

package com.telrilin.dragracingtrucks.game;

import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.info.PhysicsInfo;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.ModType;
import lorvario.util.math.Point;
import lorvario.util.math.PointInt;

import java.util.List;

/**
 * Race variables computed once, in the constructor, from a bike info and its list of mods: the
 * BikeInfo counterpart of UpgradedRaceVariables, with the values taken from PhysicsHelper.
 */
public final class BikeRaceData extends RaceVariables {
    public BikeRaceData(BikeInfo b, List<ModInfo> upgrades) {
        final PhysicsInfo physics = b.physicsInfo;
        upgradesUpdated = true;
        nitroDuration = PhysicsHelper.getNitroDuration(upgrades);
        // The duration is divided by the nitro coefficient, which falls back to 1.
        nitroDuration /= PhysicsHelper.getNitroTuningCoef(upgrades);
        nitroBoostMultiplier = PhysicsHelper.getNitroTorqueCoef(upgrades);
        finalDrive = PhysicsHelper.getFinalDrive(b, upgrades);
        float[] ns = physics.transmission;
        int n = ns.length;
        float[] transmissionNumbers = new float[n];
        for (int i = 0; i < n; i++) {
            transmissionNumbers[i] = PhysicsHelper.getTransmissionValue(i, ns[i], upgrades);
        }
        this.transmissionNumbers = transmissionNumbers;
        weight = PhysicsHelper.getWeight(b, upgrades);
        carWheelDrive = RaceVariables.CarWheelDrive.RWD;
        if (TruckPhysics.useTractionModel) {
            gripValue = PhysicsHelper.getGripCoef(b, upgrades) * PhysicsHelper.getWheelDiameter(b, upgrades);
        } else {
            gripValue = PhysicsHelper.getGripValueWithWeight(b, upgrades);
        }

        // Nitro is available only if some mod has type NITRO_TORQUE_COEF.
        boolean nitroProhibited = true;
        for (int i = 0, k = upgrades.size(); i < k; i++) {
            if (upgrades.get(i).type == ModType.NITRO_TORQUE_COEF) {
                nitroProhibited = false;
                break;
            }
        }
        nitroAvailable = !nitroProhibited;

        torqueUpgradeEffectMultiplier = 1 + PhysicsHelper.getTorqueCoef(upgrades) / 100;
        gearCoefficient = PhysicsHelper.getTorqueSummand(upgrades);
        engineEfficiency = PhysicsHelper.getEngineCoef(b, upgrades);
        wheelDiameter = PhysicsHelper.getWheelDiameter(b, upgrades);
        wheelLength = (float) (wheelDiameter * Math.PI);
        gearSwitchDelay = PhysicsHelper.getShiftTime(b, upgrades);
        dragCoefficient = PhysicsHelper.getAirDragCoef(b, upgrades) * PhysicsHelper.getArea(b, upgrades);
        transmissionCoef = PhysicsHelper.getTransmissionCoef(b, upgrades);

        PointInt[] curve = physics.powerCurve;
        powerCurve = new Point[curve.length];
        for (int i = 0, k = curve.length; i < k; i++) {
            PointInt point = curve[i];
            // Each torque value is scaled by the multiplier and the flat bonus is added.
            powerCurve[i] = new Point(point.x, (int) (point.y * torqueUpgradeEffectMultiplier + gearCoefficient));
        }
        // The last curve point is taken as the highest rpm.
        maxRPM = powerCurve[powerCurve.length - 1].x - 1;
        mMaxWheelSpeed = (powerCurve[(powerCurve.length - 1)].x / 60 * wheelLength);

        shiftSpeed = ((int) PhysicsHelper.getWheelBase(b, upgrades) * 0.001F);
        rollResistance = (physics.centerOfMass.y * 0.001F);
        brakeCoefficient = (physics.centerOfMass.x * 0.001F);
        final float offset = rollResistance - wheelDiameter * 0.5F;
        airDensity = (float) Math.sqrt(brakeCoefficient * brakeCoefficient + offset * offset);
        frontalArea = (float) Math.toDegrees(Math.asin(offset / airDensity));
    }
}

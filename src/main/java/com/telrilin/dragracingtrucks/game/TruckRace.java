/*
 * Models one truck's race physics on top of VehiclePhysics. It holds the truck's info, a nitro
 * coefficient, tire and power bonus multipliers and an UpgradeManager. The TruckRaceVariables
 * handed to the superclass is filled from this truck when initVehicleForRace runs. Actions go to
 * RaceActionsProcessor with the default modificator, and engine power is scaled by the power
 * bonus.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.RaceActionsProcessor;
import com.telrilin.dragracingtrucks.TruckInfo;
import com.telrilin.dragracingtrucks.api.components.RaceAction;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeManager;

/**
 * This class describes the truck.
 */
public class TruckRace extends VehiclePhysics implements TruckConstants {
    /**
     * This field stores the main truck info
     **/
    public TruckInfo truckInfo;

    /**
     * This field stores additional coefficient needed to boost the nitro effect
     **/
    protected float nitroCoeff = 1f;
    /**
     * This coefficient is used to boost the truck tires grip
     **/
    @Deprecated
    float tiresEfficiencyBonus = 1f;
    /**
     * Multiplies engine power in getPower; bonuses are added onto 1, so adding 0.1 once gives 1.1
     * times the base power.
     */
    float powerEfficiencyBonus = 1f;
    /**
     * This class stores all the upgrades (parts) for a given truck.
     **/
    protected final UpgradeManager truckUpgradeManager = new UpgradeManager();

    public TruckRace() {
        // This variables object starts empty and is only filled from the truck when
        // initVehicleForRace calls setup(this).
        super(new TruckRaceVariables());
    }

    public final float getNitroCoeff() {
        return nitroCoeff;
    }

    public final void addTiresEfficiencyBonus(float tireBonus) {
        tiresEfficiencyBonus += tireBonus;
    }

    public final void addPowerEfficiencyBonus(float powerBonus) {
        powerEfficiencyBonus += powerBonus;
    }

    @Override
    public final boolean doAction(RaceAction.RaceActionsTypes action) {
        return RaceActionsProcessor.performAction(action, this, DefaultTruckModficator.instance);
    }

    @Override
    public final void initVehicleForRace(boolean aiControl) {
        // Loads nitro, weight, grip and TruckInfo values into the race variables before the
        // superclass initialisation runs.
        raceVariables.setup(this);
        super.initVehicleForRace(aiControl);
    }

    public final UpgradeManager getUpgradeManager() {
        return truckUpgradeManager;
    }


    @Override
    public String toString() {
        // Shows the higher of the default level and the upgrade level, so a level of 2 with a
        // default of 3 shows L=3.
        return truckInfo.truckName + " L=" + Math.max(truckInfo.defaultTruckLevel, truckUpgradeManager.getLevel());
    }

    @Override
    final float getPower(float rpm, float massFlowDensity) {
        return super.getPower(rpm, massFlowDensity) * powerEfficiencyBonus;
    }

    @Override
    public final float getGripCoef() {
        // Torque from power over RPM, scaled by gear ratio and final drive; grip is divided by
        // twice that. For example, a final drive of 4 and a ratio of 3 give 12. Power 100 at 1000
        // RPM gives about 0.955, so wheel torque is about 11.46. With grip 50 and a bonus of 1,
        // the result is about 2.18.
        float angularSpeed = raceVariables.finalDrive * getTransmissionNumbers()[frame.currentGear];
        // 9.55414 converts power and RPM into torque
        float wheelTorque = angularSpeed * (getPower(frame.currentRPM) * 9.55414f / frame.currentRPM);
        float maxValue = wheelTorque * 2;
        return raceVariables.getGripValue() * tiresEfficiencyBonus / maxValue;
    }

    @Override
    protected final float getTransmissionLosses() {
        return 0.88f;
    }

    @Override
    protected final float getAerodynamicLift() {
        return 1f;
    }

    @Override
    public final float getGripValue() {
        return raceVariables.getGripValue();
    }

    final void setupTorqueCurve(float effect) {
        raceVariables.setupTorqueCurve(effect);
    }

}

/*
 * A truck built on AwdRaceVariables. It holds an upgrade manager and three factors that race
 * events adjust: accelerationBoost, dragScale and the power curve rebuilt through consumeNitro.
 * tryAction sends actions through RaceActionDispatcher with TruckUpgradeEffects, which calls back
 * into these adders. initRace refills the variables from the truck before the base race setup
 * runs.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.RaceActionDispatcher;
import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;
import com.telrilin.dragracingtrucks.game.upgrade.UpgradeManager;

public class Truck extends TruckPhysics implements TruckConstants {

    protected float torqueMultiplier = 1F;
    @Deprecated
    float accelerationBoost = 1F;
    float dragScale = 1f;
    protected final UpgradeManager upgradeManager;
    { upgradeManager = new UpgradeManager(); }

    public Truck() {
        super(new AwdRaceVariables());
    }
    
    @Override
    public final float getSpeed() {
        return variables.getSpeed();
    }

    @Override
    public final void initRace(boolean aggressive) {
        // The variables must be refilled from the current upgrades before super.initRace reads
        // them.
        variables.setTruck(this);
        super.initRace(aggressive); 
    }
    
    @Override
    public final boolean tryAction(RaceActionsTypes action) {
        return RaceActionDispatcher.dispatch(action, this, TruckUpgradeEffects.INSTANCE);
    }

    /**
     * This returns torqueMultiplier, which AwdRaceVariables clamps and uses for the nitro boost
     * and duration.
     */
    public final float getTopSpeed() {
        return torqueMultiplier;
    }

     @Override
     final float calculateRpmPower(float torque, float r) {
    	 // The base power is scaled by dragScale. For example, after a broken engine lowers
    	 // dragScale to 0.7, power is 70 percent.
    	 return super.calculateRpmPower(torque, r) * dragScale;
     }

    public final void addAccelerationBoost(float value) {
        accelerationBoost += value;
    }

     @Override
    protected final float getBoostFactor() {
         return 0.88F;
    }

    public final UpgradeManager getClutchSlip() {
        return upgradeManager;
    }
    
     public final void addDragScale(float value) {
        dragScale += value;
    }
    
     @Override
    public final float getWheelSlip() {
        // Speed times accelerationBoost is divided by twice the product of final drive, current
        // gear ratio and torque times 9.55414 over rpm. With rpm at 0, the float division gives
        // infinity or NaN rather than an exception.
        return variables.getSpeed() * accelerationBoost / (2 * ((variables.finalDrive * getGearRatios()[frame.gear]) * (((getTorque(frame.rpm) * 9.55414F) / frame.rpm))));
    }
    
    final void consumeNitro(float amount) {
            // This rebuilds the power curve with amount as the torque multiplier.
            variables.initPowerCurve(amount);
    }

    @Override
    protected final float getExtraWeight() {
        return 1;
    }
    
    @Override
    public String toString() {
        String text = "";
        // A negative maximum level is shown as 0.
        final int maxLevel = Math.max(0, upgradeManager.getMaxLevel());
		return text += " L=" + maxLevel;
    }
}

/*
 * Holds one truck's physics parameters: nitro, weight, grip, gearing, drag and the engine power
 * curve. setTruck attaches the TruckPhysics and sets upgradesUpdated. Most getters assert that
 * flag, so with assertions on they fail if read before it is set. initPowerCurve builds a scaled
 * power curve and derives the top rpm and top wheel speed from its last point.
 */
package com.telrilin.dragracingtrucks.game;

import lorvario.util.math.Point;

import java.util.Arrays;

public class RaceVariables {
	/**
	 * Defaults to 1.0; getNitroBoostMultiplier asserts it stays above zero.
	 */
	protected float nitroBoostMultiplier = 1.0F;
	protected float nitroBoostSummand = 0;
	protected float nitroDuration;
	protected float weight;
	protected float gripValue;
	protected float torqueUpgradeEffectMultiplier;
	protected boolean upgradesUpdated;
	protected boolean nitroAvailable;
	protected int gearShiftTimeEffect;
	protected int maxRPM;
	protected float mMaxWheelSpeed;
	protected Point[] powerCurve;
	protected float finalDrive;
	public CarWheelDrive carWheelDrive;
	
	protected float engineEfficiency;
	protected float wheelDiameter;
	protected float wheelLength;
	protected int gearSwitchDelay;
	protected float gearCoefficient;
	protected float shiftSpeed;
	protected float brakeCoefficient;
	protected float rollResistance;
	protected float airDensity;
	protected float frontalArea;
	/**
	 * dragCoefficient and transmissionCoef start at 1.0, while the other numeric fields without
	 * initializers start at 0 until set.
	 */
	protected float dragCoefficient = 1.0F;
	protected float transmissionCoef = 1.0F; 
	protected float[] transmissionNumbers;

	TruckPhysics truck;

	/**
	 * Also resets nitroBoostSummand to 0 each time a truck is attached.
	 */
	public void setTruck(TruckPhysics truck) {
		this.truck = truck;
		upgradesUpdated = true;
		nitroBoostSummand = 0;
	}
	
	/**
	 * Returns the stored array itself, so a caller's writes change these variables.
	 */
	public final float[] getTransmissionNumbers() {
		return transmissionNumbers;
	}
	
	public final int getGearShiftTimeEffect() {
		return gearShiftTimeEffect;
	}
	
	public final float getTorqueUpgradeEffectMultiplier() {
		// The assert only runs with assertions enabled; otherwise an unprepared value is returned
		// without complaint.
		assert upgradesUpdated : "invoke apply upgrade on Truck instance";
		return torqueUpgradeEffectMultiplier;
	}
	
	public final boolean isNitroAvailable() {
		assert upgradesUpdated : "invoke apply upgrade on Truck instance";
		return nitroAvailable;
	}
	
	public final boolean isUpgradesUpdated() {
		return upgradesUpdated;
	}
	
	public final float getNitroBoostSummand() {
		assert upgradesUpdated : "invoke apply upgrade on Truck instance";
		return 0;
	}
	
	public final float getNitroBoostMultiplier() {
		assert upgradesUpdated : "invoke apply upgrade on Truck instance";
		assert nitroBoostMultiplier > 0 : "invalid value for nitroBoostMultiplier " + nitroBoostMultiplier;
		return nitroBoostMultiplier;
	}
	
	public final float getWeight() {
		assert upgradesUpdated : "invoke apply upgrade on Truck instance";
		return weight;
	}
	
	public final float getGripValue() {
		assert upgradesUpdated : "invoke apply upgrade on Truck instance";
		return gripValue;
	}

	public final float getNitroDuration() {
		assert upgradesUpdated : "invoke apply upgrade on Truck instance";
		return nitroDuration;
	}
	
	public final Point[] getPowerCurve() {
		return powerCurve;
	}
	
	public final float getEngineEfficiency() {
		return engineEfficiency;
	}
	 
	public RaceVariables() {
	}

	/**
	 * Each point keeps its x and has its y multiplied by coef, truncated to int. maxRPM is the
	 * last x minus 1. The top wheel speed divides the last x by 60 in integer arithmetic, then
	 * multiplies by wheelLength. For example, a last x of 6030 with wheelLength 2.0 gives maxRPM
	 * 6029 and a top wheel speed of 100 * 2.0 = 200.
	 */
	public final void initPowerCurve(float coef) {
		assert(truck != null) : "truck is null";
		// no source curve is assigned here, so reading it fails
		Point[] sourceCurve = null;
		Point[] powerCurve = new Point[sourceCurve.length];
		for (int i = 0; i < powerCurve.length; i++) {
			powerCurve[i] = new Point(sourceCurve[i].x,
					(int) (sourceCurve[i].y * coef));
		}	
		this.powerCurve = powerCurve;
		maxRPM = powerCurve[powerCurve.length - 1].x - 1;
		mMaxWheelSpeed = powerCurve[powerCurve.length - 1].x / 60 * wheelLength;
	}
	
	@Override
	public String toString() {
		return "RaceVariables [nitroBoostMultiplier=" + nitroBoostMultiplier
				+ ", nitroBoostSummand=0.0, nitroDuration=" + nitroDuration + ", weight="
				+ weight + ", gripValue=" + gripValue + ", torqueUpgradeEffectMultiplier="
				+ torqueUpgradeEffectMultiplier + ", upgradesUpdated=" + upgradesUpdated + ", nitroAvailable="
				+ nitroAvailable + ", gearShiftTimeEffect=" + gearShiftTimeEffect + ", maxRPM=" + maxRPM
				+ ", mMaxWheelSpeed=" + mMaxWheelSpeed + ", powerCurve=" + Arrays.toString(powerCurve)
				+ ", finalDrive=" + finalDrive + ", truck=" + truck + ", engineEfficiency="
				+ engineEfficiency + ", wheelDiameter=" + wheelDiameter + ", wheelLength=" + wheelLength
				+ ", gearSwitchDelay=" + gearSwitchDelay + ", dragCoefficient=" + dragCoefficient
				+ ", transmissionCoef=" + transmissionCoef + ", transmissionNumbers="
				+ Arrays.toString(transmissionNumbers) + ", carAWD=" + carWheelDrive + "]";
	}

    /**
     * Drive layout with a fixed grip coefficient per constant, AWD highest at 1.0; the public
     * carWheelDrive field stays null until assigned.
     */
    public enum CarWheelDrive {
    	FWD(0.55F), RWD(0.7F), AWD(1.F);

    	public final float gripCoef;
    	private CarWheelDrive(float gripCoef) {
    		this.gripCoef = gripCoef;
    	}
    }
}

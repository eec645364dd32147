package com.telrilin.dragracingbe.model;

import com.telrilin.dragracingbe.game.Bike;

/**
 * This class is responsible for taking a profile of the current game and generating statistics based on it.
 */
public class RaceProfile {
	public Bike mPlayerCar;

	//FORM DATA
	public int mOverrevTime;
	public int mNitroTime;
	public int mWheelspinTime;
	public int mNumPerfect;
	public int mStartRPM;

	//RACE DATA
	public int[] mTimeSlips = new int[6];
	public int[] mTimeSlipSpeeds = new int[6];
	/**
	 * Six distances, one for each slot of mTimeSlips and mTimeSlipSpeeds.
	 */
	public int[] mTimeSlipLengths = new int[] { 60, 330, 660, 990, 1320, 2640 };
	public float[] mShiftPoints;
	public int mHighestGear;
	public boolean mWasWheelie, mWasPerfectLaunch;

	//RESULTS
	private int earlyShiftCount;

	public RaceProfile(Bike car) {
		this.mPlayerCar = car;
		// One shift point per transmission entry, so mHighestGear must not exceed that count.
		this.mShiftPoints = new float[mPlayerCar.getTransmissionNumbers().length];

	}

	// analyses the recorded race data
	public void process() {
		float perfectRPM;
		float currentRPM;

		//calculate the perfect shift point
		perfectRPM = 0;
		// Scans from 1500 upward in steps of 10 for the first RPM with bonus 2. If none is found,
		// perfectRPM stays 0. The bike is left at the last RPM tried.
		for (currentRPM = 1500; currentRPM < mPlayerCar.getMAX_RPM(); currentRPM += 10) {
			mPlayerCar.setRPM(currentRPM, false);

			if (mPlayerCar.getAccelerationBonus(0L) == 2) {
				perfectRPM = currentRPM;
				break;
			}
		}

		//count early shifts
		earlyShiftCount = 0;
		for (int i = 0; i < mHighestGear; i++) {
			// The first gear is skipped. A shift counts as early only when it is more than 1000
			// below perfect, for example 7900 against 9000; 8000 does not count.
			if (i > 0 && (mShiftPoints[i] - perfectRPM) < -1000)
				earlyShiftCount++;
		}

		//count upgrades on the player's car
		int totalUpgrades = 0;
		int[] playerUpgrades = mPlayerCar.getUpgradeArray();
		for (int i = 0; i < 6; i++)
			totalUpgrades += playerUpgrades[i];
	}
}

package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction;

import lorvario.util.math.CalcUtils;
import lorvario.util.math.PointInt;

/**
 * Drag race physics of a vehicle: engine power, gear shifting, wheel spin and dynamic weight transfer between the axles.
 */
public class VehiclePhysics implements Physics {
	/** Enable dynamic weight transfer */
	public static boolean DYNAMIC_WEIGHT_TRANSFER = true;

	/** fields describing current state */
	protected final RaceFrame frame = new RaceFrame();

	/** best value for engaging clutch */
	private int bestStartRPM;

	// input info -------------------------------------------------------------

	public RaceVariables raceVariables;

	/** Truck movement listener */
	private transient TruckMoveListener aiControlListener = TruckMoveListener.empty;
	private transient TruckMoveListener moveListener = TruckMoveListener.empty;

	public CarAiListener aiListener = CarAiListener.mockImpl;

	private int useNitroCounter = 0;
	private float maxAngle;
	private float minAngle;

	public VehiclePhysics(RaceVariables raceVariables) {
		this.raceVariables = raceVariables;
	}

	public void setMoveListener(TruckMoveListener moveListener) {
		// null falls back to the empty listener so calls need no null checks.
		this.moveListener = moveListener == null ? TruckMoveListener.empty : moveListener;
	}

	protected VehiclePhysics() {
	}

	/** Sets the AI listener */
	public final void setAIControl(TruckMoveListener aiControlListener) {
		this.aiControlListener = aiControlListener == null ? TruckMoveListener.empty : aiControlListener;
	}

	public final float[] getTransmissionNumbers() {
		return raceVariables.transmissionNumbers;
	}

	protected final void setInitialCoGPoint() {
		frame.cogX = raceVariables.cogX;
		frame.cogY = raceVariables.cogY;
	}

	/**
	 * Initializes the vehicle for race or regular auto pilot/brain work
	 * @param ai if false no AI needed
	 */
	public void initVehicleForRace(boolean ai) {
		// The reset zeroes the CoG, clears the AI listener, bestStartRPM and the gear. The CoG is
		// restored afterwards, and AI and RPM are set last so getBestRPM4Start recomputes for gear
		// 0.
		resetRaceParams();
		setInitialCoGPoint();
		// set AI Listener if passed
		setAIControl(ai ? TrucksAIControlListener.instance : null);
		// Sets initial value for engines rpm
		setRPM(ai ? getBestRPM4Start() : raceVariables.getTorqueCurve()[0].x);
	}

	/** sets the max available angle */
	public final void setMaxAngle() {
		maxAngle = 90f;
	}

	// Private initVehicleForRace methods -------------------------------------

	protected final void resetRaceParams() {
		frame.weightDistCoef = 0.5f;
		frame.mRotationTorque = 0.0f;
		frame.mFrontGoingDown = false;
		frame.angle = 0.0f;
		frame.mRaceTime = 0;
		frame.vehicleSpeed = 0.0f;
		frame.raceDistance = 0.0f;
		frame.wheelSpeed = 0f;
		frame.currentRPM = 0f;

		frame.currentGear = 0;
		frame.waitingGear = false;
		frame.currentGearSwitchDelay = 0;
		frame.isSpining = false;

		frame.acceleration = 0f;
		frame.rotationConts = 0f;
		frame.nitroOn = false;
		frame.nitroUsedTime = 0;
		frame.efficiency = 0f;
		frame.maxWheelSpeed = 0;

		frame.cogX = 0.0f;
		frame.cogY = 0.0f;
		frame.backAxleForce = 0f;
		frame.frontAxleForce = 0f;
		frame.actualAcceleration = 0f;
		frame.neutralGear = false;
		bestStartRPM = 0;

		// update engine rpm by setter
		setRPM(0f);
		setAIControl(null);

		useNitroCounter = 0;
	}

	// do actions -------------------------------------------------------------
	@Override
	public boolean doAction(RaceAction.RaceActionsTypes a) {
		boolean result = true;
		// here wrong actions execution is not an error do not do assertions or exceptions
		switch (a) {
			case ACTION_TYPE_SHIFT_DOWN:
				previosGear();
				break;

			case ACTION_TYPE_SHIFT_UP:
				nextGear();
				break;

			case ACTION_TYPE_NITRO:
				result = useNitro();
				break;

			case ACTION_NEUTRAL_GEAR:
				setNeutralGear(true);
				break;

			case ACTION_START:
				setNeutralGear(false);
				break;

			default:
				break;
		}
		return result;
	}

	/** Turns on the NOS for the next few loop cycles */
	@Deprecated
	public final boolean useNitro() {
		boolean result = true;
		if (raceVariables.isNitroAvailable()) {
			frame.nitroOn = true;
			frame.nitroUsedTime = 0;
			useNitroCounter++;
			aiListener.useNitro();
		} else {
			result = false;
		}
		return result;
	}

	// physics ----------------------------------------------------------------

	/**
	 * Returns the power the engine is generating at a particular RPM
	 * @param rpm engine's rotation speed
	 * @return power
	 */
	@Override
	public final float getPower(float rpm) {
		// No engine power while shifting or in neutral.
		if (frame.waitingGear || frame.neutralGear) {
			return 0;
		}
		float res = 0;
		PointInt[] torquePower = raceVariables.getTorqueCurve();
		for (int i = 0, size = torquePower.length; i < size; i++) {
			PointInt current = torquePower[i];
			if (current.x > rpm) {
				if (i == 0) {
					res = getPower(rpm, torquePower[0].y);
				} else {
					PointInt prev = torquePower[i - 1];
					float min = getPower(rpm, prev.y);
					float max = getPower(rpm, current.y);
					// Linear interpolation between the two curve points around rpm. Below the
					// first point the first torque value is used. At or above the last point the
					// loop never breaks, so the power is 0.
					res = min + (max - min) * (rpm - prev.x) / (current.x - prev.x);
				}
				break;
			}
		}
		return res * getTransmissionLosses();
	}

	/** the power left after frictions */
	protected float getTransmissionLosses() {
		return raceVariables.transmissionCoef;
	}

	float getPower(float rpm, float v) {
		assert raceVariables.getEngineEfficiency() > 0 : "engine efficienncy value is invalid :" + raceVariables.getEngineEfficiency();
		// Power from torque: v * rpm / 60000 * 1000 * 6.28 is v * rpm * 2π / 60, times engine
		// efficiency. For example, v = 100 at 3000 rpm gives 31400 before efficiency. Nitro first
		// adds the boost summand to the torque, then multiplies by the boost multiplier.
		return ((frame.nitroOn ? (v + raceVariables.getNitroBoostSummand()) * raceVariables.getNitroBoostMultiplier() : v)) * rpm / 60000 * 1000 * 6.28f
				* raceVariables.getEngineEfficiency();
	}

	/** Returns the torque the engine is generating at a particulare RPM and power */
	@Override
	public final float getTorque(float rpm, float power) {
		// 9.55414 is 60 / 6.28, the inverse of the factor in getPower, so torque of getPower(rpm,
		// v) at the same rpm gives back v scaled by efficiency. An rpm of zero divides by zero;
		// setRPM keeps the frame RPM at 800 or more.
		return 9.55414f * power / rpm;
	}

	/** Returns the RPM value for best start */
	public final int getBestRPM4Start() {
		if (bestStartRPM != 0) {
			return bestStartRPM;
		}
		int bestResult = 0;
		int fit = 0;
		PointInt[] powerCurve = raceVariables.getTorqueCurve();
		for (int i = 0; i < powerCurve.length; i++) {
			float p = getPower(powerCurve[i].x, powerCurve[i].y);
			float torque = getTorque(frame.currentRPM, p);
			// how fast we can change wheel RPM at current gear (depends on engine)
			float mt = raceVariables.finalDrive * raceVariables.transmissionNumbers[frame.currentGear] * torque * 2;
			assert p != 0 : "power is zero " + p;
			// The cast truncates, so accelerations below 1 count as 0. Because the comparison is
			// strict, ties keep the lower curve point. If no point scores above 0 the result is 0,
			// and it is recomputed on every call.
			int acc = (int) getExpectedAcceleration(powerCurve[i].x, p, 0);
			// how fast we want to change wheel RPM of current gear
			float mn = getGripValue() / mt;
			// if we want to change wheel RPM faster than its possible but calculated acceleration is better than current
			// then we will use inefficient acceleration due to high wheel spin
			if (mn < 1f) {
				acc *= mn;
			}
			if (fit < acc) {
				fit = acc;
				bestResult = powerCurve[i].x;
			}
		}
		bestStartRPM = bestResult;

		return bestResult;
	}

	/**
	 * Simulate brake action
	 * @param dT
	 */
	public final void stopInTime(float dT, int stopTime) {
		// deceleration needed to stop within the given time
		float oldWheelSpeed = frame.wheelSpeed;
		// Deceleration that would stop the wheels in stopTime ms, with stopTime treated as at
		// least 1. For example, 20 over 2000 ms gives -10 per second, which is 0.04 per 4 ms step.
		// A stopped wheel gives -0.0, which passes the next check and becomes -10.
		float acc = -frame.wheelSpeed / (Math.max(1, stopTime) * 1f * 0.001f);
		if (acc >= 0) {
			acc = -10;
		}
		frame.wheelSpeed = frame.wheelSpeed + acc * dT * 0.001f;
		if (frame.wheelSpeed < 0) {
			frame.wheelSpeed = 0;
		}
		frame.efficiency = 1 - getWheelSpinCoef();
		frame.isSpining = frame.efficiency > 0.9f ? false : true;
		setRPM(frame.wheelSpeed / raceVariables.wheelDiameter / 3.1415927f * 60.0f * raceVariables.finalDrive
				* raceVariables.transmissionNumbers[frame.currentGear]);

		// Downshifts while the RPM is below two thirds of maxRPM, one gear per call.
		if (frame.currentGear > 0 && frame.currentRPM < raceVariables.maxRPM * 2 / 3) {
			previosGear();
		}
		frame.raceDistance += frame.vehicleSpeed * dT / 1000f;
		// The vehicle speed follows the change in wheel speed, and anything below 1 snaps to 0.
		frame.vehicleSpeed += frame.wheelSpeed - oldWheelSpeed;
		if (frame.vehicleSpeed < 1) {
			frame.vehicleSpeed = 0;
		}
		moveListener.call(frame, raceVariables, this, MoveCaluclationStage.STOP);
	}

	/**
	 * Advances the physics engine one game loop ahead
	 * @param stageTime - dT, the time of the cycle in ms
	 * @param destination the target race distance
	 */
	public void move(int stageTime, int destination) {
		assert raceVariables.isUpgradesUpdated() : "raceVariables.isUpgradesUpdated()";

		frame.mRaceTime += stageTime;
		// save previous race distance
		float prevDistance = frame.raceDistance;
		frame.raceDistance += frame.vehicleSpeed * stageTime / 1000f;
		if (frame.raceDistance > destination) {
			// Overshooting the destination in this step backs the whole step out of the race time
			// and adds back only the fraction that reached it. For example, distance 398 → 402,
			// destination 400, a 4 ms step and a total of 1000 give 0.5 * 4 - 4 + 1000 = 998.
			frame.mRaceTime = (int) (((float) destination - prevDistance) / (frame.raceDistance - prevDistance) * stageTime - stageTime
					+ (float) frame.mRaceTime);
		}

		// The gear finishes only on the step after the accumulated delay reaches
		// getGearSwitchDelay, through nextGear.
		if (frame.waitingGear) {
			if (frame.currentGearSwitchDelay >= getGearSwitchDelay()) {
				nextGear();
			} else {
				frame.currentGearSwitchDelay += stageTime;
			}
		}

		moveListener.call(frame, raceVariables, this, MoveCaluclationStage.WAITING_GEAR_UPDATE);

		// rolling resistance
		float rotationalDrag = 0.014f * (raceVariables.getWeight() - getAerodynamicLift()) * 9.8f * frame.wheelSpeed;

		// Variable rotationConts (for accelerating taking account of the aerodynamic drag)
		float rotationConts = rotationalDrag + 0.60f * raceVariables.dragCoefficient * (frame.wheelSpeed * frame.wheelSpeed * frame.wheelSpeed);

		// Variable acceleration (for understanding how each part of the world affects acceleration)
		float acceleration = getExpectedAcceleration(frame.currentRPM, getPower(frame.currentRPM) - rotationConts, frame.currentGear);
		frame.acceleration = acceleration;
		frame.rotationConts = rotationConts;
		// Wheel speed is rebuilt each step from the vehicle speed, not from the previous wheel
		// speed.
		frame.wheelSpeed = frame.vehicleSpeed + stageTime * acceleration / 1000f;

		// ==================================================
		// Check how our vehicle hooking up and check if we are spinning on the
		// wheel
		frame.efficiency = 1 - getWheelSpinCoef();
		// ==================================================
		// Set our efficiency, or how much are wheels are actually spinning
		final float efficiency = frame.efficiency;

		// ==================================================
		// rpm if we are in the middle of a gear change
		if (frame.waitingGear) {
			// Decrease our rpm rapidly until allowing another shift
			setRPM(frame.currentRPM - raceVariables.maxRPM / 1.2f * stageTime / 8000f);

		} else {
			// Get the engine RPM based on vehicle wheel speed
			float casculatedRPM = frame.wheelSpeed * raceVariables.transmissionNumbers[frame.currentGear] * raceVariables.finalDrive * 60f
					/ raceVariables.wheelLength;

			// Decrease rpm to calculated value if it is below current rpm (speed
			// drop)
			if (casculatedRPM < frame.currentRPM) {
				// RPM falls toward the wheel-derived value gradually, scaled by grip efficiency,
				// but rises to it at once.
				casculatedRPM = frame.currentRPM - (frame.currentRPM - casculatedRPM) * stageTime / 1000f * efficiency;
			}
			setRPM(casculatedRPM);
		}
		// ==================================================
		frame.maxWheelSpeed = raceVariables.mMaxWheelSpeed / raceVariables.transmissionNumbers[frame.currentGear] / raceVariables.finalDrive;

		// ==================================================
		// Deactivate nitro after the nitro activation time has passed if
		// we have activated nitro
		if (frame.nitroOn && (frame.nitroUsedTime += stageTime) >= raceVariables.getNitroDuration()) {
			frame.nitroOn = false;
		}

		// The AI sees this step's RPM, gear and nitro state before the wheel speed is capped.
		aiControlListener.call(frame, raceVariables, this, MoveCaluclationStage.AI);

		// ==================================================
		// If our wheel speed is higher than our maximum allowable wheel speed,
		// set our wheel speed to the max wheel speed
		if (frame.wheelSpeed > frame.maxWheelSpeed) {
			frame.wheelSpeed = frame.maxWheelSpeed;
		}
		// ==================================================
		final boolean allWheelsHookedUp = frame.efficiency > .90f;
		// ==================================================
		// Set our vehicle's speed to be equal to how much the wheels are hooked
		// up
		float prevVehicleSpeed = frame.vehicleSpeed;
		if (allWheelsHookedUp) {
			frame.vehicleSpeed += frame.wheelSpeed - frame.vehicleSpeed;
		} else {
			frame.vehicleSpeed += (frame.wheelSpeed - frame.vehicleSpeed) * frame.efficiency;
		}
		// A stageTime of 0 divides by zero here.
		frame.actualAcceleration = (frame.vehicleSpeed - prevVehicleSpeed) * (1000f / stageTime);

		// ==================================================
		// Set whether or not we are spinning
		frame.isSpining = !allWheelsHookedUp;

		// ==================================================
		if (DYNAMIC_WEIGHT_TRANSFER && (frame.angle != 0 || frame.frontAxleForce < 0)) {

			float mi = (float) (raceVariables.wheelbase * Math.cos(Math.toRadians(frame.angle)));
			float Mi = raceVariables.getWeight() - getAerodynamicLift();
			// twisting torque
			float M = -frame.frontAxleForce * mi;
			// M - twisting torque, Mi - mass of vehicle, mi - projected wheelbase
			frame.mRotationTorque = M / (Mi * raceVariables.wheelbase * raceVariables.wheelbase);

			frame.angle += stageTime * frame.mRotationTorque * 0.001f * 180 / 3.1415927f;

			// minAngle is never assigned and maxAngle is set only by setMaxAngle. Until that is
			// called both limits are 0, so the angle stays 0.
			frame.angle = CalcUtils.limit(frame.angle, minAngle, maxAngle);

		}

		moveListener.call(frame, raceVariables, this, MoveCaluclationStage.CALCULATION_END);
	}

	private float getGearSwitchDelay() {
		return raceVariables.gearSwitchDelay + raceVariables.getGearShiftTimeEffect();
	}

	/**
	 * Checks how much our wheels are spinning in relation to the speed of our truck
	 * @return ranges from 0 (not spinning at all) to 1(under devastating wheelspin)
	 */
	private float getWheelSpinCoef() {
		// Check for over efficiency
		if (frame.wheelSpeed <= frame.vehicleSpeed) {
			return 0;
		}
		float factor = Math.max(0, 1 - getGripCoef());
		// Return the truncated coefficient
		return CalcUtils.limit(factor, 0, 1);
	}

	/**
	 * Calculates how much force the tires apply compared to how much force they can apply
	 * @return ranges from 0 (no force) to 1(all force)
	 */
	public float getGripCoef() {
		float t = raceVariables.finalDrive * raceVariables.transmissionNumbers[frame.currentGear];
		float rpm = frame.currentRPM;
		float mp = getPower(frame.currentRPM);
		float torque = getTorque(rpm, mp);
		float mt = t * torque * 2;
		float gripValue = getGripValue();
		// A result above 1 means the tyres can carry the drive force and no spin occurs. With zero
		// power the division gives infinity, which also means no spin.
		return gripValue / mt;
	}

	/**
	 * Calculates the total downward force applied on the wheels
	 * @return the max force the wheels can apply
	 */
	@Override
	public float getGripValue() {
		final float gripCoefficient;
		if (DYNAMIC_WEIGHT_TRANSFER) {
			final float gripValue = raceVariables.gripValue;
			// weight reduced by aerodynamic lift
			final float weight = raceVariables.getWeight() - getAerodynamicLift();

			// Front share of the static load. For example, cogX 2 on a wheelbase of 5 puts 40% of
			// the weight on the front axle.
			float fC = raceVariables.cogX / raceVariables.wheelbase;
			float bC = raceVariables.cogY / raceVariables.wheelbase;

			// Acceleration moves load from the front axle to the rear in proportion to cogY /
			// wheelbase. The front force can go negative, which lifts the front.
			float tWeightTransfer = bC * weight * frame.actualAcceleration;

			// total force by gravity
			float totalForce = weight * 9.81f;
			// weight on front axle
			float Pf = fC * totalForce;
			// weight of back axle
			float Pr = (1 - fC) * totalForce;

			frame.frontAxleForce = Math.min(totalForce, Pf - tWeightTransfer);
			// Neither axle can carry more than the total gravity force.
			frame.backAxleForce = Math.min(totalForce, Pr + tWeightTransfer);

			float totalRwdFwd;
			switch (raceVariables.wheelDrive) {
			case RWD:
				totalRwdFwd = frame.backAxleForce;
				break;
			case FWD:
				totalRwdFwd = frame.frontAxleForce;
				break;
			case AWD:
				// AWD ignores a lifted front axle, so negative front force never reduces grip.
				totalRwdFwd = frame.backAxleForce + Math.max(0, frame.frontAxleForce);
				break;

			default:
				totalRwdFwd = 0;
			}

			gripCoefficient = totalRwdFwd * gripValue;

		} else {
			gripCoefficient = raceVariables.gripValue;
		}
		return gripCoefficient;

	}

	/** Lift force reducing the effective weight, none by default */
	protected float getAerodynamicLift() {
		return 0;
	}

	/**
	 * Calculates the vehicle's current acceleration
	 * @param currentRpm rpm of the engine
	 * @param accelTorque how much power is left for accelerating
	 * @param gearNumber the gear currently in use
	 * @return Acceleration
	 */
	@Override
	public final float getExpectedAcceleration(float currentRpm, float accelTorque, int gearNumber) {
		final float wheelSpeed = currentRpm / raceVariables.transmissionNumbers[gearNumber] / raceVariables.finalDrive / 60f
				* raceVariables.wheelLength;
		// At the rev limit, with the wheels already at this gear's speed, no acceleration is
		// produced.
		final boolean wheelInSpin = wheelSpeed <= frame.wheelSpeed && currentRpm >= raceVariables.maxRPM - 1;
		final float massCar = raceVariables.getWeight();
		final float result = wheelInSpin ? 0 : accelTorque / wheelSpeed / massCar;
		assert !Float.isNaN(result) : "getExpectedAcceleration " + result + " is NAN, Make sure initTruckForRace or setRPM method is invoked before move method to do a race.\npower : "
				+ accelTorque
				+ " wheelSpeed "
				+ wheelSpeed
				+ " weight "
				+ massCar
				+ " rpm "
				+ currentRpm
				+ " transmissionNumbers[transmission] "
				+ raceVariables.transmissionNumbers[gearNumber]
				+ " fd " + raceVariables.finalDrive + " truckInfo.wheelLength " + raceVariables.wheelLength;
		assert !Float.isInfinite(result) : "getExpectedAcceleration value 1 is isInfinite\npower : " + accelTorque + " wheelSpeed " + wheelSpeed
				+ " weight " + massCar
				+ " rpm "
				+ currentRpm
				+ " transmissionNumbers[transmission] "
				+ raceVariables.transmissionNumbers[gearNumber]
				+ " fd " + raceVariables.finalDrive + " truckInfo.wheelLength " + raceVariables.wheelLength;
		return result;
	}

	public final boolean canGearUp() {
		// No upshift while a shift delay is running, and none from the top gear.
		return frame.currentGearSwitchDelay == 0 && frame.currentGear < raceVariables.transmissionNumbers.length - 1;
	}

	/** Shifts gears up */
	@Deprecated
	public final void nextGear() {
		// check if it's in the process of shifting gears
		// if so, we do not shift gears
		if (frame.currentGearSwitchDelay < getGearSwitchDelay()) {
			if (!frame.waitingGear) {
				aiListener.nextGear();
			}
			frame.waitingGear = true;
		} else {
			frame.waitingGear = false;
			frame.currentGearSwitchDelay = 0;

			if (frame.currentGear < raceVariables.transmissionNumbers.length - 1) {
				// Keeps the wheel speed constant across the shift by scaling RPM with the ratio
				// change.
				setRPM(frame.currentRPM * raceVariables.transmissionNumbers[frame.currentGear + 1] / raceVariables.transmissionNumbers[frame.currentGear]);
				frame.currentGear++;
			}
		}

	}

	/** Shifts gears down */
	@Deprecated
	public final void previosGear() {
		if (frame.currentGear > 0) {
			setRPM(frame.currentRPM * raceVariables.transmissionNumbers[frame.currentGear - 1] / raceVariables.transmissionNumbers[frame.currentGear]);
			frame.currentGear--;
		}
	}

	/** Returns the current race time */
	public int getRaceTime() {
		return frame.mRaceTime;
	}

	/** Returns the current truck speed */
	public final float getSpeed() {
		return frame.vehicleSpeed;
	}

	/**
	 * Do race
	 * @param destination race distance
	 */
	public int getRaceTime(int destination) {
		while (frame.raceDistance < destination) {
			// Fixed 4 ms steps until the distance is reached.
			move(4, destination);
		}
		return getRaceTime();

	}

	/** Returns the current gear truck is in */
	public final int getCurrentGear() {
		return frame.currentGear;
	}

	/** Returns the rpm of the engine */
	public final float getRPM() {
		return frame.currentRPM;
	}

	/** Sets the rpm of the engine */
	public final void setRPM(float rpm) {
		// the lowest RPM possible is 800 and the highest is below RaceVariables.maxRPM
		frame.currentRPM = CalcUtils.limit(rpm, 800, raceVariables.maxRPM - 1);
	}

	private void setNeutralGear(boolean is) {
		// Neutral is only allowed in the first gear.
		assert frame.currentGear == 0 : "Invalid gear, must be 0, but current gear: " + frame.currentGear;
		frame.neutralGear = is;
	}

	/** Checks if the truck is being controlled by AI */
	public final boolean isAI() {
		// setAIControl maps null to the empty listener, so identity with it means there is no AI.
		return aiControlListener != TruckMoveListener.empty;
	}

	/** for TruckMoveListeners */
	public final float getDistance() {
		return frame.raceDistance;
	}
}

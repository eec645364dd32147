/*
 * Simulates one truck's drag race in millisecond steps, keeping all mutable state in one RaceFrame
 * that every method reads and writes. A race starts with initRace, which resets the frame, copies
 * upgrade values, picks the AI step and sets a start rpm; update or advanceDistance then moves
 * time, distance, wheel speed, truck speed and rpm forward, while stepStop slows the truck. Engine
 * output comes from interpolating the power curve in getTorque, is turned into acceleration by
 * getGearTorque, and is capped by the traction estimate from getSpeed. Upshifts are delayed:
 * shiftUp first only sets a waiting flag, and update finishes the shift once the accumulated delay
 * reaches getTopSpeed. Listeners are called at fixed stages of each step.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction;
import lorvario.util.math.MathUtils;
import lorvario.util.math.Point;

public class TruckPhysics implements Physics {
  // state
  protected final RaceFrame truckState = new RaceFrame();

  // variables
  private static final int MIN_RPM = 800;
  /**
   * Static, so shared by every instance; switches getSpeed and the angle update at the end of
   * update between the load-transfer model and a flat grip value.
   */
  public static boolean useTractionModel = true;

  /**
   * Upper bound for clutchSlip in update; it stays 0, pinning clutchSlip at 0, until
   * setDefaultMaxAngle sets 90.
   */
  private float maxSteerAngle;
  /**
   * Never null: setAiListener replaces null with NO_OP, and isAiControlled compares against NO_OP.
   */
  private transient MoveStep aiListener = MoveStep.NO_OP;
  private transient MoveStep calculationListener = MoveStep.NO_OP;
  private int nitroCount = 0;
  /**
   * Zero means not yet computed; cleared by resetState.
   */
  private int cachedOptimalRpm;
  public RaceVariables raceVariables;
  public RaceListener gearListener = RaceListener.NO_OP;

  protected TruckPhysics() {
  }

  public TruckPhysics(RaceVariables raceVariables) {
    this.raceVariables = raceVariables;
  }


  /**
   * Total shift time that the gearSwitchDelay accumulated in update must reach before shiftUp
   * completes a shift.
   */
  private float getTopSpeed() {
    return raceVariables.gearSwitchDelay + raceVariables.getGearShiftTimeEffect();
  }

  /**
   * Asserts first gear, so with assertions on it fails once the truck has shifted; nitroActive
   * true makes getTorque return 0.
   */
  private void setNeutralGear(boolean b) {
    assert truckState.gear == 0 : "Invalid gear, must be 0, but current gear: " + truckState.gear;
    truckState.nitroActive = b;
  }

  /**
   * Zero unless the wheels turn faster than the truck; otherwise 1 minus wheel slip, clamped to
   * [0, 1]. Example: slip 0.3 gives 0.7, so update sets efficiency to 0.3.
   */
  private float getClutchSlip() {
    if (truckState.wheelSpeed <= truckState.truckSpeed) {
      return 0;
    } else {
      return MathUtils.clamp(Math.max(0f, 1f - getWheelSlip()), 0f, 1f);
    }
  }

  @Override
  public float getSpeed() {
    if (useTractionModel) {
      float gripCoefficient = raceVariables.gripValue;
      float gravCenter = raceVariables.getWeight() - getExtraWeight(); // mass

      // Splits the static weight force between two axles, with the share moved by loadTransfer,
      // which scales with centerOfMassX (last step's acceleration); each share is capped at the
      // full weight. Example: mass 1000, crr 0.4, loadTransfer 500: 9810 total, centerOfMassY
      // 3424, wheelBase 6386.
      float crr = raceVariables.brakeCoefficient / raceVariables.shiftSpeed;

      float loadTransfer = (raceVariables.rollResistance / raceVariables.shiftSpeed) * gravCenter * truckState.centerOfMassX;
      float gravityStatic = gravCenter * 9.81f;
      truckState.centerOfMassY = Math.min(gravityStatic, crr * gravityStatic - loadTransfer);
      truckState.wheelBase = Math.min(gravityStatic, (1 - crr) * gravityStatic + loadTransfer);

      float TractionCap = 0;
      // Drive type picks which axle load counts; AWD adds both but ignores a negative
      // centerOfMassY.
      switch (raceVariables.carWheelDrive) {
        case AWD:
          TractionCap = truckState.wheelBase + Math.max(0, truckState.centerOfMassY);
          break;
        case FWD:
          TractionCap = truckState.centerOfMassY;
          break;
        case RWD:
          TractionCap = truckState.wheelBase;
          break;
      }

      return TractionCap * gripCoefficient;
    } else {
      return raceVariables.gripValue;
    }
  }

  /**
   * @param rpm expected
   * @return torque value
   */
  @Override
  public final float getTorque(float rpm) {
    float newValue = 0f;
    // Torque is 0 while a shift is pending or nitroActive is set.
    if (!truckState.gearWaiting && !truckState.nitroActive) {
      Point[] rpmCurve = raceVariables.getPowerCurve();
      // Expects points sorted by ascending x and stops at the first point above rpm; at or beyond
      // the last point nothing matches and torque stays 0.
      for (int i = 0, b = rpmCurve.length; i < b; i++) {
        Point point = rpmCurve[i];
        if (point.x > rpm) {
          if (i == 0) { //to the beggining of the above point
            newValue = calculateRpmPower(rpm, rpmCurve[0].y);
          } else { //to the above point
            Point lesserPoint = rpmCurve[i - 1];
            // Both ends are evaluated at the same rpm, so only the curve coefficient is
            // interpolated. Example: points (1000, 100) and (2000, 200) at rpm 1500 land halfway
            // between calculateRpmPower(1500, 100) and calculateRpmPower(1500, 200).
            float baseLess = calculateRpmPower(rpm, lesserPoint.y);
            float powerDiff = calculateRpmPower(rpm, point.y) - baseLess;
            int rpmPart = point.x - lesserPoint.x;
            newValue = (rpm - lesserPoint.x) * powerDiff / rpmPart + baseLess;
          }
          break;
        }
      }
      // Scaled by getBoostFactor, which subclasses may override.
      return newValue * getBoostFactor();
    } else {
      return newValue;
    }
  }

  /**
   * @param rpm
   * @param enginePower
   * @return torque for the given rpm and engine power
   */
  @Override
  public final float getDragForce(float rpm, float enginePower) {
    float calculatedTorque = enginePower * 9.55414f / rpm;
    return calculatedTorque;
  }

  /**
   * @return acceleration
   */
  @Override
  public final float getGearTorque(float rpm, float torque /* hp */, int gear /* gear [0..max] */) {
    // Wheel revolutions per second from engine rpm through gear ratio and final drive. Example:
    // 3000 rpm, ratio 3, final drive 4 gives 4.17 rps; wheelLength 2 gives 8.33.
    float rps = rpm / raceVariables.transmissionNumbers[gear] / raceVariables.finalDrive / 60; // rotations per sec
    float wheelSpeed = raceVariables.wheelLength * rps;
    // Top speed counts only when this gear's wheel speed no longer exceeds the frame's and rpm
    // sits at the limit setRpm clamps to.
    boolean maxSpeedReached = wheelSpeed <= truckState.wheelSpeed && rpm >= raceVariables.maxRPM - 1;
    float weight = raceVariables.getWeight();
    // At zero wheel speed this divides by zero; the asserts below report the resulting NaN or
    // infinity.
    float acceleration = maxSpeedReached ? 0 : (torque /* hp */ / wheelSpeed /* m/sec */ / weight);
    assert !Float.isNaN(acceleration) : "getExpectedAcceleration " + acceleration + " is NAN, " +
        "Make sure initTruckForRace or setRPM method is invoked before move method to do a race.\n" +
        "power : " + torque + " wheelSpeed " + wheelSpeed + " weight " + weight
        + " rpm " + rpm + " transmissionNumbers[transmission] " + raceVariables.transmissionNumbers[gear]
        + " fd " + raceVariables.finalDrive + " truckInfo.wheelLength " + raceVariables.wheelLength;
    assert !Float.isInfinite(acceleration) : "getExpectedAcceleration value 1 is isInfinite\n" +
        "power : " + torque + " wheelSpeed " + wheelSpeed + " weight " + weight
        + " rpm " + rpm + " transmissionNumbers[transmission] " + raceVariables.transmissionNumbers[gear]
        + " fd " + raceVariables.finalDrive + " truckInfo.wheelLength " + raceVariables.wheelLength;
    return acceleration;
  }

  public int advanceDistance(int distance) {
    // Runs 4 ms steps and passes the target distance as maxTime so update's overshoot correction
    // lands the time on it.
    while (truckState.raceDistance < distance) {
      update(4, distance);
    }

    return getRaceTime();
  }

  /**
   * speed is the step length in milliseconds; maxTime is the time over which wheel speed should
   * fall to zero.
   */
  public final void stepStop(float speed, int maxTime) {
    float prevSpeed = truckState.wheelSpeed;
    // Rate that would stop the wheels within maxTime, at least 1 ms. Example: 20 at 2000 ms gives
    // -10 per second. At zero wheel speed the result is not negative, so -10 is used.
    float speedDecrement = -truckState.wheelSpeed / (Math.max(1, maxTime) * 0.001f);
    if (speedDecrement >= 0) {
      speedDecrement = -10f;
    }
    truckState.wheelSpeed += speedDecrement * speed * 0.001f;

    if (truckState.wheelSpeed < 0) {
      truckState.wheelSpeed = 0;
    }

    truckState.efficiency = 1f - getClutchSlip();
    truckState.spinning = !(truckState.efficiency > 0.9f);
    // Rpm from wheel speed via diameter times pi, then through final drive and current gear.
    float rpm = truckState.wheelSpeed / raceVariables.wheelDiameter / 3.1415927f * 60;
    setRpm(rpm * raceVariables.finalDrive * raceVariables.transmissionNumbers[truckState.gear]);
    // Integer two thirds of maxRPM, e.g. 7000 gives 4666; below it, one gear is dropped per call.
    if (truckState.gear > 0 && truckState.rpm < (raceVariables.maxRPM << 1) / 3) {
      shiftDown();
    }

    // Distance uses truck speed from before this step's change.
    truckState.raceDistance += truckState.truckSpeed * speed / 1000;
    float newSpeed = truckState.wheelSpeed - prevSpeed;
    // Truck speed falls by the same amount as wheel speed and snaps to 0 under 1.
    truckState.truckSpeed += newSpeed;

    if (truckState.truckSpeed < 1) {
      truckState.truckSpeed = 0;
    }

    calculationListener.calculate(truckState, raceVariables, this, MoveCaluclationStage.STOP);
  }

  /**
   * delta is milliseconds; maxTime is compared with raceDistance, so it is a distance limit. Steps
   * run in order: time and distance, shift delay, resistance, acceleration, rpm, nitro, AI, wheel
   * cap, truck speed, angle.
   */
  public void update(int delta, int maxTime) {
    assert raceVariables.isUpgradesUpdated() : "raceVariables.isUpgradesUpdated()";

    truckState.raceTime += delta;

    float previousDistance = truckState.raceDistance;
    truckState.raceDistance += truckState.truckSpeed * delta / 1000;
    // we have overpassed total distance (because of biggest delta in simulation mode) and need to use linear approximation to adjust time so we land on maxTime
    if (truckState.raceDistance > maxTime) {
      // Moves time back to where distance crossed the limit. Example: distance 95 to 105, limit
      // 100, delta 4, raceTime 40 gives 0.5*4 - 4 + 40 = 38.
      truckState.raceTime = (int)((maxTime - previousDistance) / (truckState.raceDistance - previousDistance) * delta - delta + truckState.raceTime);
    }

    // The shift completes on the step after the delay has reached the threshold.
    if (truckState.gearWaiting) {
      if (truckState.gearSwitchDelay >= getTopSpeed()) {
        shiftUp();
      } else {
        truckState.gearSwitchDelay += delta;
      }
    }

    calculationListener.calculate(truckState, raceVariables, this, MoveCaluclationStage.WAITING_GEAR_UPDATE);
    // calculate aerodynamic resistance
    float parashuteCoefficient = 0.014f;
    // A term proportional to weight and wheel speed plus a cubic term in wheel speed; it is
    // subtracted from engine torque before acceleration is computed.
    float airResistance = parashuteCoefficient * (raceVariables.getWeight() - getExtraWeight()) * 9.8f * truckState.wheelSpeed
        + 0.6f * raceVariables.dragCoefficient * (truckState.wheelSpeed * truckState.wheelSpeed * truckState.wheelSpeed);

    truckState.acceleration = getGearTorque(truckState.rpm, getTorque(truckState.rpm) - airResistance, truckState.gear);
    truckState.rotationConstant = airResistance;
    truckState.wheelSpeed = truckState.acceleration * delta / 1000 + truckState.truckSpeed;

    // slip should cause wheelSpeed divergence (wheels turning), directly caused by clutch slipping
    truckState.efficiency = 1f - getClutchSlip();
    float clutch = truckState.efficiency;

    if (truckState.gearWaiting) {
      // During a shift rpm falls by maxRPM/1.2 per 8 seconds; maxRPM 6000 and delta 4 drop 2.5
      // rpm.
      setRpm(truckState.rpm - raceVariables.maxRPM / 1.2f * delta / 8000f);
    } else {
      float targetRPM = truckState.wheelSpeed * raceVariables.transmissionNumbers[truckState.gear] * raceVariables.finalDrive * 60 / raceVariables.wheelLength;
      // Rising rpm follows wheel speed at once; falling rpm closes only the clutch-weighted
      // fraction delta/1000 of the gap.
      if (targetRPM < truckState.rpm) {
        targetRPM = truckState.rpm - (truckState.rpm - targetRPM) * delta / 1000f * clutch;
      }

      setRpm(targetRPM);
    }

    truckState.maxWheelSpeed = raceVariables.mMaxWheelSpeed / raceVariables.transmissionNumbers[truckState.gear] / raceVariables.finalDrive;
    // Short-circuit means nitroUsedTime only grows while nitro is on.
    if (truckState.nitroOn && (truckState.nitroUsedTime += delta) >= raceVariables.getNitroDuration()) {
      truckState.nitroOn = false;
    }

    // The AI runs after rpm is set and before the wheel cap, so its shifts and nitro take effect
    // next step.
    aiListener.calculate(truckState, raceVariables, this, MoveCaluclationStage.AI);

    //wheel effects
    if (truckState.wheelSpeed > truckState.maxWheelSpeed) {
      truckState.wheelSpeed = truckState.maxWheelSpeed;
    }

    // True when efficiency exceeds 0.9; truck speed then takes wheel speed fully, otherwise it
    // closes only the efficiency fraction of the gap. The frame stores the negation.
    boolean spinning = truckState.efficiency > 0.9f;
    float prevSpeed = truckState.truckSpeed;
    if (spinning) {
      truckState.truckSpeed += (truckState.wheelSpeed - truckState.truckSpeed);
    } else {
      truckState.truckSpeed += (truckState.wheelSpeed - truckState.truckSpeed) * truckState.efficiency;
    }

    // Acceleration per second, read by getSpeed next step for load transfer; a 0.04 change over 4
    // ms gives 10.
    truckState.centerOfMassX = (truckState.truckSpeed - prevSpeed) * (1000f / delta);
    truckState.spinning = !spinning;

    if (useTractionModel) {
      if (truckState.clutchSlip != 0 || truckState.centerOfMassY < 0) {
        // clutchSlip is treated as an angle in degrees; it changes only when nonzero or when
        // centerOfMassY is negative, integrates brakeForce converted to degrees, and is clamped to
        // [0, maxSteerAngle].
        float armLen = (float)(Math.cos(Math.toRadians(truckState.clutchSlip)) * raceVariables.shiftSpeed);
        float gravityStatic = raceVariables.getWeight() - getExtraWeight(); // mass
        float TopTorque = armLen * -truckState.centerOfMassY;

        truckState.brakeForce = TopTorque / (gravityStatic * raceVariables.shiftSpeed * raceVariables.shiftSpeed);
        truckState.clutchSlip += delta * truckState.brakeForce * 0.001f * 180f / 3.1415927f;

        truckState.clutchSlip = MathUtils.clamp(truckState.clutchSlip, 0, maxSteerAngle);
      }
    }

    calculationListener.calculate(truckState, raceVariables, this, MoveCaluclationStage.CALCULATION_END);
  }

  public void setCalculationListener(MoveStep calculationListener) {
    this.calculationListener = calculationListener == null ? MoveStep.NO_OP : calculationListener;
  }

  public void initRace(boolean aiControlled) {
    // Reset must come first: it clears the optimal-rpm cache and the AI listener before they are
    // set again.
    resetState();
    applyUpgrades();

    setAiListener(aiControlled ? ShiftDecisionStep.INSTANCE : null);

    int rpm;

    if (aiControlled) {
      rpm = findOptimalRpm();
    } else {
      // Manual start uses the first power-curve point's rpm.
      rpm = raceVariables.getPowerCurve()[0].x;
    }

    setRpm(rpm);
  }

  @Override
  public boolean tryAction(RaceAction.RaceActionsTypes type) {
    // Only nitro can return false; other actions report true even when nothing changes.
    boolean result = true;
    switch (type) {
      case ACTION_TYPE_SHIFT_DOWN:
        shiftDown();
        break;
      case ACTION_TYPE_SHIFT_UP:
        shiftUp();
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
    }
    return result;
  }

  float calculateRpmPower(float rpm, float powerCoefficient) {
    assert raceVariables.getEngineEfficiency() > 0 : "engine efficienncy value is invalid :" + raceVariables.getEngineEfficiency();
    // With nitro on, the coefficient becomes (coefficient + summand) times multiplier.
    float powerBoost = truckState.nitroOn ? (powerCoefficient + raceVariables.getNitroBoostSummand()) * raceVariables.getNitroBoostMultiplier() : powerCoefficient;
    // Linear in rpm. Example: coefficient 100, rpm 3000, efficiency 1 gives 31400.
    return powerBoost * rpm / 60000f * 1000f * 6.28f * raceVariables.getEngineEfficiency();
  }

  public final void setAiListener(MoveStep aiListener) {
    this.aiListener = aiListener == null ? MoveStep.NO_OP : aiListener;
  }

  protected float getBoostFactor() {
    return raceVariables.transmissionCoef;
  }

  public float getWheelSlip() {
    float coefficient = raceVariables.finalDrive * raceVariables.transmissionNumbers[truckState.gear];
    // Traction from getSpeed divided by twice the gear-multiplied torque at current rpm; a result
    // above 1 makes getClutchSlip return 0.
    return getSpeed() / (coefficient * (getTorque(truckState.rpm) * 9.55414f / truckState.rpm) * 2);
  }

  public int getRaceTime() {
    return truckState.raceTime;
  }

  public final void setRpm(float rpm) {
    // Range is [800, maxRPM - 1], so setRpm(0) yields 800.
    truckState.rpm = MathUtils.clamp(rpm, MIN_RPM, raceVariables.maxRPM - 1);
  }

  /**
   * Subclasses subtract this from mass in getSpeed and update, but not in getGearTorque.
   */
  protected float getExtraWeight() {
    return 0;
  }

  public final float[] getGearRatios() {
    return raceVariables.transmissionNumbers;
  }

  protected final void applyUpgrades() {
    truckState.transmissionLoss = raceVariables.brakeCoefficient;
    truckState.rollResistance = raceVariables.rollResistance;
  }

  public final void setDefaultMaxAngle() {
    maxSteerAngle = 90f;
  }


  /**
   * Leaves calculationListener and gearListener attached but detaches the AI listener; rpm ends at
   * MIN_RPM.
   */
  protected final void resetState() {
    truckState.shiftThreshold = 0.5f;
    truckState.brakeForce = 0;
    truckState.raceFinished = false;
    truckState.clutchSlip = 0;
    truckState.raceTime = 0;
    truckState.truckSpeed = 0;
    truckState.raceDistance = 0;
    truckState.wheelSpeed = 0;
    truckState.rpm = 0;
    truckState.gear = 0;
    truckState.gearWaiting = false;
    truckState.gearSwitchDelay = 0;
    truckState.spinning = false;
    truckState.acceleration = 0;
    truckState.rotationConstant = 0;
    truckState.nitroOn = false;
    truckState.nitroUsedTime = 0;
    truckState.efficiency = 0;
    truckState.maxWheelSpeed = 0;

    truckState.transmissionLoss = 0;
    truckState.rollResistance = 0;
    truckState.wheelBase = 0;
    truckState.centerOfMassY = 0;
    truckState.centerOfMassX = 0;
    truckState.nitroActive = false;

    cachedOptimalRpm = 0;

    setRpm(0);
    setAiListener(null);

    nitroCount = 0;
  }

  /**
   * @return true if nitro was available
   */
  @Deprecated
  public final boolean useNitro() {
    // Each activation restarts the nitro timer and calls gearListener.onRaceFinish.
    if (raceVariables.isNitroAvailable()) {
      truckState.nitroOn = true;
      truckState.nitroUsedTime = 0;
      nitroCount++;
      gearListener.onRaceFinish();
      return true;
    }
    return false;
  }

  public final int findOptimalRpm() {
    // When no point yields a positive value the result is 0 and is recomputed on every call.
    if (cachedOptimalRpm != 0) {
      return cachedOptimalRpm;
    }


    int optimalRpm = 0;
    int maxTorque = 0;

    final Point[] powerCurve = raceVariables.getPowerCurve();
    for (int i = 0; i < powerCurve.length; i++) {
      float power = calculateRpmPower(powerCurve[i].x, powerCurve[i].y);
      // Uses the frame's current rpm and gear, not the point's rpm.
      float top = raceVariables.finalDrive * raceVariables.transmissionNumbers[truckState.gear]
          * (9.55414f * power / truckState.rpm) * 2;
      assert power != 0f : "power is zero " + power;

      // limit by the available traction
      int cur = (int) getGearTorque(powerCurve[i].x, power, 0);
      float maxTruckSpeed = getSpeed();
      float k = maxTruckSpeed / top;
      if (k < 1) {
        cur *= k;
      }
      if (maxTorque < cur) {
        maxTorque = cur;
        optimalRpm = powerCurve[i].x;
      }
    }

    return cachedOptimalRpm = optimalRpm;
  }

  public final boolean canShiftUp() {
    // Blocked while a shift delay is running and in the top gear.
    return truckState.gearSwitchDelay == 0 && truckState.gear < raceVariables.transmissionNumbers.length - 1;
  }

  @Deprecated
  public final void shiftUp() {
    // The first call only marks a pending shift and fires onRaceStart once; update calls again
    // after the delay, and the gear then changes. Example: 6000 rpm, ratios 3 then 2 gives 4000.
    if (truckState.gearSwitchDelay < getTopSpeed()) {
      if (!truckState.gearWaiting) {
        gearListener.onRaceStart();
      }
      truckState.gearWaiting = true;
    } else {
      truckState.gearWaiting = false;
      truckState.gearSwitchDelay = 0;
      if (truckState.gear < raceVariables.transmissionNumbers.length - 1) {
        setRpm(truckState.rpm * raceVariables.transmissionNumbers[truckState.gear + 1] / raceVariables.transmissionNumbers[truckState.gear]);
        truckState.gear++;
      }
    }
  }

  @Deprecated
  public final void shiftDown() {
    if (truckState.gear > 0) {
      // Rpm rises by the ratio, e.g. 4000 with ratios 2 then 3 gives 6000, clamped by setRpm.
      setRpm(truckState.rpm * raceVariables.transmissionNumbers[truckState.gear - 1] / raceVariables.transmissionNumbers[truckState.gear]);
      truckState.gear--;
    }
  }

  public final float getTruckSpeed() {
    return truckState.truckSpeed;
  }

  public final int getGear() {
    return truckState.gear;
  }

  public final float getRpm() {
    return truckState.rpm;
  }

  public final boolean isAiControlled() {
    return aiListener != MoveStep.NO_OP;
  }

  public final float getPosition() {
    return truckState.raceDistance;
  }
}

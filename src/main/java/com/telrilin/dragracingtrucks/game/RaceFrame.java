/*
 * A mutable snapshot of one car's race state, such as time, speed, distance, rpm, gear, nitro and
 * shift status. Move steps such as ShiftDecisionStep read these public fields directly.
 */
package com.telrilin.dragracingtrucks.game;

public final class RaceFrame {
    public int raceTime;
    public float truckSpeed;
    public float raceDistance;
    public float wheelSpeed;
    public float rpm;
    /**
     * This is a zero-based index into the transmission ratios, because ShiftDecisionStep reads the
     * ratio at gear + 1 as the next gear.
     */
    public int gear;
    public boolean gearWaiting;
    public int gearSwitchDelay;
    public boolean spinning;
    public float acceleration;
    public float rotationConstant;
    public boolean nitroOn;
    /**
     * ShiftDecisionStep requests nitro only while this is 0.
     */
    public int nitroUsedTime;
    public float efficiency;
    public float maxWheelSpeed;
    public float clutchSlip = 0F;
    public boolean raceFinished;
    public float shiftThreshold = 0.5f;
    public float brakeForce;
    public float rollResistance;
    public float transmissionLoss;
    public float wheelBase;
    public float centerOfMassY;
    public float centerOfMassX;
    public boolean nitroActive;

    @Override
    public String toString() {
        // Only the first fifteen fields are printed, and several labels differ from the field
        // names.
        return String.format("RaceFrame [mRaceTime=%s, truckSpeed=%s, raceDistance=%s, mWheelSpeed=%s, currentRPM=%s, currentGear=%s, waitingGear=%s, currentGearSwitchDelay=%s, isSpining=%s, acceleration=%s, rotationConts=%s, nitroOn=%s, nitroUsedTime=%s, efficiency=%s, maxWheelSpeed=%s]", raceTime, truckSpeed, raceDistance, wheelSpeed, rpm, gear, gearWaiting, gearSwitchDelay, spinning, acceleration, rotationConstant, nitroOn, nitroUsedTime, efficiency, maxWheelSpeed);
    }

}

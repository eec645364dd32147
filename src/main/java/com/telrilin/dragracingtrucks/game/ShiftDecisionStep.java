/*
 * Makes the automatic driver's choices on each step. It requests an upshift when wheel speed has
 * reached its maximum, or when the next gear is predicted to give at least the current
 * acceleration. It then requests nitro if that one-time use is still open.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;

public final class ShiftDecisionStep implements MoveStep {
    public static final MoveStep INSTANCE = new ShiftDecisionStep();

    @Override
    public void calculate(RaceFrame frame, RaceVariables variables, RacePhysicsQuery query, MoveCaluclationStage stage) {
        // The test is a negation, so a NaN wheel speed takes the comparison path instead of the
        // forced shift.
        if (!(frame.wheelSpeed >= frame.maxWheelSpeed)) {
            float[] transmissionNumbers = variables.getTransmissionNumbers();
            // The top gear has no next ratio, so no predicted shift is made there.
            if (frame.gear < transmissionNumbers.length - 1) {
                float TRANSMISSION_CURRENT = transmissionNumbers[frame.gear];
                float TRANSMISSION_NEXT = transmissionNumbers[frame.gear + 1];
                // The rpm after the shift scales by the ratio change. For example, 6000 rpm going
                // from a ratio of 2.0 to 1.5 gives 4500.
                float n_2 = frame.rpm * TRANSMISSION_NEXT / TRANSMISSION_CURRENT;
                float torque = query.getTorque(n_2);
                float d_g = query.getGearTorque(n_2, torque - frame.rotationConstant, frame.gear + 1);
                // When efficiency is at or below 0.98, the prediction also accounts for drag at
                // the new rpm and weighs it against the current speed.
                if (frame.efficiency <= 0.98F) {
                    float dragForce = query.getDragForce(n_2, torque);
                    float v_xc = TRANSMISSION_NEXT * variables.finalDrive * dragForce / variables.wheelDiameter * 2.F;
                    float res = query.getSpeed() / v_xc * d_g;
                    if (res >= frame.acceleration * frame.efficiency) {
                        query.tryAction(RaceActionsTypes.ACTION_TYPE_SHIFT_UP);
                    }
                } else if (d_g >= frame.acceleration) {
                    query.tryAction(RaceActionsTypes.ACTION_TYPE_SHIFT_UP);
                }
            }
        } else {
            query.tryAction(RaceActionsTypes.ACTION_TYPE_SHIFT_UP);
        }
        // Nitro is requested only when it is available and off, no shift is pending, it has never
        // been used, the gear index is 1, and the boost multiplier is at least 0.85.
        if ((variables.isNitroAvailable() && !frame.nitroOn) && (!frame.gearWaiting)
           && (frame.nitroUsedTime == 0)
           && (frame.gear == 1)
           && (variables.getNitroBoostMultiplier() >= 0.85F)) {
              query.tryAction(RaceActionsTypes.ACTION_TYPE_NITRO);
        }
    }
}

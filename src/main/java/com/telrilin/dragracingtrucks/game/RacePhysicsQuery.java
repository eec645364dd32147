/*
 * Lets a move step look up speed, torque, gear torque and drag, and request race actions through
 * tryAction.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;

public interface RacePhysicsQuery {
    float getSpeed();
    float getTorque(float rpm);
    float getDragForce(float maxRpm, float baseDragForce);
    float getGearTorque(float rpm, float torque, int gear);
    boolean tryAction(RaceActionsTypes action);
}

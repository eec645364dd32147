package com.telrilin.dragracingtrucks.game;

/**
 * RacingPhysics only stores and returns this state as set.
 */
public enum RacingPhysics$VehicleState {
    PREPARING,
    ON_START,
    BURNOUT,
    RACING,
    STOPPING,
    STOPPED,
}

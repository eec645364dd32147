package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;

/**
 * Handed to every RaceStage.apply along with the frame, variables and stage. Each member is a
 * RacePhysicsQuery member under another name (the one of the same parameter types), which
 * TruckPhysics implements.
 */
public interface PhysicsCalculator extends RacePhysicsQuery {
    default boolean isActionEnabled(RaceActionsTypes action) {
        return tryAction(action);
    }

    default float getValue() {
        return getSpeed();
    }

    default float getValueFor(float interval) {
        return getTorque(interval);
    }

    default float getValueBetween(float min, float max) {
        return getDragForce(min, max);
    }

    default float getValueAt(float multiplier, float max, int interval) {
        return getGearTorque(multiplier, max, interval);
    }
}

/*
 * Declares a physics query contract: whether a race action is enabled, and float values by
 * interval, range or multiplier.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;

public interface PhysicsCalculator {
    boolean isActionEnabled(RaceActionsTypes action);

    float getValue();

    float getValueFor(float interval);

    float getValueBetween(float min, float max);

    float getValueAt(float multiplier, float max, int interval);
}

/*
 * Holds the credit amounts one race pays out, split into base reward, shift bonus, race bonus and
 * daily bonus, each starting at 0 credits, plus an integer penalty.
 */
package com.telrilin.bikes.model.race;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;

public final class RaceReward {
    public ResourceValue raceReward = new ResourceValue(ResourceType.CREDITS, 0);
    public ResourceValue shiftBonus = new ResourceValue(ResourceType.CREDITS, 0);
    public ResourceValue raceBonus = new ResourceValue(ResourceType.CREDITS, 0);
    public ResourceValue dailyBonus = new ResourceValue(ResourceType.CREDITS, 0);
    public int penalty = 0;

    @Override
    public final String toString() {
        // Leaves penalty out of the string.
        return "raceReward: " + raceReward +
                "; shiftBonus: " + shiftBonus +
                "; raceBonus: " + raceBonus +
                "; dailyBonus: " + dailyBonus;
    }
}

/*
 * Holds the payout for a race as four credit amounts plus an int points total; every field starts
 * at zero.
 */
package com.telrilin.bikes.model.race;

import com.telrilin.bikes.model.ResourceValue;

public final class RaceRewardHolder {
    public ResourceValue raceReward = new ResourceValue(ResourceValue.ResourceType.CREDITS, 0);
    public ResourceValue shiftBonus = new ResourceValue(ResourceValue.ResourceType.CREDITS, 0);
    public ResourceValue raceBonus = new ResourceValue(ResourceValue.ResourceType.CREDITS, 0);
    public ResourceValue dailyBonus = new ResourceValue(ResourceValue.ResourceType.CREDITS, 0);
    public int points = 0;

    @Override
    public String toString() {
        // The points field is not part of this text.
        return "raceReward: " + raceReward
                + "; shiftBonus: " + shiftBonus
                + "; raceBonus: " + raceBonus
                + "; dailyBonus: " + dailyBonus
                ;
    }
}

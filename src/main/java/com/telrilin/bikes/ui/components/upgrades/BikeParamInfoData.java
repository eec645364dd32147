/*
 * Converts a bike's stats, with a list of mods applied, into whole numbers for display. The
 * constructor computes weight and power through the physics helper and converts them to the
 * selected units. Grip is computed with the bike's weight taken into account.
 */
package com.telrilin.bikes.ui.components.upgrades;

import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.ui.components.PhysicsViewHelper;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;

import java.util.List;

public final class BikeParamInfoData {
    public int weight;
    public int power;
    public int grip;
    public int deltaWeight;
    public int deltaPower;
    public int deltaGrip;

    public BikeParamInfoData(BikeInfo bikeInfo, List<ModInfo> mods) {
        // weight
        weight = Math.round(PhysicsViewHelper.kgToSelectedMetrics(PhysicsHelper.getWeight(bikeInfo, mods)));
        // power
        power = Math.round(PhysicsViewHelper.wattsToSelectedMetrics(PhysicsHelper.getMaxPower(bikeInfo, mods)));
        // grip
        grip = (int) PhysicsHelper.getGripValueWithWeight(bikeInfo, mods);
    }
}

/*
 * Holds one owned bike: its model, one upgrade per model node, its tuning, tier, rank and name.
 * Building from a model creates an Upgrade for each model node and a Tuning from the model's
 * physics. The copy constructor gives the copy its own upgrades array and its own Tuning, but
 * reuses the same Upgrade objects and model.
 */
package com.telrilin.bikes.logic.model;

import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeManager2;
import com.telrilin.bikes.logic.upgrade.UpgradeType;

public class BikeInstance {
    public long serial;
    public Tuning tuning;
    private int tier;
    public Upgrade[] upgrades;
    public BikeModel model;
    private String modelName;
    /**
     * Every constructor starts at -1; the copy constructor then takes the source's rank.
     */
    private int rank = -1;

    public BikeInstance() {
    }

    public BikeInstance(BikeModel bikeModel) {
        model = bikeModel;
        modelName = bikeModel.name;
        tier = bikeModel.chassis.version;
        rank = -1;
        upgrades = new Upgrade[bikeModel.nodes.length];
        int length = upgrades.length;
        for (int i = 0; i < length; i++) {
            upgrades[i] = new Upgrade(null, model.nodes[i]);
        }
        tuning = new Tuning(bikeModel.physics);
    }

    public BikeInstance(BikeInstance bikeInstance) {
        // serial is not assigned here, so a copy starts with serial 0.
        model = bikeInstance.model;
        modelName = bikeInstance.modelName;
        tier = bikeInstance.tier;
        rank = bikeInstance.rank;
        upgrades = new Upgrade[bikeInstance.upgrades.length];
        for (int i = 0; i < upgrades.length; i++) {
            upgrades[i] = bikeInstance.upgrades[i];
        }
        tuning = new Tuning(bikeInstance.tuning);
    }

    public final Upgrade getUpgrade(UpgradeType upgradeType) {
        // Indexes by enum ordinal, so upgrades must follow UpgradeType declaration order; an
        // ordinal at or beyond the node count throws ArrayIndexOutOfBoundsException.
        return upgrades[upgradeType.ordinal()];
    }

    public final String getModelName() {
        return modelName;
    }

    public final void setModelName(String name) {
        modelName = name;
    }

    public final void setTier(int value) {
        tier = value;
    }

    public final int getTier() {
        return tier;
    }

    public final void setRank(int grade) {
        rank = grade;
    }

    public final int getRank() {
        return rank;
    }

    public String toString() {
        // Uses the model's name rather than modelName, with the level taken from UpgradeManager2's
        // vehicle value.
        return String.format("%s; level:%d", model.name, Integer.valueOf(UpgradeManager2.getInstance().getVehicleValue(this)));
    }
}

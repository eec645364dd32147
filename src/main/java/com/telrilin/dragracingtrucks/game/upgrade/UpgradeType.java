/*
 * Lists the upgrade categories; each id is the constant's position, so reordering them changes
 * ids.
 */
package com.telrilin.dragracingtrucks.game.upgrade;

import com.telrilin.dragracingtrucks.VehicleStats;

public enum UpgradeType {
    ENGINE,
    INDUCTION,
    GEARBOX,
    NITROUS,
    WEIGHT,
    TIRES,
    EXHAUST;

    public static UpgradeType getTypeById(int id) {
        for (UpgradeType type : values())
            if (type.getCategoryId() == id) return type;
        return null;
    }

    public static UpgradeType getUpgradeType(VehicleStats state) {
        // An exhaust level of 3 gives NITROUS; values outside 0 to 6 give null.
        return getTypeById(state.getExhaustLevel());
    }

    public final int getCategoryId() {
        return this.ordinal();
    }
}

package com.telrilin.dragracingtrucks.game.upgrade;

import com.telrilin.dragracingtrucks.VehicleStats;

import java.util.Comparator;

/**
 * Getters read single levels from the wrapped stats; UpgradeManager gives each level its meaning
 * per category.
 */
public final class UpgradeItem {
    private VehicleStats stats;

    /**
     * Ascending by getWeightLevel(); the subtraction assumes the difference fits in an int, or the order flips.
     */
    public static final Comparator<UpgradeItem> COMPARATOR = new Comparator<UpgradeItem>() {
        public final int compare(UpgradeItem o1, UpgradeItem o2) {
            return o1.getWeightLevel() - o2.getWeightLevel();
        }
    };

    public final VehicleStats getStats() {
        return this.stats;
    }

    public final int getWeightLevel() {
        return stats.getWeightLevel();
    }

    public final int getTiresLevel() {
        return stats.getTiresLevel();
    }

    public final int getEngineLevel() {
        return stats.getEngineLevel();
    }

    public final int getGearboxLevel() {
        return stats.getGearboxLevel();
    }

    public final int getInductionLevel() {
        return stats.getInductionLevel();
    }

    public final int getNitroLevel() {
        return stats.getNitroLevel();
    }

    public final int getExhaustLevel() {
        return stats.getExhaustLevel();
    }
}

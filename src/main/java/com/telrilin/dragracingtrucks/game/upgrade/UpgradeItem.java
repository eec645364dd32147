package com.telrilin.dragracingtrucks.game.upgrade;

import com.telrilin.dragracingtrucks.VehicleStats;

import java.util.Comparator;

/**
 * Getters read single levels from the wrapped stats; UpgradeManager gives each letter its meaning
 * per category.
 */
public final class UpgradeItem {
    private VehicleStats stats;

    /**
     * Ascending by b(); the subtraction assumes the difference fits in an int, or the order flips.
     */
    public static final Comparator<UpgradeItem> COMPARATOR = new Comparator<UpgradeItem>() {
        public final int compare(UpgradeItem o1, UpgradeItem o2) {
            return o1.b() - o2.b();
        }
    };

    public final VehicleStats a() {
        return this.stats;
    }

    public final int b() {
        return stats.getWeightLevel();
    }

    public final int c() {
        return stats.getTiresLevel();
    }

    public final int d() {
        return stats.getEngineLevel();
    }

    public final int e() {
        return stats.getGearboxLevel();
    }

    public final int f() {
        return stats.getInductionLevel();
    }

    public final int g() {
        return stats.getNitroLevel();
    }

    public final int h() {
        return stats.getExhaustLevel();
    }
}

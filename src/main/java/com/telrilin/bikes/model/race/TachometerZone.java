/*
 * Describes one rpm range on the tachometer by an inclusive-looking pair of int bounds, with
 * helpers to set the bounds, test a value against them, shrink the range to its top value and
 * compare two zones. TachometerZonesCalculator builds its blue, green and red zones from it and
 * checks them against each other with isOverlap.
 */
package com.telrilin.bikes.model.race;

import cm.common.util.CalcUtils;

/** contains all types for zones used by tachometer */
public class TachometerZone {
    /**
     * Both bounds are public and TachometerZonesCalculator also assigns them directly, so
     * setupDirect's clamping only applies when the bounds are set through it.
     */
    public int minValue, maxValue;

    @Override
    public String toString() {
        return "TZ " + minValue + " > " + maxValue + "]";
    }

    /**
     * Negative inputs are raised to zero, e.g. setupDirect(-5, 300) gives 0..300; ordering is
     * checked only when assertions are enabled.
     */
    public final void setupDirect(int min, int max) {
        minValue = Math.max(0, min);
        maxValue = Math.max(0, max);
        assert minValue <= maxValue : "minValue " + minValue + " maxValue " + maxValue;
    }

    public final boolean isInZone(int value) {
        assert minValue <= maxValue;
        return CalcUtils.isInRange(value, minValue, maxValue);
    }
    
    /** makes minValue = maxValue  */
    public final void collapse() {
        minValue = maxValue;
    }

    /** @return true if each zone contains both bounds of the other one */
    public final boolean isOverlap(TachometerZone zone) {
        // With ordered bounds, all four checks pass only when each zone lies within the other;
        // 100..200 against 50..300 fails at out1, since 50 is outside 100..200.
        assert zone.minValue <= zone.maxValue;
        assert minValue <= maxValue;

        boolean out1 = CalcUtils.isInRange(zone.minValue, minValue, maxValue);
        boolean out2 = CalcUtils.isInRange(zone.maxValue, minValue, maxValue);
        boolean in1 = CalcUtils.isInRange(maxValue, zone.minValue, zone.maxValue);
        boolean in2 = CalcUtils.isInRange(minValue, zone.minValue, zone.maxValue);
        return out1 && out2 && in1 && in2;
    }
}

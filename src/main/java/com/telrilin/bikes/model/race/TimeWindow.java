/*
 * A mutable integer range; setRange clamps both ends at 0 and asserts min <= max, while direct
 * field writes skip both.
 */
package com.telrilin.bikes.model.race;

import cm.common.util.MathUtils;

public class TimeWindow {
    public int minValue;
    public int maxValue;

    /**
     * Collapses the window to zero width at maxValue.
     */
    public final void alignMinToMax() {
        minValue = maxValue;
    }

    public final void setRange(int minValue, int maxValue) {
        this.minValue = Math.max(0, minValue);
        this.maxValue = Math.max(0, maxValue);
        assert this.minValue <= this.maxValue : "minValue " + this.minValue + " maxValue " + this.maxValue;
    }

    public final boolean contains(int value) {
        assert minValue <= maxValue;
        return MathUtils.inRange(value, minValue, maxValue);
    }

    /**
     * All four checks must hold, so each window has to contain the other's ends; a partial overlap
     * such as 0..10 against 5..15 returns false.
     */
    public final boolean overlaps(TimeWindow other) {
        assert other.minValue <= other.maxValue;
        assert minValue <= maxValue;
        return MathUtils.inRange(other.minValue, minValue, maxValue) &&
                MathUtils.inRange(other.maxValue, minValue, maxValue) &&
                MathUtils.inRange(maxValue, other.minValue, other.maxValue) &&
                MathUtils.inRange(minValue, other.minValue, other.maxValue);
    }

    @Override
    public String toString() {
        return "TZ " + minValue + " > " + maxValue + "]";
    }
}

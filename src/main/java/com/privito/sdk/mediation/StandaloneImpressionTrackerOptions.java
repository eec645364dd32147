/*
 * Impression-tracking options that add a minimum viewing time to the inherited visibility settings
 * and expose it through ImpressionTrackerOptions.
 */
package com.privito.sdk.mediation;

/** A container for ImpressionTracker standalone settings. */
public class StandaloneImpressionTrackerOptions extends StandaloneVisibilityTrackerOptions
        implements ImpressionTrackerOptions {
    /** Millis for view to be visible */
    final int minTimeViewedMillis;

    /** Default options with a minimum viewing time of 1000 millis */
    public StandaloneImpressionTrackerOptions() {
        this(1000);
    }

    /**
     * Leaves the visibility settings at the base class defaults and sets only the time.
     */
    public StandaloneImpressionTrackerOptions(final int minTimeViewedMillis) {
        this.minTimeViewedMillis = minTimeViewedMillis;
    }

    /**
     * Passes the viewed percentage to the base class and stores the time here.
     */
    public StandaloneImpressionTrackerOptions(final int minPercentageViewed,
                                              final int minTimeViewedMillis) {
        super(minPercentageViewed);
        this.minTimeViewedMillis = minTimeViewedMillis;
    }

    public StandaloneImpressionTrackerOptions(final int minViewablePercent,
                                              final int maxInvisiblePercent,
                                              final int minTimeViewedMillis) {
        super(minViewablePercent, maxInvisiblePercent);
        this.minTimeViewedMillis = minTimeViewedMillis;
    }

    /**
     * Returns the stored time as given; no range check is made, so zero or negative values pass
     * through.
     */
    @Override
    public int getMinTimeViewedMillis() {
        return minTimeViewedMillis;
    }
}

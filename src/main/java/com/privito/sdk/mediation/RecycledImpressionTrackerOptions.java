/*
 * Impression-tracking options that count a view as visible only while its container view is
 * attached to a parent, in addition to the inherited visibility and timing rules.
 */
package com.privito.sdk.mediation;

import android.view.View;

/** Impression tracker settings that also require the container view to be attached. */
public class RecycledImpressionTrackerOptions extends StandaloneImpressionTrackerOptions {
    final View containerView;

    /**
     * Takes the base class defaults, including the 1000 ms minimum viewing time.
     */
    public RecycledImpressionTrackerOptions(final View containerView) {
        this.containerView = containerView;
    }

    public RecycledImpressionTrackerOptions(final View containerView, final int minTimeViewed) {
        super(minTimeViewed);
        this.containerView = containerView;
    }

    public RecycledImpressionTrackerOptions(final View containerView, final int minViewablePercent,
                                            final int maxInvisiblePercent, final int minTimeViewed) {
        super(minViewablePercent, maxInvisiblePercent, minTimeViewed);
        this.containerView = containerView;
    }

    /**
     * Short-circuits: a null or detached container fails before the inherited check runs.
     */
    @Override
    public boolean isVisible(final View view) {
        return containerView != null && containerView.getParent() != null && super.isVisible(view);
    }
}

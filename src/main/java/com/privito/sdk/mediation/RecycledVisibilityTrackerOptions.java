/*
 * Visibility-tracking options that add one rule to the inherited check: the container view must be
 * non-null and attached to a parent.
 */
package com.privito.sdk.mediation;

import android.view.View;

/** Visibility tracker settings that also require the container view to be attached. */
public class RecycledVisibilityTrackerOptions extends StandaloneVisibilityTrackerOptions {
    final View containerView;

    public RecycledVisibilityTrackerOptions(final View containerView) {
        this.containerView = containerView;
    }

    public RecycledVisibilityTrackerOptions(final View containerView, final int minPercentageViewed) {
        super(minPercentageViewed);
        this.containerView = containerView;
    }

    public RecycledVisibilityTrackerOptions(final View containerView, final int minViewablePercent, final int maxInvisiblePercent) {
        super(minViewablePercent, maxInvisiblePercent);
        this.containerView = containerView;
    }

    /**
     * A recycled container whose getParent() is null counts as not visible, and the inherited
     * check is then skipped.
     */
    @Override
    public boolean isVisible(final View view) {
        return containerView != null && containerView.getParent() != null && super.isVisible(view);
    }
}

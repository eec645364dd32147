/*
 * Decides whether a view counts as visible by comparing the visible part of its area against two
 * percentage thresholds. It also carries an access-order value that callers can read and
 * overwrite. Both thresholds are fixed at construction. isVisible reads them together with one
 * scratch rectangle that all instances share.
 */
package com.privito.sdk.mediation;

import android.graphics.Rect;
import android.view.View;

public class StandaloneVisibilityTrackerOptions implements VisibilityTrackerOptions {
    /**
     * Shared by every instance and overwritten by each getGlobalVisibleRect call, so two isVisible
     * calls must not run at the same time.
     */
    private static final Rect visibilityRect = new Rect();

    final int minViewablePercent;
    final int maxInvisiblePercent;
    long accessOrder;

    public StandaloneVisibilityTrackerOptions() {
        this(1);
    }

    public StandaloneVisibilityTrackerOptions(int minPercentageViewed) {
        this(minPercentageViewed, minPercentageViewed);
    }

    public StandaloneVisibilityTrackerOptions(int minViewablePercent, int maxInvisiblePercent) {
        this.minViewablePercent = minViewablePercent;
        // The invisible threshold is clamped so it never exceeds the viewable one; for example,
        // (50, 80) stores 50 and 50.
        this.maxInvisiblePercent = Math.min(maxInvisiblePercent, minViewablePercent);
    }

    @Override
    public long getAccessOrder() {
        return accessOrder;
    }

    @Override
    public void setAccessOrder(long accessOrder) {
        this.accessOrder = accessOrder;
    }

    @Override
    public boolean isVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null) {
            return false;
        }

        long areaTotal = (long) view.getHeight() * view.getWidth();
        if (areaTotal <= 0) {
            return false;
        }

        if (!view.getGlobalVisibleRect(visibilityRect)) {
            return false;
        }

        // Visible area is multiplied by 100 so it can be compared with percent times total area
        // without division. A 100x200 view (total 20,000) with a 100x100 visible part gives
        // 1,000,000, which meets 50 * 20,000 = 1,000,000 at a 50 percent threshold.
        long visibleArea = (long) visibilityRect.height() * visibilityRect.width() * 100L;
        return visibleArea >= minViewablePercent * areaTotal
                && areaTotal - visibleArea < maxInvisiblePercent * areaTotal;
    }
}

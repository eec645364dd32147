/*
 * Contract for a per-view visibility test plus a settable access-order value.
 */
package com.privito.sdk.mediation;

import android.view.View;

public interface VisibilityTrackerOptions {

    long getAccessOrder();

    void setAccessOrder(long accessOrder);

    boolean isVisible(View view);
}

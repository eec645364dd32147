/*
 * Adds one more callback to the banner events, for when a banner is expanded.
 */
package com.evvavo.sdk.android;

public interface BannerStateListener extends BannerEventListener {
    void onBannerExpanded();
}

/*
 * Callbacks a banner host gets for the ad response and for the banner being shown, clicked and
 * closed.
 */
package com.evvavo.sdk.android;

import com.evvavo.sdk.android.datasource.c.ResponseBase;

public interface BannerEventListener {
    void onBannerResponse(ResponseBase bannerResponse);
    void onBannerShown();
    void onBannerClicked();
    void onBannerClosed();
}

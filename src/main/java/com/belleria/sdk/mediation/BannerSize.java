/*
 * Banner formats; AdRequestData.Builder.build returns null unless one is set.
 */
package com.belleria.sdk.mediation;

public enum BannerSize {
    BANNER_SIZE_320x50,
    BANNER_SIZE_728x90,
    BANNER_SIZE_INTERSTITIAL;
}

/*
 * Lists the three ad formats; VideoAd builds its BannerConfig with VIDEO.
 */
package com.belleria.sdk.consts;

public enum BannerType {
    STANDARD,
    FULLSCREEN,
    VIDEO,
}

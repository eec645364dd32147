package com.belleria.sdk.banner;

/**
 * Banner state
 */
public enum BannerState {
    /**
     * The initial state when an unloaded banner object is created
     */
    INITIAL,
    /**
     * When the banner is loading
     */
    LOADING,
    /**
     * When the banner is ready to show
     */
    LOADED,
    /**
     * Impression done
     */
    IMPRESSION,
    /**
     * Started/done the click to banner
     */
    CLICK,
    /**
     * Banner closed
     */
    CLOSE
}

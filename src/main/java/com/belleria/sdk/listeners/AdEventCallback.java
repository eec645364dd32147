package com.belleria.sdk.listeners;

import com.belleria.sdk.mediation.ResponseStatus;

/**
 * Callback interface for receiving ad events.
 */
@SuppressWarnings("unused")
public interface AdEventCallback {

    /**
     * Callback for ad load events
     */
    void onAdLoaded();

    /**
     * Callback for ad failed events
     */
    void onAdFailed(ResponseStatus reason);

    /**
     * Callback for ad shown events
     */
    void onAdOpened();

    /**
     * Callback for ad clicked events
     */
    void onAdClicked();

    /**
     * Callback for ad closed
     */
    void onAdClosed();

    /**
     * Callback for ad completed events
     */
    void onAdCompleted();

}

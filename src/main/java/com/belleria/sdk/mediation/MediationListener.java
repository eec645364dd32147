/*
 * Events an adapter reports; the registry forwards each, tagged with its command.
 */
package com.belleria.sdk.mediation;

public interface MediationListener {
    void onStartLoad(NetworkTimeout timeout);
    void onBannerLoaded();
    void onFailedToLoad(ResponseStatus status);
    void onBannerShow();
    void onBannerClicked();
    void onBannerClose();
    void onVideoComplete();
}

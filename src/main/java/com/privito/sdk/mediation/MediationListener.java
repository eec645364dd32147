package com.privito.sdk.mediation;

import java.util.List;

/**
 * Receives callbacks from a mediation adapter across one ad's lifecycle: load start, load result,
 * show, click, close and video completion.
 */
public interface MediationListener {
    /**
     * Receives the suggested timeout for this load, either STANDARD or VIDEO.
     */
    void onStartLoad(NetworkTimeout timeout);

    void onBannerLoaded();

    /**
     * Overload without tracking urls; the list overloads below are used for custom ads.
     */
    void onBannerShow();

    /** Called when ad loading failed.
     *
     * @param error specifies the error reason
     */
    void onFailedToLoad(AdapterStatus error);

    void onBannerClicked();

    void onBannerClose();

    /** Called when custom ad has been shown.
     */
    void onBannerShow(List<String> urlsToTrackAdShow);

    /** Called when custom ad has been clicked.
     */
    void onBannerClicked(List<String> urlsToTrackClick);

    /** Called when video playback completed.
     */
    void onVideoComplete();
}

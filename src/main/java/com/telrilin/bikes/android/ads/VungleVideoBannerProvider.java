/*
 * Wraps the Vungle SDK as a video ad provider. The constructor forwards libGDX pause, resume and
 * dispose to VunglePub, initialises it, and routes its events to AdvertisementApi's started,
 * completed and failed notifications. showVideo plays an ad, and videoLoaded asks VunglePub
 * whether one is playable.
 */
package com.telrilin.bikes.android.ads;

import cm.common.gdx.android.GdxAppActivity;

import com.badlogic.gdx.LifecycleListener;
import com.telrilin.bikes.api.ads.AbstractVideoBannerProvider;
import com.telrilin.bikes.api.ads.AdvertisementApi;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public final class VungleVideoBannerProvider extends AbstractVideoBannerProvider {
    private final VunglePub vunglePub = VunglePub.getInstance();
    /**
     * Set by onVideoView and reset at each start. A view already reported as completed there is
     * therefore not reported again when a call-to-action click arrives in onAdEnd.
     */
    boolean videoViewCompleted = false;

    public VungleVideoBannerProvider(GdxAppActivity activity) {
        // forward lifecycle events to Vungle
        activity.addLifecycleListener(new LifecycleListener() {
            @Override
            public void pause() {
                vunglePub.onPause();
            }

            @Override
            public void resume() {
                vunglePub.onResume();
            }

            @Override
            public void dispose() {
                vunglePub.clearEventListeners();
            }
        });

        vunglePub.init(activity, "YOUR_VUNGLE_APP_ID");
        vunglePub.onResume();
        vunglePub.setEventListeners(new EventListener() {
            @Override
            public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
                videoViewCompleted = isCompletedView;
                if (isCompletedView) {
                    AdvertisementApi.videoCompleted();
                }
            }

            @Override
            public void onAdEnd(boolean wasCallToActionClicked) {
                if (!videoViewCompleted && wasCallToActionClicked) {
                    // a call-to-action click also counts as a completed view
                    AdvertisementApi.videoCompleted();
                }
            }

            @Override
            public void onAdUnavailable(String reason) {
                AdvertisementApi.videoFailed();
            }

            @Override
            public void onAdStart() {
                videoViewCompleted = false;
                AdvertisementApi.videoStarted();
            }

            @Override
            public void onAdPlayableChanged(boolean playable) {
            }
        });
    }

    @Override
    public boolean videoLoaded() {
        return vunglePub.isAdPlayable();
    }

    @Override
    public void showVideo() {
        // Cleared here as well as in onAdStart, so a flag left over from the previous ad cannot
        // suppress this ad's click report.
        videoViewCompleted = false;
        vunglePub.playAd();
    }
}

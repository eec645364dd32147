/*
 * Handles interstitial and video ads, which have no container view, and adds optional automatic
 * showing after a load. The public show and delay flags decide the outcome: a loaded ad is shown
 * at once, shown once the server's delay interval has passed since loading started, or not shown
 * at all.
 */
package com.belleria.sdk.network.handlers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.banner.MediationCommand;
import com.belleria.sdk.listeners.AdEventCallback;
import com.belleria.sdk.utils.BelleriaLogger;

/**
 * Thread handler for video and interstitial banners
 */
public final class InterstitialAndVideoThreadHandler extends BaseThreadHandler {

    /**
     * Created on the first load using the calling thread's Looper; shows are posted to it.
     */
    private Handler showAfterInterval;
    public boolean show;
    public boolean delay;

    private Runnable runnableShow;

    public InterstitialAndVideoThreadHandler(Looper looper, Activity activity, AdEventCallback eventCallback) {
        super(looper, activity, null, eventCallback);
        runnableShow = new Runnable() {
            @Override
            public void run() {
                // Shows only while the ad is still ready; after a show or a failed load the
                // runnable does nothing.
                if (isBannerReady) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAd();
                        }
                    });
                    showAfterInterval.removeCallbacks(this);
                }
            }
        };
    }

    @Override
    public void onActivityPaused() {
        super.onActivityPaused();
        // Pausing drops a pending delayed show, and resuming does not schedule it again.
        if (showAfterInterval != null) {
            showAfterInterval.removeCallbacks(runnableShow);
        }
    }

    @Override
    protected MediationAdapterController.Listener getCustomInnerListener() {
        return new CustomInnerListener();
    }

    protected final class CustomInnerListener extends BaseThreadHandler.CustomInnerListener {

        @Override
        public void onBannerLoaded(MediationCommand mediationCommand) {
            super.onBannerLoaded(mediationCommand);
            if (showAfterInterval == null) {
                showAfterInterval = new Handler();
            }
            // Remaining delay: with delayInterval 5 and loading that took 2000 ms, this gives 5000
            // - 2000 = 3000 ms; zero or less means the window has already passed.
            final long showInterval = startLoading - System.currentTimeMillis() + delayInterval * 1000;
            if (show) {
                if (delay) {
                    if (delayInterval == 0) {
                        showAd();
                    } else if (showInterval > 0) {
                        showAfterInterval.postDelayed(runnableShow, showInterval);
                    } else {
                        BelleriaLogger.debug("Banner isn't valid. Time for showing is out.");
                    }
                } else {
                    showAfterInterval.post(runnableShow);
                }
            }
        }
    }
}

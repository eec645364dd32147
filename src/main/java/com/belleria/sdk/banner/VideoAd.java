/*
 * Drives one video ad place on a background HandlerThread. startHandler lazily builds the thread
 * and an InterstitialAndVideoThreadHandler that holds the banner state, and every public call goes
 * through that handler. loadAd and loadAndShow set the state to LOADING and post message 1 with
 * the BannerConfig. showAd acts only once the state is LOADED, and the lifecycle methods pass
 * activity events on to the handler. onDestroy drops the thread and handler, so a later onResume
 * or load builds new ones, and this class does not set an initial state on them.
 */
package com.belleria.sdk.banner;

import android.app.Activity;
import android.os.HandlerThread;
import android.os.Looper;

import com.belleria.sdk.consts.BannerType;
import com.belleria.sdk.listeners.AdEventCallback;
import com.belleria.sdk.network.handlers.InterstitialAndVideoThreadHandler;
import com.belleria.sdk.utils.BelleriaLogger;

public class VideoAd {

    private final Activity activity;
    /**
     * Null before startHandler runs and after onDestroy; every method checks it before use.
     */
    private InterstitialAndVideoThreadHandler handler;
    private final BannerConfig bannerConfig;
    private HandlerThread thread;
    /**
     * Wall-clock time of the last sent load request. It starts at 0, so the first elapsed-time
     * check sees a very large duration.
     */
    private long timeOfLoading;
    private AdEventCallback callback;

    public VideoAd(Activity activity, String adPlaceId) {
        this(activity, adPlaceId, null);
    }

    public VideoAd(Activity activity, String adPlaceId, AdEventCallback callback) {
        this.activity = activity;
        this.bannerConfig = new BannerConfig(adPlaceId, BannerType.VIDEO);
        this.callback = callback;
        // The handler must exist before INITIAL is set, and that state is what lets the first
        // loadAndShow pass its state check.
        startHandler();
        // set initial state
        if (handler != null) {
            handler.setBannerState(BannerState.INITIAL);
        }

        BelleriaLogger.info("Created " + bannerConfig.getType() + " banner: \n" +
                "with banner ID: " + bannerConfig.getId() + "\n" +
                "with banner size: " + bannerConfig.getSize());
    }

    public void onResume() {
        // Recreates the thread and handler if onDestroy cleared them.
        startHandler();
        if (handler != null) {
            handler.onActivityResumed();
        }
    }

    public void onPause() {
        if (handler != null) {
            handler.onActivityPaused();
        }
    }

    public void onDestroy() {
        BelleriaLogger.info("Destroy banner ID: " + bannerConfig.getId());
        if (handler != null) {
            handler.onActivityDestroyed();
        }
        if (handler != null) {
            // Only logs whether messages are still queued; the thread is interrupted and dropped
            // either way.
            if (handler.hasMessages(1) || handler.hasMessages(2) || handler.hasMessages(4)
                    || handler.hasMessages(3) || handler.hasMessages(6)
                    || handler.hasMessages(7)) {

                BelleriaLogger.debug("ThreadHandler has message");
            }
            BelleriaLogger.debug("ThreadHandler looper quit " + toString());

            if (thread != null) {
                thread.interrupt();
            }
            thread = null;
            // With the handler gone, isReady returns false and showAd does nothing until
            // startHandler builds a new pair.
            handler = null;
            BelleriaLogger.debug("ThreadHandler interrupted " + toString());
        }
    }

    /**
     * Shows the banner after it is loaded.
     */
    public void showAd() {
        if (handler != null) {
            // When the state is not LOADED this only logs the current state; nothing is shown.
            if (isReady()) {
                BelleriaLogger.info("Try to showAd banner ID: " + bannerConfig.getId());
                handler.showAd();
            } else {
                BelleriaLogger.info("Cann't showAd banner ID: " + bannerConfig.getId() + ". " +
                        "Cause it's not ready! State is " + handler.getBannerState());
            }
        }
    }

    public boolean isReady() {
        return handler != null && handler.getBannerState() == (BannerState.LOADED);
    }

    public void loadAd() {
        loadAndShow(false);
    }

    public void loadAndShow() {
        loadAndShow(true);
    }

    private void loadAndShow(boolean shouldPlay) {
        BelleriaLogger.info("Loading banner ID: " + bannerConfig.getId());
        startHandler();
        if (handler != null) {
            BelleriaLogger.info(String.format("Banner state is [%s]", handler.getBannerState()));
            // && binds tighter than ||, so the hour limit applies only to LOADED. INITIAL and
            // IMPRESSION always reload, and LOADING or any other state falls through with no
            // action.
            long durationFromRequestWasSentInMills = System.currentTimeMillis() - timeOfLoading;
            // a loaded video may be reloaded only after an hour
            if ((handler.getBannerState() == BannerState.INITIAL
                    || handler.getBannerState() == BannerState.IMPRESSION
                    || handler.getBannerState() == BannerState.LOADED && durationFromRequestWasSentInMills > 3600000L)) {
                timeOfLoading = System.currentTimeMillis();
                handler.show = shouldPlay;
                // Setting LOADING before posting means a repeated call while the request is
                // pending skips the send.
                handler.setBannerState(BannerState.LOADING);
                handler.sendMessage(handler.obtainMessage(1, bannerConfig));
            } else if (handler.getBannerState() == BannerState.LOADED) {
                if (callback != null) {
                    callback.onAdLoaded();
                }
                BelleriaLogger.debug("Next loadng of video banner must be after " +
                        (3600000L - (System.currentTimeMillis() - timeOfLoading)) / 1000 + " seconds");
            }
        } else {
            BelleriaLogger.debug("Banner wasn't created");
        }
    }

    private void startHandler() {
        if (handler == null) {
            thread = new HandlerThread(getClass().getSimpleName() + " handler");
            thread.start();
            Looper looper = thread.getLooper();
            AdEventCallback externalListener;
            externalListener = callback;
            // The callback is captured when the handler is built; the same field is passed again
            // whenever the handler is recreated.
            handler = new InterstitialAndVideoThreadHandler(looper, activity, externalListener);
        }
    }
}

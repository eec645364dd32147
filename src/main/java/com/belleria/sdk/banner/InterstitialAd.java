package com.belleria.sdk.banner;

import android.app.Activity;
import android.os.HandlerThread;

import com.belleria.sdk.consts.BannerType;
import com.belleria.sdk.listeners.AdEventCallback;
import com.belleria.sdk.network.handlers.InterstitialAndVideoThreadHandler;
import com.belleria.sdk.utils.BelleriaLogger;

/**
 * This class is used to represent an Fullscreen banner.
 * This class implements the banner lifecycle and handles states and all async stuff.
 * Use onResume(), onPause(), onDestroy() methods of the InterstitialAd in related Activity.
 */
public class InterstitialAd {

    private final Activity activity;
    private final BannerConfig bannerConfig;
    private final AdEventCallback callback;

    /**
     * thread and handler are created together by startHandler and cleared together by onDestroy.
     * While handler is null, every public method does nothing.
     */
    private HandlerThread thread;
    private InterstitialAndVideoThreadHandler handler;
    /**
     * Time of the last load request. It is 0 until the first load, so the first interval is always
     * large.
     */
    private long timeOfLoading;

    /**
     * Creates a banner without an external callback
     *
     * @param activity - activity
     * @param bannerId - ad place id
     */
    public InterstitialAd(Activity activity, String bannerId) {
        this(activity, bannerId, null);
    }

    /**
     * Creates a banner with an external callback
     *
     * @param activity - activity
     * @param bannerId - ad place id
     * @param callback - external callback from client
     */
    public InterstitialAd(Activity activity, String bannerId, AdEventCallback callback) {
        this.activity = activity;
        // FULLSCREEN type, so the size is always the interstitial size.
        this.bannerConfig = new BannerConfig(bannerId, BannerType.FULLSCREEN);
        this.callback = callback;
        // The handler is started here so the state is INITIAL, which lets the first load pass.
        startHandler();
        if (handler != null) {
            handler.setBannerState(BannerState.INITIAL);
        }

        BelleriaLogger.info(
                "Created " + bannerConfig.getType()
                        + " banner: \nwith banner ID: " + bannerConfig.getId()
                        + "\nwith banner size: " + bannerConfig.getSize());
    }

    /**
     * Apply banner's activity onResume method
     */
    public void onResume() {
        if (handler != null) {
            handler.onActivityResumed();
        }
    }

    /**
     * Apply banner's activity onPause method
     */
    public void onPause() {
        if (handler != null) {
            handler.onActivityPaused();
        }
    }

    /**
     * Apply banner's activity onDestroy method
     */
    public void onDestroy() {
        BelleriaLogger.info("Destroy banner ID: " + bannerConfig.getId());
        if (handler != null) {
            // The adapter is notified before the looper thread is stopped. Pending messages are
            // only logged, not waited for.
            handler.onActivityDestroyed();
        }
        if (handler != null) {
            if (handler.hasMessages(1)
                    || handler.hasMessages(2)
                    || handler.hasMessages(4)
                    || handler.hasMessages(3)
                    || handler.hasMessages(6)
                    || handler.hasMessages(7)) {

                BelleriaLogger.debug("ThreadHandler has message");
            }
            BelleriaLogger.debug("ThreadHandler looper quit " + toString());
            if (thread != null) {
                // quit() stops the looper and drops its pending messages. A later load after this
                // creates a fresh thread and handler through startHandler.
                thread.quit();
                thread.interrupt();
            }
            thread = null;
            handler = null;
            BelleriaLogger.debug("ThreadHandler interrupted " + toString());
        }
    }

    /**
     * Returns the true if banner ready to show
     * @return - true or false
     */
    public boolean isReady() {
        // Only LOADED counts. A banner that is loading, shown, clicked or closed is not ready.
        return handler != null && (handler.getBannerState() == BannerState.LOADED);
    }

    /**
     * Starts loading the ad for later show
     */
    public void loadAd() {
        loadAndShowWithDelay(false, false);
    }

    /**
     * Starts showing the banner
     * It must be ad loaded at the moment of calling this method
     */
    public void showAd() {
        if (handler != null) {
            if (isReady()) {
                BelleriaLogger.info("Try to showAd banner ID: " + bannerConfig.getId());
                handler.showAd();
            } else {
                BelleriaLogger.info("Can't showAd banner ID: " + bannerConfig.getId()
                        + ". Cause it's not ready. State is " + handler.getBannerState());

            }
        }
    }

    /**
     * Starts loading and showing of banner
     */
    public void loadAndShow() {
        loadAndShowWithDelay(true, false);
    }

    /**
     * Starts loading and showing of banner with delay
     */
    public void loadAndShowWithDelay() {
        // Passes true as the handler's delay flag. The other entry points pass false.
        loadAndShowWithDelay(true, true);
    }

    /**
     * Starts loading of fullscreen banner and sets show after loading if need
     * @param showAfterLoading - if it's true then banner is shown after loading
     * @param isActivation - passed to the handler as its delay flag
     */
    private void loadAndShowWithDelay(boolean showAfterLoading, boolean isActivation) {
        BelleriaLogger.info("Loading banner ID: " + bannerConfig.getId());
        startHandler();
        if (handler != null) {
            // A new load is sent only from INITIAL, from IMPRESSION, or from a LOADED ad older
            // than 60000 ms. The time limit binds to LOADED only. LOADING, CLICK and CLOSE do
            // nothing.
            long interval = System.currentTimeMillis() - timeOfLoading;
            //Check condition of banner state. If that is not LOADED or LOADED but period for loading has expired
            if (handler.getBannerState() == BannerState.INITIAL || handler.getBannerState() == BannerState.IMPRESSION
                    || handler.getBannerState() == BannerState.LOADED && interval > 60000L) {

                timeOfLoading = System.currentTimeMillis();
                // The flags are set before the message is queued, so they are in place when the
                // handler thread processes it.
                handler.show = showAfterLoading;
                handler.delay = isActivation;
                // State becomes LOADING before sending, so an immediate second call takes the else
                // branch and sends no duplicate load.
                handler.setBannerState(BannerState.LOADING);
                handler.sendMessage(handler.obtainMessage(1, bannerConfig));

            } else {
                // A still-fresh LOADED ad reports onAdLoaded again instead of reloading.
                if (handler.getBannerState() == BannerState.LOADED) {
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                    // Seconds left until a reload is allowed. A load 45 s ago prints 60 - 45 = 15.
                    BelleriaLogger.debug("Next loadng of fullscreen banner must be after "
                            + (60L - (System.currentTimeMillis() - timeOfLoading) / 1000L)
                            + " seconds");
                }
            }
        } else {
            BelleriaLogger.debug("Banner wasn't created");
        }
    }

    /**
     * Creates handler if that not created yet
     */
    private void startHandler() {
        if (handler == null) {
            // getLooper() blocks until the new thread has its looper, so the handler never gets a
            // null looper.
            thread = new HandlerThread(getClass().getSimpleName() + " handler");
            thread.start();
            handler = new InterstitialAndVideoThreadHandler(thread.getLooper(), activity, callback);
        }
    }

}

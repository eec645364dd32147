package com.belleria.sdk.banner;

import android.app.Activity;
import android.os.HandlerThread;
import android.view.ViewGroup;

import com.belleria.sdk.consts.BannerType;
import com.belleria.sdk.listeners.AdEventCallback;
import com.belleria.sdk.mediation.BannerSize;
import com.belleria.sdk.network.handlers.StandardThreadHandler;
import com.belleria.sdk.utils.BelleriaLogger;

/**
 * This class is used to represent a Standard banner, 320x50 by default.
 * This class implements the banner lifecycle and handles states, auto refresh and all async stuff.
 * Use onResume(), onPause(), onDestroy() methods of the StandardAd in related Activity.
 */
public class StandardAd {

    private final Activity activity;
    private final ViewGroup viewGroup;
    private final BannerConfig bannerConfig;
    private final AdEventCallback callback;

    private HandlerThread thread;
    private StandardThreadHandler handler;
    /**
     * Time of the last load request. It is 0 at first, so the first loadAd always passes the
     * interval check.
     */
    private long timeOfLoading;

    /**
     * Creates a 320x50 banner without an external callback
     *
     * @param activity - activity
     * @param bannerId - internal banner ID from ad configuration
     */
    public StandardAd(Activity activity, ViewGroup viewGroup, String bannerId) {
        // The two short constructors use 320x50. Only the full one takes another size.
        this(activity, viewGroup, bannerId, BannerSize.BANNER_SIZE_320x50, null);
    }

    /**
     * Creates a 320x50 banner with an external callback
     *
     * @param activity - activity
     * @param bannerId - internal banner ID from ad configuration
     */
    public StandardAd(Activity activity, ViewGroup viewGroup, String bannerId, AdEventCallback callback) {
        this(activity, viewGroup, bannerId, BannerSize.BANNER_SIZE_320x50, callback);
    }

    /**
     * Creates a banner of the given size
     *
     * @param activity   - activity
     * @param bannerId   - internal banner ID from ad configuration
     * @param bannerSize - banner size
     * @param callback   - event listener
     */
    public StandardAd(Activity activity, ViewGroup viewGroup, String bannerId, BannerSize bannerSize, AdEventCallback callback) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        // The size is passed through as given, so a null bannerSize stays null.
        this.bannerConfig = new BannerConfig(bannerId, BannerType.STANDARD, bannerSize);
        this.callback = callback;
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
            // Resets the refresh interval and turns lifecycle auto refresh back on, undoing
            // onPause.
            handler.resetRefreshInterval();
            handler.autoRefreshEnable(true);
            // A banner left in CLICK state is reloaded on resume. timeOfLoading restarts, so a
            // loadAd right after is throttled.
            if (handler.getBannerState() == BannerState.CLICK) {
                handler.setBannerState(BannerState.LOADING);
                timeOfLoading = System.currentTimeMillis();
                handler.sendMessage(handler.obtainMessage(1, bannerConfig));
            }
        }
    }

    /**
     * Apply banner's activity onPause method
     */
    public void onPause() {
        if (handler != null) {
            handler.onActivityPaused();
            handler.autoRefreshEnable(false);
        }
    }

    /**
     * Apply banner's activity onDestroy method
     */
    public void onDestroy() {
        BelleriaLogger.info("Destroy banner ID: " + bannerConfig.getId());
        if (handler != null) {
            // Auto refresh is turned off before the adapter is told the activity is gone.
            handler.autoRefreshEnable(false);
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
            // The field is cleared before quitting. handler is nulled last, so the method ends
            // with both fields null.
            HandlerThread threadRef = thread;
            thread = null;
            if (threadRef != null) {
                threadRef.quit();
                threadRef.interrupt();
            }
            BelleriaLogger.debug("ThreadHandler interrupted " + toString());
            handler = null;
        }

    }

    /**
     * Starts loading the ad to banner
     */
    public void loadAd() {
        BelleriaLogger.info("Loading banner ID: " + bannerConfig.getId());
        startHandler();
        if (handler == null) {
            BelleriaLogger.debug("Banner wasn't created");
        } else if (System.currentTimeMillis() - timeOfLoading > handler.getRefreshIntervalMillis()) {
            // Loads only when the time since the last load exceeds the handler's refresh interval.
            timeOfLoading = System.currentTimeMillis();
            handler.setBannerState(BannerState.LOADING);
            handler.sendMessage(handler.obtainMessage(1, bannerConfig));
        } else {
            // Counts down from 30 s. Twelve seconds after the last load, it prints 18.
            BelleriaLogger.debug("Next loading of standard banner must be after "
                    + (30L - (System.currentTimeMillis() - timeOfLoading) / 1000L)
                    + " seconds");
        }
    }

    /**
     * Enable or disable auto refresh
     *
     * @param isEnable is true for auto refresh enable
     */
    public void setAutorefreshEnabled(boolean isEnable) {
        if (handler != null) {
            // Sets the manual flag, which is separate from the lifecycle flag changed in
            // onResume/onPause. isAutoRefreshEnable() reports only the manual flag.
            handler.manualRefreshEnable(isEnable);
            BelleriaLogger.debug("Autorefresh for standard banner set to " + isEnable);
        }
    }

    /**
     * Returns {@code true} if auto refresh enable, {@code false} otherwise
     * @return auto refresh state
     */
    public boolean isAutoRefreshEnable() {
        return handler != null && handler.isManualEnable();
    }

    /**
     * Creates handler if that not created yet
     */
    private void startHandler() {
        if (handler == null) {
            // getLooper() waits for the started thread's looper before the handler is built on it.
            thread = new HandlerThread(getClass().getSimpleName() + " handler");
            thread.start();
            handler = new StandardThreadHandler(thread.getLooper(), activity, viewGroup, callback);
        }
    }

}

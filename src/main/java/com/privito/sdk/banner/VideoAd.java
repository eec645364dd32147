/*
 * Loads a mediated video ad and either keeps it ready for a later showAd call or shows it as soon
 * as it loads. loadAd and loadAndShow differ only in the show flag that onAdLoaded reads. For an
 * immediate show, a Handler posts a runnable that moves showAd onto the UI thread. Pausing cancels
 * a queued show, and resuming after a click resets the state to INITIAL.
 */
package com.privito.sdk.banner;

import android.app.Activity;
import android.os.Handler;

import com.privito.sdk.consts.BannerType;
import com.privito.sdk.listeners.AdEventCallback;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.MediationAdapterRegistry;
import com.privito.sdk.utils.PrivitoLogger;

import java.util.List;

public class VideoAd extends BaseBanner {

    /**
     * True between a successful load and the next failure or display; the show runnable does
     * nothing while false.
     */
    private boolean loaded;
    /**
     * Created on the first auto-show load, so onActivityPaused has to allow for null.
     */
    private Handler handler;
    public boolean show;
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (loaded) {
                // make sure call showAd() from the main thread
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showAd();
                    }
                });
                // Clears any duplicate posts so one load leads to at most one show.
                handler.removeCallbacks(this);
            }
        }
    };

    public VideoAd(Activity activity, String adPlaceId) {
        this(activity, adPlaceId, null);
    }

    public VideoAd(Activity activity, String adPlaceId, AdEventCallback callback) {
        super(activity, new BannerConfig(adPlaceId, BannerType.VIDEO), callback);
    }

    @Override
    public void onActivityResumed() {
        // Resetting CLICK to INITIAL before super runs means the base resume logic never sees a
        // clicked state.
        if (state == AdState.CLICK) {
            setState(AdState.INITIAL);
        }
        super.onActivityResumed();
    }

    @Override
    public void onActivityPaused() {
        super.onActivityPaused();
        if (handler != null) {
            // Cancels a show still waiting in the queue, so a video does not start while the
            // activity is paused.
            handler.removeCallbacks(showRunnable);
        }
    }

    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
        PrivitoLogger.info("Destroy banner ID: " + bannerConfig.getId());
    }

    @Override
    public void loadAd() {
        show = false;
        super.loadAd();
    }

    public void loadAndShow() {
        show = true;
        super.loadAd();
    }

    /**
     * Show loaded video if possible.
     */
    @Override
    public void showAd() {
        super.showAd();
    }

    @Override
    protected final MediationAdapterRegistry.AdapterParams getAdapterParams() {
        return new MediationAdapterRegistry.VideoAdAdapterParams(activity, bannerConfig, new VideoAdListener());
    }

    protected final class VideoAdListener extends BannerListener {

        @Override
        public void onAdLoaded(MediationCommand command) {
            super.onAdLoaded(command);
            loaded = true;
            if (show) {
                // Created here with no Looper argument, so it binds to the Looper of the thread
                // that delivers this first callback.
                if (handler == null) {
                    handler = new Handler();
                }
                handler.post(showRunnable);
            }
        }

        @Override
        public void onAdFailed(MediationCommand command, AdapterStatus status) {
            loaded = false;
            super.onAdFailed(command, status);
        }

        @Override
        public void onAdShown(MediationCommand command, List<String> pixels) {
            // Once shown, the video is treated as used, so a new load is needed before it can show
            // again.
            loaded = false;
            super.onAdShown(command, pixels);
        }
    }
}

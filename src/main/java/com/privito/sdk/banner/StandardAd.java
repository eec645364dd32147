/*
 * Shows a mediated standard banner inside a host ViewGroup and reloads it on a timer. Activity
 * callbacks, show requests, responses and adapter callbacks each update flags in a private
 * RefreshController and then ask it to re-evaluate. It arms a Handler timer only while auto
 * refresh is on, an ad was shown or failed, and the activity is not paused. When the timer fires,
 * a new load starts only if the container is visible. A loaded ad is displayed through showAd on
 * the UI thread, and only after the activity has resumed.
 */
package com.privito.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.privito.sdk.consts.BannerType;
import com.privito.sdk.listeners.AdEventCallback;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.BannerSize;
import com.privito.sdk.mediation.MediationAdapterRegistry;
import com.privito.sdk.mediation.ResponseStatus;
import com.privito.sdk.network.response.MediationResponse2;
import com.privito.sdk.utils.PrivitoLogger;

import java.util.List;

public class StandardAd extends BaseBanner {

    /**
     * Owns the refresh timer; every flag change here is followed by updateRefreshSchedule so the
     * timer matches the new state.
     */
    private final RefreshController refreshController;
    private final ViewGroup container;
    /**
     * Set in onActivityResumed and cleared in onActivityPaused; showAd refuses to display while
     * false.
     */
    private boolean resumed;

    public StandardAd(Activity activity, ViewGroup view, String adPlaceId) {
        this(activity, view, adPlaceId, BannerSize.BANNER_SIZE_320x50, null);
    }

    public StandardAd(Activity activity, ViewGroup view, String adPlaceId, AdEventCallback callback) {
        this(activity, view, adPlaceId, BannerSize.BANNER_SIZE_320x50, callback);
    }

    public StandardAd(Activity activity, ViewGroup viewGroup, String adPlaceId, BannerSize size, AdEventCallback callback) {
        super(activity, new BannerConfig(adPlaceId, BannerType.STANDARD, size), callback);
        container = viewGroup;
        refreshController = new RefreshController(new RefreshController.RefreshListener() {
            @Override
            public void onRefresh() {
                // A hidden container skips the reload, and the timer is not re-armed here, so
                // refreshing pauses until another callback reschedules it.
                if (viewGroup.getVisibility() == View.VISIBLE) {
                    startLoading();
                }
            }
        });
    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();
        // Coming back after a click forces an immediate reload; zeroing the interval makes
        // getRefreshInterval fall back to 30000 ms for the next cycle.
        if (state == AdState.CLICK) {
            refreshController.refreshIntervalMs = 0;
            startLoading();
        }
        refreshController.paused = false;
        refreshController.updateRefreshSchedule();
        resumed = true;
    }

    @Override
    public void onActivityPaused() {
        super.onActivityPaused();
        refreshController.paused = true;
        refreshController.updateRefreshSchedule();
        resumed = false;
    }

    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
        refreshController.paused = true;
        refreshController.updateRefreshSchedule();
    }

    @Override
    public void showAd() {
        // Both checks must pass, otherwise nothing is displayed and this path does not arm the
        // refresh timer.
        if (resumed && container.getVisibility() == View.VISIBLE) {
            // Marking shown before super.showAd arms the refresh countdown from the moment of
            // display.
            refreshController.shown = true;
            refreshController.updateRefreshSchedule();
            super.showAd();
        }
    }

    public void setAutorefreshEnabled(boolean enable) {
        refreshController.autoRefreshEnabled = enable;
        refreshController.updateRefreshSchedule();
        PrivitoLogger.debug("Auto refresh for standard banner set to " + enable);
    }

    public boolean isAutoRefreshEnable() {
        return refreshController.autoRefreshEnabled;
    }

    @Override
    protected final int getRefreshInterval() {
        return refreshController.getRefreshInterval();
    }

    @Override
    protected final MediationAdapterRegistry.AdapterParams getAdapterParams() {
        return new MediationAdapterRegistry.StandardAdAdapterParams(activity, bannerConfig, container, new StandardAdListener());
    }

    @Override
    protected final void handleResponse(MediationResponse2 response) {
        // The response gives seconds, so 45 becomes 45000 ms; a value of 0 or less leaves
        // getRefreshInterval on its 30000 ms default.
        refreshController.refreshIntervalMs = response.getRefreshInterval() * 1000;
        super.handleResponse(response);
    }

    @Override
    protected final void notifyFailed(ResponseStatus status) {
        super.notifyFailed(status);
        // Treating a failure as shown arms the timer, so the next load is retried after one
        // interval.
        refreshController.shown = true;
        refreshController.updateRefreshSchedule();
    }

    private final class StandardAdListener extends BannerListener {

        @Override
        public final void onAdLoaded(MediationCommand command) {
            super.onAdLoaded(command);
            // Adapter callbacks may arrive off the main thread, and showAd touches views, so it is
            // posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAd();
                }
            });
        }

        @Override
        public final void onAdFailed(MediationCommand command, AdapterStatus status) {
            super.onAdFailed(command, status);
            refreshController.shown = true;
            refreshController.updateRefreshSchedule();
        }

        @Override
        public final void onAdShown(MediationCommand command, List<String> pixels) {
            super.onAdShown(command, pixels);
            refreshController.updateRefreshSchedule();
        }
    }

    private static final class RefreshController {

        /**
         * Starts at -1 so getRefreshInterval returns 30000 until a response sets a positive value.
         */
        private int refreshIntervalMs = -1;
        private boolean autoRefreshEnabled = true;
        private boolean shown;
        private boolean paused;

        /**
         * Created without a Looper argument, so it posts to the Looper of the thread that
         * constructs the StandardAd.
         */
        private final Handler handler = new Handler();
        private boolean refreshScheduled;

        private final Runnable refreshRunnable;

        private RefreshController(final RefreshListener listener) {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    // A firing clears refreshScheduled, so the next updateRefreshSchedule call
                    // whose conditions hold posts a fresh delay.
                    handler.removeCallbacks(this);
                    // A run already pulled from the queue after a cancel sees false here and does
                    // nothing.
                    if (refreshScheduled) {
                        listener.onRefresh();
                        refreshScheduled = false;
                    }
                }
            };
        }

        private int getRefreshInterval() {
            return refreshIntervalMs > 0 ? refreshIntervalMs : 30_000;
        }

        private void updateRefreshSchedule() {
            // Only a change in this result does anything; repeated calls while already scheduled
            // leave the running countdown untouched.
            final boolean enabled = autoRefreshEnabled && shown && !paused && getRefreshInterval() > 0;
            if (enabled == refreshScheduled) {
                return;
            }
            refreshScheduled = enabled;
            if (enabled) {
                // Removing first keeps at most one pending refresh in the queue.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, getRefreshInterval());
                PrivitoLogger.debug("Auto refresh standard banner is enabled: " + getRefreshInterval() + "ms");
            } else {
                handler.removeCallbacks(refreshRunnable);
                PrivitoLogger.warn("Auto refresh standard banners disabled");
            }
        }

        private interface RefreshListener {
            void onRefresh();
        }
    }
}

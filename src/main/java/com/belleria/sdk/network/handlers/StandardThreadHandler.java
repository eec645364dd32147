/*
 * Handles banners shown inside a container view. Each loaded ad is shown at once, and a reload of
 * the same config is scheduled after each show, each failed adapter and each failed load. The
 * refresh runnable reloads only while the last server response enables auto refresh and the
 * container is visible. The manual flag can block scheduling entirely.
 */
package com.belleria.sdk.network.handlers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.banner.MediationCommand;
import com.belleria.sdk.listeners.AdEventCallback;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.utils.BelleriaLogger;

/**
 * Thread handler for standard banners
 */
public final class StandardThreadHandler extends BaseThreadHandler {

    /**
     * When false, no refresh is scheduled and any pending one is cancelled, whatever the server
     * allows.
     */
    private boolean manualEnable = true;

    private Handler autoRefreshHandler;
    private Runnable autoRefreshRunnable;

    public StandardThreadHandler(Looper looper, Activity activity, ViewGroup viewGroup, AdEventCallback eventCallback) {
        super(looper, activity, viewGroup, eventCallback);
        autoRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Removing itself first keeps at most one refresh pending. If the reload is
                // skipped because the view is hidden, nothing stays scheduled until
                // handleAutoRefresh runs again.
                autoRefreshHandler.removeCallbacks(this);
                if (isAutoRefreshEnable() && viewGroup != null
                        && viewGroup.getVisibility() == View.VISIBLE) {
                    // reload mediation with the current config
                    sendMessage(obtainMessage(1, bannerConfig));
                }
            }
        };
        // Bound to the constructing thread's Looper, so the refresh runs there and posts message 1
        // to this handler.
        autoRefreshHandler = new Handler();
    }

    /**
     * Get refresh interval
     *
     * @return refresh interval in milliseconds, 30000 if not set by server
     */
    public int getRefreshIntervalMillis() {
        // For example, a server value of 45 gives 45000 ms, while 0 or the initial -1 gives the
        // 30000 ms default.
        return (refreshInterval > 0) ? refreshInterval * 1000 : 30000;
    }

    /**
     * Reset refresh interval to the default one
     */
    public void resetRefreshInterval() {
        // Zero makes getRefreshIntervalMillis fall back to 30000 ms; isAutoRefreshEnable is left
        // unchanged.
        refreshInterval = 0;
    }

    /**
     * Manual refresh enable or disable
     *
     * @param manualRefresh flag - enable or disable
     */
    public void manualRefreshEnable(boolean manualRefresh) {
        manualEnable = manualRefresh;
        if (!manualEnable) {
            autoRefreshHandler.removeCallbacks(autoRefreshRunnable);
        }
    }

    /**
     * Check is manual refresh enable
     *
     * @return true if manual refresh is enable, and otherwise
     */
    public boolean isManualEnable() {
        return manualEnable;
    }

    /**
     * Auto refresh enable or disable
     *
     * @param autoRefresh flag - enable or disable
     */
    public void autoRefreshEnable(boolean autoRefresh) {
        // Enabling also needs the manual flag to be set; otherwise any pending refresh is
        // cancelled.
        if (autoRefresh && manualEnable) {
            handleAutoRefresh();
        } else {
            autoRefreshHandler.removeCallbacks(autoRefreshRunnable);
        }
    }

    /**
     * Starting handle auto refresh
     */
    public void handleAutoRefresh() {
        if (autoRefreshHandler != null) {
            // Cancelling first means repeated calls restart the countdown instead of stacking
            // refreshes.
            autoRefreshHandler.removeCallbacks(autoRefreshRunnable);
            if (manualEnable) {
                autoRefreshHandler.postDelayed(autoRefreshRunnable, getRefreshIntervalMillis());
                BelleriaLogger.debug("Auto refresh standard banner is enabled: " + getRefreshIntervalMillis() + "ms");
            } else {
                BelleriaLogger.warn("Auto refresh standard banners disabled");
            }
        }
    }

    @Override
    public void loadMediationFailure() {
        super.loadMediationFailure();
        // A failed load still schedules the next refresh attempt.
        handleAutoRefresh();
    }

    @Override
    protected MediationAdapterController.Listener getCustomInnerListener() {
        return new CustomInnerListener();
    }

    protected final class CustomInnerListener extends BaseThreadHandler.CustomInnerListener {

        @Override
        public void onBannerLoaded(MediationCommand mediationCommand) {
            super.onBannerLoaded(mediationCommand);
            // Standard banners are shown as soon as they load.
            showAd();
        }

        @Override
        public void onBannerShow(MediationCommand mediationCommand) {
            super.onBannerShow(mediationCommand);
            handleAutoRefresh();
        }

        @Override
        public void onFailedToLoad(MediationCommand mediationCommand, ResponseStatus responseStatus) {
            super.onFailedToLoad(mediationCommand, responseStatus);
            handleAutoRefresh();
        }
    }
}

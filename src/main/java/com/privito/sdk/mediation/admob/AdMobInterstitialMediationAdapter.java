/*
 * Wraps an AdMob interstitial behind FullscreenMediationAdapter. The constructor builds the
 * request once, creates the interstitial with the ad unit id and registers this adapter on it. The
 * overridden onAd callbacks then turn interstitial events into MediationListener calls.
 * invalidateAd detaches this adapter and drops the interstitial, after which loadAd and showAd
 * send nothing to it.
 */
package com.privito.sdk.mediation.admob;

import android.app.Activity;

import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.FullscreenMediationAdapter;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NetworkTimeout;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.e;

public class AdMobInterstitialMediationAdapter extends a_2 implements FullscreenMediationAdapter {
    private final MediationListener listener;
    /**
     * Built once in the constructor and reused by every loadAd call.
     */
    private final c adRequest;
    private e interstitialAd;
    /**
     * Ensures that leaving the application reports a click and a close at most once for each
     * adapter.
     */
    private boolean clickReported;

    public AdMobInterstitialMediationAdapter(MediationArgs options, Activity activity, MediationListener listener, MediationLogger logger) {
        this.listener = listener;

        adRequest = options.createAdRequest(logger);
        interstitialAd = new e(activity);
        interstitialAd.a(options.adUnitId);
        interstitialAd.a(this);
    }

    @Override
    public void onActivityPaused() {
        // do nothing
    }

    @Override
    public void onActivityResumed() {
        // do nothing
    }

    @Override
    public void onActivityDestroyed() {
        invalidateAd();
    }

    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            interstitialAd.a(adRequest);
        }
        // onStartLoad is reported even after invalidation, when no request was sent.
        listener.onStartLoad(NetworkTimeout.STANDARD);
    }

    @Override
    public void interruptLoadAd(AdapterStatus status) {
        invalidateAd();
        listener.onFailedToLoad(status);
    }

    @Override
    public void showAd() {
        if (interstitialAd != null) {
            interstitialAd.a();
        }
    }

    @Override
    public void renderAdView(NativeAdView nativeAdView) {
        // This adapter has no native rendering path, so the call always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAd() {
        if (interstitialAd != null) {
            // Passes null where the constructor passed this adapter, before the reference is
            // dropped.
            interstitialAd.a((a_2) null);
            interstitialAd = null;
        }
    }

    @Override
    public void onAdLoaded() {
        listener.onBannerLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // After a failure the interstitial is dropped, so a later loadAd sends no request but
        // still reports onStartLoad.
        invalidateAd();
        listener.onFailedToLoad(AdapterStatus.ERROR);
    }

    @Override
    public void onAdOpened() {
        listener.onBannerShow();
    }

    @Override
    public void onAdClosed() {
        listener.onBannerClose();
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the application is reported as a click followed by a close. invalidateAd runs
        // first, so later showAd calls do nothing.
        invalidateAd();
        if (!clickReported) {
            listener.onBannerClicked();
            listener.onBannerClose();
            clickReported = true;
        }
    }
}

/*
 * Wraps an AdMob AdView banner behind the standard mediation adapter and relays load, show and
 * click events to the mediation listener. The view is created and sized in the constructor, loaded
 * by loadAd, placed into the container by showAd, and torn down by invalidateAd, which nulls
 * adView. After that, loading, showing, pause and resume do nothing, so another banner needs a
 * fresh adapter.
 */
package com.privito.sdk.mediation.admob;

import android.view.View;
import android.view.ViewGroup;

import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.BannerSize;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NetworkTimeout;
import com.privito.sdk.mediation.StandardMediationAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobStandardMediationAdapter extends AdListener implements StandardMediationAdapter {

    private final ViewGroup container;
    private final MediationArgs args;
    private final MediationListener listener;
    private final MediationLogger logger;
    /**
     * Becomes null in invalidateAd; every use checks for that first.
     */
    private AdView adView;

    private boolean clicked;

    public AdMobStandardMediationAdapter(MediationArgs args, BannerSize bannerSize,
                                         ViewGroup viewGroup, MediationListener
                                                 mediationListener, MediationLogger mediationLogger) {
        this.args = args;
        this.listener = mediationListener;
        this.logger = mediationLogger;
        this.container = viewGroup;
        this.adView = new AdView(viewGroup.getContext());
        // BANNER_SIZE_728x90 selects AdSize.d; every other size falls back to AdSize.a_4.
        this.adView.setAdSize(bannerSize == BannerSize.BANNER_SIZE_728x90 ? AdSize.d : AdSize.a_4);
        this.adView.a(this.args.adUnitId);
        this.adView.setAdListener(this);
    }

    @Override
    public void onActivityPaused() {
        if (adView != null) {
            adView.b();
        }
    }

    @Override
    public void onActivityResumed() {
        if (adView != null) {
            adView.a();
        }
    }

    @Override
    public void onActivityDestroyed() {
        invalidateAd();
    }

    @Override
    public void loadAd() {
        if (adView != null) {
            listener.onStartLoad(NetworkTimeout.STANDARD);
            // A new request is built on every load from the shared args.
            adView.loadAd(args.createAdRequest(logger));
        }
    }

    @Override
    public void interruptLoadAd(AdapterStatus status) {
        invalidateAd();
        listener.onFailedToLoad(status);
    }

    @Override
    public void showAd() {
        // The container is cleared even when the ad was already invalidated, which leaves it
        // empty.
        container.removeAllViews();
        if (adView != null) {
            // The posted task re-checks adView because invalidateAd may null it during the 5000 ms
            // delay.
            adView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        adView.b();
                    }
                }
            }, 5000);
            container.addView(adView);
            // onBannerShow is reported only if the container is visible at the moment the view is
            // added; a hidden container gets no later report from here.
            if (container.getVisibility() == View.VISIBLE) {
                listener.onBannerShow();
            }
        }
    }

    @Override
    public void renderAdView(NativeAdView nativeAdView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAd() {
        if (adView != null) {
            // The listener is detached first so this adapter stops receiving callbacks from the
            // view being torn down.
            adView.setAdListener((AdListener) null);
            adView.d();
            adView = null;
        }
        container.removeAllViews();
    }

    @Override
    public void onAdLoaded() {
        listener.onBannerLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        invalidateAd();
        listener.onFailedToLoad(AdapterStatus.ERROR);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
        // Opening tears down the banner before reporting, and clicked limits onBannerClicked to
        // one call even when onAdLeftApplication also forwards here.
        invalidateAd();
        if (!clicked) {
            listener.onBannerClicked();
            clicked = true;
        }
    }

    @Override
    public void onAdLeftApplication() {
        onAdOpened();
    }
}

/*
 * Wraps a MoPubInterstitial for the mediation listener. loadAd requests the ad, and MoPub's
 * callbacks report loaded, failed, shown, clicked and dismissed. showAd displays the ad only once
 * MoPub reports it ready. Failure, click and interrupt call invalidateAd, which detaches the
 * listener, destroys the interstitial and nulls it; after that, load and show do nothing. Each
 * listener call is guarded against a null listener.
 */
package com.privito.sdk.mediation.mopub;

import android.app.Activity;

import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.FullscreenMediationAdapter;
import com.privito.sdk.mediation.MediationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubInterstitialMediationAdapter implements FullscreenMediationAdapter, MoPubInterstitial.InterstitialAdListener {

    private final MediationListener listener;

    private MoPubInterstitial interstitial;

    public MopubInterstitialMediationAdapter(AdUnitConfig adUnitConfig,
                                      Activity activity,
                                      MediationListener listener) {
        this.listener = listener;
        this.interstitial = new MoPubInterstitial(activity, adUnitConfig.adUnitId);
        interstitial.setInterstitialAdListener(this);
    }

    @Override
    public void onActivityResumed() {
        // void
    }

    @Override
    public void onActivityPaused() {
        // void
    }

    @Override
    public void onActivityDestroyed() {
        invalidateAd();
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    @Override
    public void loadAd() {
        if (interstitial != null) {
            interstitial.load();
        }
    }

    @Override
    public void interruptLoadAd(AdapterStatus reason) {
        invalidateAd();
        if (listener != null) {
            listener.onFailedToLoad(reason);
        }

    }

    @Override
    public void showAd() {
        // If the ad is not yet loaded, or the interstitial was already invalidated, the call is
        // silently ignored.
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
        }
    }

    @Override
    public void renderAdView(NativeAdView nativeAdView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAd() {
        if (interstitial != null) {
            // Nulling the field afterwards makes load, show and further invalidateAd calls do
            // nothing.
            interstitial.setInterstitialAdListener(null);
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        if (listener != null) {
            listener.onBannerLoaded();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        invalidateAd();
        if (listener != null) {
            // No fill and unavailable video map to EMPTY, and every other error maps to ERROR.
            switch (errorCode) {
                case NETWORK_NO_FILL:
                case VIDEO_NOT_AVAILABLE:
                    listener.onFailedToLoad(AdapterStatus.EMPTY);
                    break;
                default:
                    listener.onFailedToLoad(AdapterStatus.ERROR);
                    break;
            }
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        if (listener != null) {
            listener.onBannerShow();
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        // A click destroys the interstitial, and the listener then gets onBannerClicked followed
        // by onBannerClose.
        invalidateAd();
        if (listener != null) {
            listener.onBannerClicked();
            listener.onBannerClose();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Dismissal only reports the close. Unlike a click, it leaves the interstitial object in
        // place.
        if (listener != null) {
            listener.onBannerClose();
        }
    }

}

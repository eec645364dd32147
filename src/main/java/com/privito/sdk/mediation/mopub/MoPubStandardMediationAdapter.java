/*
 * Wraps a MoPubView banner for the mediation listener. The constructor configures the view with
 * the ad unit id and turns autorefresh off, loadAd starts a request, and showAd places the view in
 * the container. Failure, click, interrupt and activity destruction all go through invalidateAd,
 * which destroys the view and nulls the field. After that, loadAd does nothing.
 */
package com.privito.sdk.mediation.mopub;

import android.view.ViewGroup;

import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.NetworkTimeout;
import com.privito.sdk.mediation.StandardMediationAdapter;
import com.mopub.common.util.Views;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubStandardMediationAdapter implements StandardMediationAdapter, MoPubView.BannerAdListener {

    private final MediationListener listener;
    private final ViewGroup container;
    private MoPubView banner;

    public MoPubStandardMediationAdapter(AdUnitConfig adUnitConfig,
                                         ViewGroup container,
                                         MediationListener listener) {
        this.listener = listener;
        this.container = container;
        this.banner = new MoPubView(container.getContext());
        banner.setAdUnitId(adUnitConfig.adUnitId);
        banner.setBannerAdListener(this);
        // With autorefresh off, requests happen only when loadAd calls banner.loadAd.
        banner.setAutorefreshEnabled(false);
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
    }

    @Override
    public void loadAd() {
        if (banner != null) {
            listener.onStartLoad(NetworkTimeout.STANDARD);
            banner.loadAd();
        }
    }

    @Override
    public void interruptLoadAd(AdapterStatus reason) {
        invalidateAd();
        listener.onFailedToLoad(reason);
    }

    @Override
    public void showAd() {
        // The container is cleared first, so the banner becomes its only child.
        container.removeAllViews();
        container.addView(banner);
        listener.onBannerShow();
    }

    @Override
    public void renderAdView(NativeAdView nativeAdView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void invalidateAd() {
        if (banner != null) {
            banner.destroy();
            // Detaching the listener and removing the view from its parent release the banner.
            // Nulling the field makes loadAd and repeated invalidateAd calls do nothing.
            banner.setBannerAdListener(null);
            Views.removeFromParent(banner);
            banner = null;
        }
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        listener.onBannerLoaded();
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        invalidateAd();
        // No fill and unavailable video become EMPTY, and any other error code becomes ERROR.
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

    @Override
    public void onBannerClicked(MoPubView banner) {
        // Clicks count only for the banner this adapter still holds. After invalidation the field
        // is null, so a late click from the destroyed view is ignored.
        if (MoPubStandardMediationAdapter.this.banner == banner) {
            invalidateAd();
            listener.onBannerClicked();
        }
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        // void
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        // void
    }

}

/*
 * Adapts an AdMob native ad load to the mediation listener and moves a caller's native layout into
 * the platform's NativeAdView for display. The constructor builds the ad request once, along with
 * an AdLoader whose listener turns load failures into EMPTY or ERROR statuses and reports at most
 * one click. Subclasses add format-specific callbacks through attachAdListener and supply the
 * platform view through toNativeAdView. loadAd starts the request, and renderAdView re-parents the
 * layout and registers it with the impression tracker, with this adapter as callback;
 * onActivityDestroyed releases that tracker.
 */
package com.privito.sdk.mediation.admob;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.ImpressionTracker;
import com.privito.sdk.mediation.ImpressionTrackerOptions;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NativeMediationAdapter;
import com.privito.sdk.mediation.NetworkTimeout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public abstract class AdMobNativeMediationAdapter implements ImpressionTracker.ImpressionInterface,
        NativeMediationAdapter {

    protected final String adAttributionText;
    protected final MediationListener listener;
    protected final ImageView adChoicesIcon;
    private final ImpressionTracker impressionTracker;
    private final ImpressionTrackerOptions impressionOptions;
    private final AdRequest adRequest;
    private final AdLoader adLoader;
    private final MediationLogger logger;
    private boolean impressionRecorded;
    /**
     * Shared by onAdOpened and onAdLeftApplication, so a tap that fires both callbacks reports
     * onBannerClicked only once for the life of this adapter.
     */
    private boolean bannerClicked;

    public AdMobNativeMediationAdapter(MediationArgs args, Activity activity, String adAttributionText,
                                       ImpressionTrackerOptions impressionTrackerOptions, final
                                       MediationListener mediationListener, MediationLogger
                                                   mediationLogger) {

        this.adAttributionText = adAttributionText;
        this.listener = mediationListener;
        this.logger = mediationLogger;
        this.impressionOptions = impressionTrackerOptions;
        this.impressionTracker = new ImpressionTracker(activity);
        // Built once here and reused by every loadAd call.
        this.adRequest = args.createAdRequest(mediationLogger);
        // The subclass hook receives a builder that already carries the listener below and returns
        // the builder the loader is made from, so it can add format-specific callbacks.
        this.adLoader = attachAdListener( new AdLoader.Builder(activity, args.adUnitId)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code 3 maps to EMPTY and any other code to ERROR; for example, 0 reports
                        // ERROR.
                        switch (errorCode) {
                            // no fill
                            case 3:
                                mediationListener.onFailedToLoad(AdapterStatus.EMPTY);
                                break;
                            default:
                                mediationListener.onFailedToLoad(AdapterStatus.ERROR);
                                break;
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        if (!bannerClicked) {
                            mediationListener.onBannerClicked();
                            bannerClicked = true;
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        mediationListener.onBannerClose();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        if (!bannerClicked) {
                            mediationListener.onBannerClicked();
                            bannerClicked = true;
                        }
                    }
                })).a();
        // Exposed to subclasses, this icon starts with the empty_ad_choice drawable.
        this.adChoicesIcon = new ImageView(activity);
        this.adChoicesIcon.setImageResource(R.drawable.empty_ad_choice);
    }

    protected abstract AdLoader.Builder attachAdListener(AdLoader.Builder builder);

    @Override
    public void onActivityResumed() {
    }

    @Override
    public void onActivityPaused() {
    }

    @Override
    public void onActivityDestroyed() {
        // The tracker is created per adapter in the constructor and released only here; resume and
        // pause do nothing for native ads.
        impressionTracker.destroy();
    }

    @Override
    public void loadAd() {
        // The request and onStartLoad happen together and only when adLoader.a() returns false;
        // otherwise the call does nothing and no timeout is started.
        if (!adLoader.a()) {
            adLoader.loadAd(adRequest);
            listener.onStartLoad(NetworkTimeout.STANDARD);
        }
    }

    @Override
    public void interruptLoadAd(AdapterStatus status) {
        listener.onFailedToLoad(status);
    }

    @Override
    public void showAd() {
        // Native ads are displayed through renderAdView instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public void renderAdView(NativeAdView nativeAdView) {
        final com.google.android.gms.ads.formats.NativeAdView nativeAd = toNativeAdView(nativeAdView);
        // With no platform view from the subclass, only an error is logged and the caller's view
        // is left as it was.
        if (nativeAd == null) {
            logger.error("[AdMob] nativeAd does not available for showing");
        } else {
            // count is read once and index 0 is taken on every pass: with children A, B, C the
            // passes move A, then B, then C, keeping their order inside nativeAd.
            for (int i = 0, count = nativeAdView.getChildCount(); i < count; i++) {
                // each removal shifts the remaining children to the front
                final View childAt = nativeAdView.getChildAt(0);
                if (childAt != null) {
                    nativeAdView.removeView(childAt);
                    nativeAd.addView(childAt);
                }
            }
            // Leaves the platform view, which now wraps the moved layout, as the only child of the
            // caller's view.
            nativeAdView.removeAllViews();
            nativeAdView.addView(nativeAd);
            // Registers the caller's view with this adapter as the impression callback, using the
            // options given at construction.
            impressionTracker.addView(nativeAdView, this, impressionOptions);
        }
    }

    @Override
    public void recordImpression(View v) {
        // Each call reports onBannerShow; the impressionRecorded flag is not consulted here.
        listener.onBannerShow();
    }

    protected abstract com.google.android.gms.ads.formats.NativeAdView toNativeAdView(NativeAdView nativeAdView);

    @Override
    public boolean isImpressionRecorded() {
        return impressionRecorded;
    }

    @Override
    public void setImpressionRecorded() {
        impressionRecorded = true;
    }
}

/*
 * Adapts a MoPub native ad request to the mediation listener and renders the result into a
 * NativeAdView. loadAd starts the MoPubNative request. onNativeLoad stores the returned NativeAd,
 * copies its static fields into an AdData and reports a load only after the image loader finishes.
 * renderAdView(NativeAdView) prepares the MoPub ad on the view and renders it through MoPub, which
 * reaches renderAdView(View, StaticNativeAd) because this class registered itself as the renderer.
 * Impression and click events come back through the event listener set during rendering, and
 * invalidateAd destroys both the request object and any loaded ad.
 */
package com.privito.sdk.mediation.mopub;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NativeAdData;
import com.privito.sdk.mediation.NativeAdImageLoader;
import com.privito.sdk.mediation.NativeMediationAdapter;
import com.privito.sdk.mediation.NetworkTimeout;
import com.privito.sdk.network.ImageLoaderDispatcher;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;

public class MoPubNativeMediationAdapter implements NativeMediationAdapter, MoPubAdRenderer<StaticNativeAd>, MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener {

    private final String adAttributionText;
    private final MoPubNative moPubNative;
    private final MediationListener listener;
    private final MediationLogger logger;
    private final NativeAdImageLoader imageLoader;

    /**
     * Fallback AdChoices icon, built once from MoPub's bundled drawable and used when the loaded
     * ad has no privacy icon URL.
     */
    final Drawable privacyInformationIcon;

    /**
     * Both fields are set only after a successful load: nativeAd in onNativeLoad and adData once
     * the images are loaded. Rendering needs both of them.
     */
    private NativeAd nativeAd;
    private NativeAdData.AdData adData;

    public MoPubNativeMediationAdapter(AdUnitConfig adUnitConfig,
                                       Activity activity,
                                       String attributionText,
                                       MediationListener listener,
                                       MediationLogger logger) {
        adAttributionText = attributionText;
        this.listener = listener;
        this.logger = logger;
        this.imageLoader = new NativeAdImageLoader(activity.getResources(), new ImageLoaderDispatcher(activity));
        this.moPubNative = new MoPubNative(activity, adUnitConfig.adUnitId, this);
        // Registering this adapter as the renderer is what routes nativeAd.renderAdView back into
        // renderAdView(View, StaticNativeAd) below.
        this.moPubNative.registerAdRenderer(this);
        this.privacyInformationIcon = Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(activity);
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
        moPubNative.makeRequest();
        // The listener hears that loading started, with the standard timeout, right after the
        // request is issued. The result arrives later through onNativeLoad or onNativeFail.
        listener.onStartLoad(NetworkTimeout.STANDARD);
    }

    @Override
    public void interruptLoadAd(AdapterStatus reason) {
        invalidateAd();
        listener.onFailedToLoad(reason);
    }

    @Override
    public void showAd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void renderAdView(NativeAdView view) {
        if (nativeAd != null && adData != null) {
            // The event listener is attached only here, so onImpression and onClick arrive only
            // for ads that were rendered through this method.
            nativeAd.setMoPubNativeEventListener(this);
            nativeAd.prepare(view);
            nativeAd.renderAdView(view);
        } else {
            logger.error("[MoPub] nativeAd does not available for showing");
        }
    }

    @Override
    public void invalidateAd() {
        moPubNative.destroy();
        if (nativeAd != null) {
            nativeAd.setMoPubNativeEventListener(null);
            nativeAd.destroy();
        }
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        MoPubNativeMediationAdapter.this.nativeAd = nativeAd;
        // The cast relies on supports(), which accepts only StaticNativeAd for this renderer.
        final StaticNativeAd ad = (StaticNativeAd) nativeAd.getBaseNativeAd();
        final NativeAdData.AdData.Builder builder = new NativeAdData.AdData.Builder()
                .setTitle(ad.getTitle())
                .setText(ad.getText())
                .setIcon(builder1 -> builder1.setUrl(ad.getIconImageUrl()))
                .setImage(builder1 -> builder1.setUrl(ad.getMainImageUrl()))
                .setCallToAction(ad.getCallToAction())
                .setStarRating(builder1 -> builder1.setValue(ad.getStarRating()))
                .setAdChoice(choiceBuilder -> choiceBuilder.setIcon(iconBuilder -> {
                                    final String url = ad.getPrivacyInformationIconImageUrl();
                                    if (TextUtils.isEmpty(url)) {
                                        iconBuilder.setDrawable(privacyInformationIcon);
                                    } else {
                                        iconBuilder.setUrl(url);
                                    }
                                    return iconBuilder.setUrl(url);
                                }
                        )
                        .setClickUrl(ad.getPrivacyInformationIconClickThroughUrl()));
        // The load is reported only when the image loader calls onAllImageLoaded. The AdData that
        // the loader passes back replaces the one built above and is the one used for rendering.
        imageLoader.load(builder.build(), new NativeAdImageLoader.Listener() {
            @Override
            public void onAllImageLoaded(NativeAdData.AdData newAdData) {
                adData = newAdData;
                listener.onBannerLoaded();
            }

            @Override
            public void onFailedToLoad() {
                listener.onFailedToLoad(AdapterStatus.ERROR);
            }
        });
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // No-fill and empty responses map to EMPTY, and every other MoPub code maps to ERROR. The
        // request object and any ad are destroyed before the failure is reported.
        invalidateAd();
        switch (errorCode) {
            case NETWORK_NO_FILL:
            case EMPTY_AD_RESPONSE:
                listener.onFailedToLoad(AdapterStatus.EMPTY);
                break;
            default:
                listener.onFailedToLoad(AdapterStatus.ERROR);
                break;
        }
    }

    @Override
    public View createAdView(Activity activity, ViewGroup parent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void renderAdView(View view, StaticNativeAd ad) {
        // The cast holds because this path is reached from renderAdView(NativeAdView), which hands
        // a NativeAdView to nativeAd.renderAdView.
        final NativeAdView tview = (NativeAdView) view;
        if (adData == null) {
            logger.error("[MoPub] nativeAd does not available for showing");
        } else {
            tview.renderAdData(adData, adAttributionText);
        }
    }

    @Override
    public boolean supports(BaseNativeAd baseNativeAd) {
        return baseNativeAd instanceof StaticNativeAd;
    }

    @Override
    public void onImpression(View view) {
        listener.onBannerShow();
    }

    @Override
    public void onClick(View view) {
        // A click destroys the request object and the loaded ad before the click is reported to
        // the listener.
        invalidateAd();
        listener.onBannerClicked();
    }

}

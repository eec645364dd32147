/*
 * Renders a ShowAdCommand's HTML creative as a full-screen MRAIDInterstitial and reports its
 * events to the mediation listener. The constructor only checks the HTML. loadAd builds the
 * interstitial and reports the start of loading. After that, the interstitial's loaded, show, hide
 * and browser-open callbacks become listener calls for the same command. Lifecycle and show calls
 * do nothing until loadAd has run, and again once interruptLoadAd has cleared the interstitial.
 */
package com.belleria.sdk.adapters;

import android.content.Context;

import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.banner.ShowAdCommand;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.NetworkTimeout;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.utils.WebViewPopup;
import com.belleria.sdk.utils.mraid.MRAIDInterstitial;
import com.belleria.sdk.utils.mraid.MRAIDInterstitialListener;
import com.belleria.sdk.utils.mraid.MRAIDNativeFeatureListener;

public final class BelleRiaInterstitialController implements MediationAdapter, MRAIDInterstitialListener, MRAIDNativeFeatureListener {
    private final Context context;

    private final ShowAdCommand mediationCommand;
    private final MediationAdapterController.Listener mediationListener;
    private MRAIDInterstitial interstitialAd;

    /**
     * Set on the first browser opening, so the listener hears of at most one click per controller
     * however many links the ad opens.
     */
    private boolean clicked;

    public BelleRiaInterstitialController(Context context, ShowAdCommand creative, MediationAdapterController.Listener mediationListener) throws InvalidConfigurationException {
        this.context = context;

        this.mediationCommand = creative;
        // Null or empty HTML fails here, so loadAd can pass getHtml() on without checking it
        // again.
        if (mediationCommand.getHtml() == null || mediationCommand.getHtml().isEmpty()) {
            throw new InvalidConfigurationException("MRAID controller received illegal one or more parameters");
        }
        this.mediationListener = mediationListener;
    }

    @Override
    public void onActivityPaused() {
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
    }

    @Override
    public void onActivityResumed() {
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
    }

    @Override
    public void onActivityDestroyed() {
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
    }

    @Override
    public void interruptLoadAd(ResponseStatus reason) {
        // The interstitial is destroyed, so a load that finishes late reports nothing after the
        // failure.
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
        mediationListener.onFailedToLoad(mediationCommand, reason);
    }

    @Override
    public void showAd() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public void loadAd() {
        // Each call replaces the field with a new interstitial built from the same HTML and an
        // empty string array, with this controller serving as both the interstitial listener and
        // the native-feature listener.
        interstitialAd = new MRAIDInterstitial(context, mediationCommand.getHtml(), new String[]{}, this, this);
        mediationListener.onStartLoad(mediationCommand, NetworkTimeout.STANDARD);
    }

    @Override
    public void mraidInterstitialLoaded() {
        mediationListener.onBannerLoaded(mediationCommand);
    }

    @Override
    public void mraidInterstitialShow() {
        mediationListener.onBannerShow(mediationCommand);
    }

    @Override
    public void mraidInterstitialHide() {
        mediationListener.onBannerClose(mediationCommand);
    }

    @Override
    public void mraidNativeFeatureOpenBrowser(String url) {
        WebViewPopup.showWebViewPopup(url, context);
        // The popup opens on every call, but only the first call reports onBannerClicked.
        if (!clicked) {
            clicked = true;
            mediationListener.onBannerClicked(mediationCommand);
        }
    }
}

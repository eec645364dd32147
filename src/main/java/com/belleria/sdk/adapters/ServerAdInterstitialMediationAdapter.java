/*
 * Builds the interstitial from the ad returned by the base class's server request. Once loading
 * completes, the parsed ShowAdCommand goes to a new BelleRiaInterstitialController, whose loadAd
 * starts rendering. Show, pause and resume calls are forwarded only once that controller exists,
 * so before the response arrives they do nothing.
 */
package com.belleria.sdk.adapters;

import android.content.Context;

import com.belleria.sdk.banner.BannerConfig;
import com.belleria.sdk.banner.GetServerAdCommand;
import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.network.Loader;

/**
 * Fetches an ad from the server, then hands the returned creative to a
 * BelleRiaInterstitialController.
 */
public final class ServerAdInterstitialMediationAdapter extends ServerAdMediationAdapter {

    private BelleRiaInterstitialController interstitialController;

    public ServerAdInterstitialMediationAdapter(Context context, GetServerAdCommand mediationCommand, BannerConfig bannerConfig, MediationAdapterController.Listener mediationListener) throws InvalidConfigurationException {
        super(context, mediationCommand, bannerConfig, mediationListener);
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadableAd) {
        super.onLoadCompleted(loadableAd);
        // A missing result is reported against the GetServerAdCommand, while the controller's
        // later events name the ShowAdCommand.
        if (showAdCommand == null) {
            mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
        } else {
            try {
                interstitialController = new BelleRiaInterstitialController(context, showAdCommand, mediationListener);
            } catch (InvalidConfigurationException e) {
                mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
                return;
            }
            interstitialController.loadAd();
        }
    }

    @Override
    public void showAd() {
        if (interstitialController != null) {
            interstitialController.showAd();
        }
    }

    @Override
    public void onActivityPaused() {
        if (interstitialController != null) {
            interstitialController.onActivityPaused();
        }
    }

    @Override
    public void onActivityResumed() {
        if (interstitialController != null) {
            interstitialController.onActivityResumed();
        }
    }

    @Override
    public void onActivityDestroyed() {
        // Releases the base loader first, then destroys the interstitial if one was built.
        super.onActivityDestroyed();
        if (interstitialController != null) {
            interstitialController.onActivityDestroyed();
        }
    }
}

/*
 * Ties the base class's server fetch to an inline banner. The group's context feeds the base
 * constructor, and on completion the returned creative goes to a BelleRiaStandardController bound
 * to the same group. That controller shows the banner by itself once it is loaded, so showAd
 * forwards to a method that does nothing.
 */
package com.belleria.sdk.adapters;

import android.view.ViewGroup;

import com.belleria.sdk.banner.BannerConfig;
import com.belleria.sdk.banner.GetServerAdCommand;
import com.belleria.sdk.banner.MediationAdapterController;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.network.Loader;

/**
 * Fetches an ad from the server, then renders it inline in the ViewGroup through
 * BelleRiaStandardController.
 */
public final class ServerAdStandardMediationAdapter extends ServerAdMediationAdapter {

    private final ViewGroup viewGroup;
    private BelleRiaStandardController bannerController;

    public ServerAdStandardMediationAdapter(ViewGroup viewGroup, GetServerAdCommand mediationCommand,
                                            MediationAdapterController.Listener mediationListener, BannerConfig adPlaceConfig)
            throws InvalidConfigurationException {
        // The listener and config arrive in a different order than the base constructor takes
        // them.
        super(viewGroup.getContext(), mediationCommand, adPlaceConfig, mediationListener);
        this.viewGroup = viewGroup;
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadableAd) {
        super.onLoadCompleted(loadableAd);
        // A null result and an invalid creative both fail with ERROR against the
        // GetServerAdCommand; only a valid creative reaches the controller's loadAd.
        if (showAdCommand == null) {
            mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
        } else {
            try {
                bannerController = new BelleRiaStandardController(viewGroup, showAdCommand, mediationListener);
            } catch (InvalidConfigurationException e) {
                mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
                return;
            }
            bannerController.loadAd();
        }
    }

    @Override
    public void showAd() {
        if (bannerController != null) {
            bannerController.showAd();
        }
    }

    @Override
    public void onActivityPaused() {
        if (bannerController != null) {
            bannerController.onActivityPaused();
        }
    }

    @Override
    public void onActivityResumed() {
        if (bannerController != null) {
            bannerController.onActivityResumed();
        }
    }

    @Override
    public void onActivityDestroyed() {
        // The loader is released before the banner view is destroyed; each step is skipped when
        // its object is absent.
        super.onActivityDestroyed();
        if (bannerController != null) {
            bannerController.onActivityDestroyed();
        }
    }
}

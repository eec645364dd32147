/*
 * Turns the base class's server response into a video ad by handing the returned ShowAdCommand to
 * a BelleRiaVideoController and loading it. Pause and resume are forwarded, although that
 * controller ignores them. showAd plays the video once the controller exists.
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
 * Fetches an ad from the server, then plays the returned creative through BelleRiaVideoController.
 */
public final class ServerAdVideoMediationAdapter extends ServerAdMediationAdapter {

    private BelleRiaVideoController videoController;

    public ServerAdVideoMediationAdapter(Context context, GetServerAdCommand mediationCommand, BannerConfig bannerConfig, MediationAdapterController.Listener mediationListener) throws InvalidConfigurationException {
        super(context, mediationCommand, bannerConfig, mediationListener);
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadableAd) {
        super.onLoadCompleted(loadableAd);
        // A null result fails with ERROR against the GetServerAdCommand, not the creative.
        if (showAdCommand == null) {
            mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
        } else {
            try {
                // The catch handles only InvalidConfigurationException. A creative with neither
                // VAST nor both a URL and HTML raises IllegalArgumentException from this
                // constructor instead.
                videoController = new BelleRiaVideoController(context, showAdCommand, mediationListener);
            } catch (InvalidConfigurationException e) {
                mediationListener.onFailedToLoad(mediationCommand, ResponseStatus.ERROR);
                return;
            }
            videoController.loadAd();
        }
    }

    @Override
    public void showAd() {
        if (videoController != null) {
            videoController.showAd();
        }
    }

    @Override
    public void onActivityPaused() {
        if (videoController != null) {
            videoController.onActivityPaused();
        }
    }

    @Override
    public void onActivityResumed() {
        if (videoController != null) {
            videoController.onActivityResumed();
        }
    }

    @Override
    public void onActivityDestroyed() {
        // Releases the loader; the video controller's own destroy call does nothing.
        super.onActivityDestroyed();
        if (videoController != null) {
            videoController.onActivityDestroyed();
        }
    }
}

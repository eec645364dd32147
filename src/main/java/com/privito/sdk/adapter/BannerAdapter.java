/*
 * Banner adapter that lets the inherited loading logic fetch the ad, then hands the loaded ad to a
 * MraidInterstitialAdapter built with the same listener. It forwards pause, resume, destroy and
 * show calls to that inner adapter. Until a load succeeds the inner adapter is null, so those
 * calls do nothing.
 */
package com.privito.sdk.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.privito.sdk.banner.BannerConfig;
import com.privito.sdk.banner.MediationChain.MediationListener2;
import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.banner.ServerAdCommand;
import com.privito.sdk.mediation.AdapterStatus;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.network.AdLoader;

public final class BannerAdapter extends BaseAdapter2 {

    /**
     * Set only in onLoadCompleted, after a loaded ad passes the inner adapter's constructor check;
     * null otherwise.
     */
    private MraidInterstitialAdapter mraidAdapter;

    public BannerAdapter(final Activity activity, final ServerAdCommand command, final BannerConfig input, final MediationListener2 output) throws InvalidConfigurationException {
        super(activity, command, input, output);
    }

    @Override
    public final void onActivityPaused() {
        if (mraidAdapter != null) {
            mraidAdapter.onActivityPaused();
        }
    }

    @Override
    public final void onActivityResumed() {
        if (mraidAdapter != null) {
            mraidAdapter.onActivityResumed();
        }
    }

    @Override
    public final void onActivityDestroyed() {
        super.onActivityDestroyed();
        if (mraidAdapter != null) {
            mraidAdapter.onActivityDestroyed();
        }
    }

    @Override
    public final void showAd() {
        if (mraidAdapter != null) {
            mraidAdapter.showAd();
        }
    }

    @Override
    public final void renderAdView(@NonNull NativeAdView nativeAdView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void invalidateAd() {
        // Do nothing
    }


    /**
     * Either reports ERROR or starts the inner adapter, whose loadAd reports load start and loaded
     * straight to the shared listener. A null loadedAd after the base class handles the result
     * ends in ERROR, and so does an ad whose HTML is empty.
     */
    @Override
    public final void onLoadCompleted(final AdLoader.Loadable loadable) {
        super.onLoadCompleted(loadable);
        if (loadedAd == null) {
            mediationListener.onAdFailed(mediationCommand, AdapterStatus.ERROR);
            return;
        }
        try {
            mraidAdapter = new MraidInterstitialAdapter(activity, loadedAd, mediationListener);
        } catch (InvalidConfigurationException e) {
            mediationListener.onAdFailed(mediationCommand, AdapterStatus.ERROR);
            return;
        }
        mraidAdapter.loadAd();
    }

}

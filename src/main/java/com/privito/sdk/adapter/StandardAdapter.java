/*
 * Shows an HTML ad inline. loadAd builds an MRAIDView from the command's HTML, with this object as
 * both its view listener and its native-feature listener, and mraidViewLoaded then places the view
 * into the container. The listener hears load start from loadAd, and loaded and shown together
 * when the view finishes loading. It hears clicked on the first browser open and closed when the
 * view closes. invalidateAd and onActivityDestroyed destroy the view and null it, so later pause
 * and resume calls do nothing.
 */
package com.privito.sdk.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.privito.sdk.banner.MediationChain.MediationListener2;
import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.banner.ShowAdCommand;
import com.privito.sdk.mediation.AdapterStatus;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.NetworkTimeout;
import com.privito.sdk.mediation.StandardMediationAdapter;
import com.privito.sdk.mraid.MRAIDNativeFeatureListener;
import com.privito.sdk.mraid.MRAIDView;
import com.privito.sdk.mraid.MRAIDViewListener;
import com.privito.sdk.utils.BrowserUtils;

import java.util.Collections;

public final class StandardAdapter implements StandardMediationAdapter, MRAIDNativeFeatureListener, MRAIDViewListener {

    private final Activity activity;
    private final ViewGroup container;
    private final ShowAdCommand showAdCommand;
    private final MediationListener2 mediationListener;

    private MRAIDView mraidView;
    /**
     * Limits the click report to the first browser open; later opens still launch the browser.
     */
    private boolean browserOpened;

    public StandardAdapter(final Activity activity, final ViewGroup container, final ShowAdCommand showAdCommand, final MediationListener2 mediationListener) throws InvalidConfigurationException {
        this.activity = activity;
        this.container = container;
        this.showAdCommand = showAdCommand;
        // Null or empty HTML is rejected because loadAd builds the view from nothing else.
        if (showAdCommand.getHtml() == null || showAdCommand.getHtml().isEmpty()) {
            throw new InvalidConfigurationException("MRAID controller received illegal one or more parameters");
        }
        this.mediationListener = mediationListener;
    }

    @Override
    public final void onActivityResumed() {
        if (mraidView != null) {
            mraidView.onResume();
        }
    }

    @Override
    public final void onActivityPaused() {
        if (mraidView != null) {
            mraidView.onPause();
        }
    }

    /**
     * Besides destroying the view, this releases BrowserUtils, which invalidateAd does not do.
     */
    @Override
    public final void onActivityDestroyed() {
        if (mraidView != null) {
            mraidView.destroy();
            mraidView = null;
        }
        BrowserUtils.release();
    }

    @Override
    public final void loadAd() {
        // The view gets this object as both listeners, so its load, close and feature events come
        // back to this adapter.
        mraidView = new MRAIDView(activity, null, showAdCommand.getHtml(), this, this, false);
        mediationListener.onAdLoadStarted(showAdCommand, NetworkTimeout.STANDARD);
    }

    @Override
    public final void interruptLoadAd(@NonNull final AdapterStatus adapterStatus) {
        // The passed status is reported. The view is destroyed here.
        invalidateAd();
        mediationListener.onAdFailed(showAdCommand, adapterStatus);
    }

    @Override
    public final void invalidateAd() {
        if (mraidView != null) {
            mraidView.destroy();
            mraidView = null;
        }
    }

    /**
     * Empty because display happens in mraidViewLoaded as soon as the view loads.
     */
    @Override
    public final void showAd() {
        // Do nothing
    }

    @Override
    public final void renderAdView(@NonNull NativeAdView nativeAdView) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void mraidViewLoaded(final MRAIDView mraidView) {
        // If the container is GONE or INVISIBLE when loading finishes, the view is not attached
        // and neither loaded nor shown is reported. Otherwise any earlier children are removed
        // first, so only this ad occupies the container.
        if (container.getVisibility() == View.VISIBLE) {
            container.removeAllViews();
            container.addView(mraidView);
            mediationListener.onAdLoaded(showAdCommand);
            mediationListener.onAdShown(showAdCommand, Collections.<String>emptyList());
        }
    }

    @Override
    public final void mraidViewExpand(final MRAIDView mraidView) {
        // Do nothing
    }

    @Override
    public final void mraidViewClose(final MRAIDView mraidView) {
        mediationListener.onAdClosed(showAdCommand);
    }

    /**
     * Returns false for every resize request.
     */
    @Override
    public final boolean mraidViewResize(final MRAIDView mraidView, final int width, final int height, final int offsetX, final int offsetY) {
        return false;
    }

    /**
     * Telephone, calendar, video, picture and SMS requests from the ad are ignored; only opening
     * the browser is handled.
     */
    @Override
    public final void mraidNativeFeatureCallTel(final String url) {
        // Do nothing
    }

    @Override
    public final void mraidNativeFeatureCreateCalendarEvent(final String params) {
        // Do nothing
    }

    @Override
    public final void mraidNativeFeaturePlayVideo(final String url) {
        // Do nothing
    }

    @Override
    public final void mraidNativeFeatureOpenBrowser(final String url) {
        BrowserUtils.openUrl(activity, url);
        if (!browserOpened) {
            browserOpened = true;
            mediationListener.onAdClicked(showAdCommand, Collections.<String>emptyList());
        }
    }

    @Override
    public final void mraidNativeFeatureStorePicture(final String url) {
        // Do nothing
    }

    @Override
    public final void mraidNativeFeatureSendSms(final String url) {
        // Do nothing
    }

}

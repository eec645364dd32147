/*
 * Shows an HTML ad full screen by starting MraidActivity with the command's HTML. Broadcast events
 * from that display arrive through MRAIDBroadcastReceiver.Listener and become mediation listener
 * calls. Loading needs no work because the HTML is already in the command, so loadAd reports start
 * and success at once. invalidateAd drops the receiver, and the hide, click, interrupt,
 * failed-start and destroy paths all call it.
 */
package com.privito.sdk.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.privito.sdk.banner.MediationChain.MediationListener2;
import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.banner.ShowAdCommand;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.FullscreenMediationAdapter;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.NetworkTimeout;
import com.privito.sdk.mraid.MRAIDBroadcastReceiver;
import com.privito.sdk.mraid.MraidActivity;
import com.privito.sdk.utils.PrivitoLogger;

import java.util.Collections;

public final class MraidInterstitialAdapter implements FullscreenMediationAdapter, MRAIDBroadcastReceiver.Listener {

    private final Activity activity;
    private final ShowAdCommand showAdCommand;
    private final MediationListener2 mediationListener;

    /**
     * Created in the constructor and set to null by invalidateAd, whose null check makes later
     * calls do nothing.
     */
    private MRAIDBroadcastReceiver receiver;
    /**
     * Limits the click-and-close report to one time.
     */
    private boolean clickHandled;

    /**
     * A command with null or empty HTML is rejected with InvalidConfigurationException before the
     * receiver is created, so a rejected command leaves no receiver behind.
     */
    public MraidInterstitialAdapter(final Activity activity, final ShowAdCommand showAdCommand, final MediationListener2 listener) throws InvalidConfigurationException {
        this.activity = activity;
        this.showAdCommand = showAdCommand;
        if (showAdCommand.getHtml() == null || showAdCommand.getHtml().isEmpty()) {
            throw new InvalidConfigurationException("MRAID controller received illegal one or more parameters");
        }
        this.mediationListener = listener;
        this.receiver = new MRAIDBroadcastReceiver(activity, this);
    }

    @Override
    public final void onActivityPaused() {
        // Do nothing
    }

    @Override
    public final void onActivityResumed() {
        // Do nothing
    }

    @Override
    public final void onActivityDestroyed() {
        invalidateAd();
    }

    @Override
    public final void loadAd() {
        mediationListener.onAdLoadStarted(showAdCommand, NetworkTimeout.STANDARD);
        mediationListener.onAdLoaded(showAdCommand);
    }

    @Override
    public final void interruptLoadAd(@NonNull final AdapterStatus adapterStatus) {
        invalidateAd();
        mediationListener.onAdFailed(showAdCommand, adapterStatus);
    }

    @Override
    public final void invalidateAd() {
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
    }

    @Override
    public final void showAd() {
        // If the HTML is empty, no activity starts and the listener hears nothing.
        final String html = showAdCommand.getHtml();
        if (!TextUtils.isEmpty(html)) {
            try {
                activity.startActivity(MraidActivity.buildIntent(activity, html));
            } catch (ActivityNotFoundException e) {
                // Thrown when MraidActivity is not in the manifest. It is logged, and the
                // listener is told the ad failed.
                PrivitoLogger.warn("MraidActivity not found. Did you declare MraidActivity in your manifest?");
                invalidateAd();
                mediationListener.onAdFailed(showAdCommand, AdapterStatus.ERROR);
            }
        }
    }

    @Override
    public final void renderAdView(@NonNull NativeAdView nativeAdView) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reports shown with an empty URL list, so this path adds no tracking URLs.
     */
    @Override
    public final void mraidInterstitialShow() {
        mediationListener.onAdShown(showAdCommand, Collections.<String>emptyList());
    }

    @Override
    public final void mraidInterstitialHide() {
        invalidateAd();
        mediationListener.onAdClosed(showAdCommand);
    }

    /**
     * A click also counts as closing the ad: the receiver is dropped, then the listener gets
     * clicked followed by closed, and only for the first click.
     */
    @Override
    public final void mraidInterstitialClick() {
        invalidateAd();
        if (!clickHandled) {
            mediationListener.onAdClicked(showAdCommand, Collections.<String>emptyList());
            mediationListener.onAdClosed(showAdCommand);
            clickHandled = true;
        }
    }

}

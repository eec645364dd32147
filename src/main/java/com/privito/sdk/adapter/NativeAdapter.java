/*
 * Displays a native ad built from the command's native data. loadAd preloads its images, and
 * renderAdView fills the given NativeAdView, registers it with an ImpressionTracker and wires its
 * clickable views. The listener hears load start, then loaded or ERROR from the image loader. It
 * hears shown when the tracker calls recordImpression, and clicked on the first tap, with the
 * data's click URLs. invalidateAd marks the adapter destroyed, stops the tracker and cancels image
 * loading, which also ends click handling.
 */
package com.privito.sdk.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.privito.sdk.banner.MediationChain.MediationListener2;
import com.privito.sdk.banner.NativeAdView;
import com.privito.sdk.banner.ShowAdCommand;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.ImpressionTracker;
import com.privito.sdk.mediation.ImpressionTrackerOptions;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NativeAdData;
import com.privito.sdk.mediation.NativeAdImageLoader;
import com.privito.sdk.mediation.NativeMediationAdapter;
import com.privito.sdk.mediation.NetworkTimeout;
import com.privito.sdk.network.ImageLoaderDispatcher;

public final class NativeAdapter implements ImpressionTracker.ImpressionInterface, NativeMediationAdapter {

    final Activity activity;
    final ShowAdCommand mediationCommand;
    final MediationListener2 mediationListener;
    final NativeAdData nativeAdData;

    /**
     * Filled only by a successful image load; renderAdView refuses to draw while it is null.
     */
    @Nullable
    private NativeAdData.AdData adData;

    private final MediationLogger mediationLogger;
    private final ImpressionTracker impressionTracker;
    private final NativeAdImageLoader imageLoader;
    private final String adAttributionText;
    private final ImpressionTrackerOptions impressionTrackerOptions;

    /**
     * Set by invalidateAd; click listeners ignore taps once it is true.
     */
    protected boolean destroyed;
    boolean clicked;
    /**
     * Plain flag behind isImpressionRecorded and setImpressionRecorded; no other code here changes
     * it.
     */
    private boolean impressionRecorded;

    @SuppressWarnings("ConstantConditions")
    public NativeAdapter(final Activity activity,
                         final ShowAdCommand mediationCommand,
                         final String adAttributionText,
                         final ImpressionTrackerOptions impressionTrackerOptions,
                         final MediationListener2 mediationListener,
                         final MediationLogger mediationLogger) throws InvalidConfigurationException {
        // Null native data is rejected before any field is set.
        if (mediationCommand.getNativeData() == null) {
            throw new InvalidConfigurationException("Received wrong data for server native controller");
        }

        this.activity = activity;
        this.mediationCommand = mediationCommand;
        this.adAttributionText = adAttributionText;
        this.impressionTrackerOptions = impressionTrackerOptions;
        this.mediationListener = mediationListener;
        this.mediationLogger = mediationLogger;
        this.nativeAdData = mediationCommand.getNativeData();
        this.impressionTracker = new ImpressionTracker(activity);
        this.imageLoader = new NativeAdImageLoader(activity.getResources(), new ImageLoaderDispatcher(activity));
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
        mediationListener.onAdLoadStarted(mediationCommand, NetworkTimeout.STANDARD);
        // The AdData handed to onAllImageLoaded is kept and is what renderAdView later draws.
        imageLoader.load(nativeAdData.adData, new NativeAdImageLoader.Listener() {
            @Override
            public final void onAllImageLoaded(@NonNull final NativeAdData.AdData adData) {
                NativeAdapter.this.adData = adData;
                mediationListener.onAdLoaded(mediationCommand);
            }

            @Override
            public final void onFailedToLoad() {
                mediationListener.onAdFailed(mediationCommand, AdapterStatus.ERROR);
            }
        });
    }

    /**
     * Invalidates first, which cancels image loading, then reports the given status.
     */
    @Override
    public final void interruptLoadAd(@NonNull final AdapterStatus adapterStatus) {
        invalidateAd();
        mediationListener.onAdFailed(mediationCommand, adapterStatus);
    }

    @Override
    public final void showAd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void renderAdView(@NonNull final NativeAdView adView) {
        // Calling this before the images have loaded logs an error and shows nothing.
        if (adData == null) {
            mediationLogger.error("[Privito] nativeAd does not available for showing");
            return;
        }
        adView.renderAdData(adData, adAttributionText);
        // The tracker receives this adapter as its ImpressionInterface; recordImpression below is
        // what reports the shown event.
        impressionTracker.addView(adView, this, impressionTrackerOptions);
        for (final View view : adView.getClickableViews()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    // On the first tap, destroyed and clicked are false, so the click is reported,
                    // invalidateAd sets destroyed, and the destination opens. A second tap finds
                    // destroyed true and does nothing, so each adapter opens the destination at
                    // most once.
                    if (!destroyed) {
                        if (!clicked) {
                            clicked = true;
                            mediationListener.onAdClicked(mediationCommand, nativeAdData.callbacks.clickUrls);
                        }
                        invalidateAd();
                        nativeAdData.openDestinationUrl(activity);
                    }
                }
            });
        }
    }

    @Override
    public final void invalidateAd() {
        destroyed = true;
        impressionTracker.destroy();
        imageLoader.cancel();
    }

    /**
     * Reports shown with the native data's impression URLs; it does not set impressionRecorded
     * itself.
     */
    @Override
    public final void recordImpression(@NonNull final View view) {
        mediationListener.onAdShown(mediationCommand, nativeAdData.callbacks.impressionUrls);
    }

    @Override
    public final boolean isImpressionRecorded() {
        return impressionRecorded;
    }

    @Override
    public final void setImpressionRecorded() {
        impressionRecorded = true;
    }

}

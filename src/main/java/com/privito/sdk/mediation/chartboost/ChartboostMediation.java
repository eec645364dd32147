/*
 * Registers Chartboost under the single name "chartboost" and acts as the factory for its
 * adapters. Fullscreen and video requests parse the request's server parameters into a
 * ChartboostConfig and then construct the matching adapter, whose constructor starts the
 * Chartboost SDK. Standard and native requests are refused with InvalidConfigurationException.
 * available() reports true for any context.
 */
package com.privito.sdk.mediation.chartboost;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.privito.sdk.mediation.AdRequestData;
import com.privito.sdk.mediation.FullscreenMediationAdapter;
import com.privito.sdk.mediation.ImpressionTrackerOptions;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.privito.sdk.mediation.MediationConfig;
import com.privito.sdk.mediation.MediationListener;
import com.privito.sdk.mediation.MediationLogger;
import com.privito.sdk.mediation.NativeMediationAdapter;
import com.privito.sdk.mediation.StandardMediationAdapter;
import com.privito.sdk.mediation.VideoMediationAdapter;

import java.util.Collections;
import java.util.List;

public class ChartboostMediation implements MediationConfig {
    /**
     * Shared by both supported builders; a missing or empty app_id, location or signature throws
     * here, before any adapter is built or any SDK call is made.
     */
    private static ChartboostConfig parseConfig(AdRequestData requestData)
            throws InvalidConfigurationException {
        return new ChartboostConfig.ConfigParser(requestData.serverParameters).build();
    }

    @Override
    public List<String> names() {
        return Collections.singletonList("chartboost");
    }

    @Override
    public boolean available(final Context context) {
        // Ignores the context entirely, so no device or install check is made.
        return true;
    }

    @Override
    public StandardMediationAdapter buildStandardAdAdapter(final Activity activity,
                                                           final ViewGroup parentContainer,
                                                           final AdRequestData requestData,
                                                           final MediationListener listener,
                                                           final MediationLogger logger)
            throws InvalidConfigurationException {
        // Thrown rather than returning null, so the caller gets the same exception type as for bad
        // server parameters.
        throw new InvalidConfigurationException("[StandardAd] not supported on [chartboost]");
    }

    @Override
    public FullscreenMediationAdapter buildFullscreenAdAdapter(final Activity activity,
                                                               final AdRequestData requestData,
                                                               final MediationListener listener,
                                                               final MediationLogger logger)
            throws InvalidConfigurationException {
        // Parsing comes first, so an invalid config fails before the adapter constructor touches
        // the static SDK.
        final ChartboostConfig config = parseConfig(requestData);
        return new ChartboostFullscreenAdapter(activity, config, listener, logger);
    }

    @Override
    public VideoMediationAdapter buildVideoAdAdapter(final Activity activity,
                                                     final AdRequestData requestData,
                                                     final MediationListener listener,
                                                     final MediationLogger logger)
            throws InvalidConfigurationException {
        final ChartboostConfig config = parseConfig(requestData);
        // Same parsing as the fullscreen path; only the adapter class differs, which selects the
        // video delegate, the video timeout and video prefetching.
        return new ChartboostVideoAdapter(activity, config, listener, logger);
    }

    @Override
    public NativeMediationAdapter buildNativeAdAdapter(final Activity activity,
                                                       final String name,
                                                       final AdRequestData requestData,
                                                       final String attributionText,
                                                       final ImpressionTrackerOptions options,
                                                       final MediationListener listener,
                                                       final MediationLogger logger)
            throws InvalidConfigurationException {
        throw new InvalidConfigurationException("[NativeAd] not supported on [chartboost]");
    }
}

/*
 * Registers MoPub under the single name "mopub" and builds one adapter per ad format from the
 * request's server parameters. The standard, fullscreen and native builders each first turn on
 * full MoPub SDK logging when the logger is in debug mode. They then validate the ad unit id
 * through AdUnitConfigBuilder, so a missing id surfaces as InvalidConfigurationException before
 * any MoPub object is created. Video requests always fail with that exception.
 */
package com.privito.sdk.mediation.mopub;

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
import com.mopub.common.logging.MoPubLog;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

public class MopubMediation implements MediationConfig {

    @Override
    public List<String> names() {
        return Collections.singletonList("mopub");
    }

    @Override
    public boolean available(Context context) {
        // Reports MoPub as available unconditionally; the context is not inspected.
        return true;
    }

    @Override
    public StandardMediationAdapter buildStandardAdAdapter(Activity activity,
                                                           ViewGroup container,
                                                           AdRequestData data,
                                                           MediationListener listener,
                                                           MediationLogger logger) throws InvalidConfigurationException {
        // setSdkHandlerLevel is static, so debug mode raises the level for the whole MoPub SDK.
        // Nothing here lowers it again.
        if (logger.isDebugMode()) {
            MoPubLog.setSdkHandlerLevel(Level.ALL);
        }
        // build() runs before the adapter constructor, so an invalid config throws before a
        // MoPubView is created.
        return new MoPubStandardMediationAdapter(new AdUnitConfig.AdUnitConfigBuilder(data.serverParameters).build(), container, listener);
    }

    @Override
    public FullscreenMediationAdapter buildFullscreenAdAdapter(Activity activity,
                                                               AdRequestData data,
                                                               MediationListener listener,
                                                               MediationLogger logger) throws InvalidConfigurationException {
        if (logger.isDebugMode()) {
            MoPubLog.setSdkHandlerLevel(Level.ALL);
        }
        // The interstitial adapter takes only the id, activity and listener. Here the logger
        // serves only for the debug check.
        return new MopubInterstitialMediationAdapter(new AdUnitConfig.AdUnitConfigBuilder(data.serverParameters).build(), activity, listener);
    }

    @Override
    public VideoMediationAdapter buildVideoAdAdapter(Activity activity,
                                                     AdRequestData data,
                                                     MediationListener listener,
                                                     MediationLogger logger) throws InvalidConfigurationException {
        // Video is rejected with the same checked exception that a bad ad unit id produces.
        throw new InvalidConfigurationException("[VideoAd] not supported on [mopub]");
    }

    @Override
    public NativeMediationAdapter buildNativeAdAdapter(Activity activity,
                                                       String name,
                                                       AdRequestData data,
                                                       String adAttributionText,
                                                       ImpressionTrackerOptions impressionTrackerOptions,
                                                       MediationListener listener,
                                                       MediationLogger logger) throws InvalidConfigurationException {
        if (logger.isDebugMode()) {
            MoPubLog.setSdkHandlerLevel(Level.ALL);
        }
        // The native builder also passes on the attribution text and the logger. The name and
        // impression tracker options are not used.
        return new MoPubNativeMediationAdapter(new AdUnitConfig.AdUnitConfigBuilder(data.serverParameters).build(), activity, adAttributionText, listener, logger);
    }

}

/*
 * Registers the NativeX network with the mediation layer under the single name "nativex" and
 * builds adapters for it. Fullscreen and video requests are both served by the same
 * NativeXMediationAdapter class, built from the request's server parameters. Standard and native
 * requests always throw InvalidConfigurationException. The availability check and both working
 * builders require API level HONEYCOMB or higher.
 */
package com.privito.sdk.mediation.nativex;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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

public class NativeXMediation implements MediationConfig {

    @Override
    public List<String> names() {
        // A one-element immutable list, so the network is matched by this one key.
        return Collections.singletonList("nativex");
    }

    @Override
    public boolean available(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public StandardMediationAdapter buildStandardAdAdapter(Activity activity, ViewGroup viewGroup, AdRequestData adRequestData, MediationListener mediationListener, MediationLogger mediationLogger) throws InvalidConfigurationException {
        // Thrown on every call, so the caller gets a configuration error instead of an adapter for
        // a format this network does not serve here.
        throw new InvalidConfigurationException("[StandardAd] not supported on [nativex]");
    }

    @Override
    public FullscreenMediationAdapter buildFullscreenAdAdapter(Activity activity, AdRequestData adRequestData, MediationListener mediationListener, MediationLogger mediationLogger) throws InvalidConfigurationException {
        // Repeats the API level test from available, so a caller that skips that check still gets
        // an InvalidConfigurationException rather than an adapter on an older device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new NativeXMediationAdapter(activity, adRequestData.serverParameters, mediationListener, mediationLogger);
        } else {
            throw new InvalidConfigurationException("Build.VERSION[" + Build.VERSION.SDK_INT + "] not supported on [nativex]");
        }
    }

    @Override
    public VideoMediationAdapter buildVideoAdAdapter(Activity activity, AdRequestData adRequestData, MediationListener mediationListener, MediationLogger mediationLogger) throws InvalidConfigurationException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Same adapter type as the fullscreen builder; a missing app_id or placement in
            // serverParameters makes its constructor throw.
            return new NativeXMediationAdapter(activity, adRequestData.serverParameters, mediationListener, mediationLogger);
        } else {
            throw new InvalidConfigurationException("Build.VERSION[" + Build.VERSION.SDK_INT + "] not supported on [nativex]");
        }
    }

    @Override
    public NativeMediationAdapter buildNativeAdAdapter(Activity activity, String adNetworkId, AdRequestData adRequestData, String adAttributionText, ImpressionTrackerOptions impressionTrackerOptions, MediationListener mediationListener, MediationLogger mediationLogger) throws InvalidConfigurationException {
        // Native ads are refused on every call, like standard ads.
        throw new InvalidConfigurationException("[NativeAd] not supported on [nativex]");
    }
}

/*
 * Registers the single mediation name "nativex" and builds adapters for it. Standard (inline) ad
 * requests are refused with InvalidConfigurationException. Fullscreen and video requests both go
 * through one shared build step, so the two produce the same kind of adapter. That step rejects
 * devices below Honeycomb and otherwise passes only the request's server parameters on to
 * NativeXMediationAdapter, whose constructor can also throw.
 */
package com.belleria.sdk.mediation.nativex;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.belleria.sdk.mediation.AdRequestData;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.MediationConfig;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;

import java.util.Collections;
import java.util.List;

public class NativeXMediation implements MediationConfig {

    @Override
    public List<String> names() {
        // The list holds exactly one entry, so this config answers only to the name "nativex".
        return Collections.singletonList("nativex");
    }

    @Override
    public boolean available(Context context, MediationLogger logger) {
        // No check is made against the context or logger, so this config is reported as available
        // on every device.
        return true;
    }

    @Override
    public MediationAdapter buildStandardAdAdapter(final Activity activity,
                                                   final ViewGroup container,
                                                   final AdRequestData adRequestData,
                                                   final MediationListener listener,
                                                   final MediationLogger logger) throws InvalidConfigurationException{
        // Callers asking for a standard ad get an exception instead of a null adapter, so they
        // must treat this as a configuration error.
        throw new InvalidConfigurationException("[StandardAd] not supported on [nativex]");
    }

    @Override
    public MediationAdapter buildFullscreenAdAdapter(final Activity activity,
                                                     final AdRequestData adRequestData,
                                                     final MediationListener listener,
                                                     final MediationLogger logger) throws InvalidConfigurationException{
        // Fullscreen requests get no setup of their own; they use the same path as video.
        return build(activity, adRequestData, listener, logger);
    }

    @Override
    public MediationAdapter buildVideoAdAdapter(final Activity activity,
                                                     final AdRequestData adRequestData,
                                                     final MediationListener listener,
                                                     final MediationLogger logger) throws InvalidConfigurationException{
        return build(activity, adRequestData, listener, logger);
    }

    private static MediationAdapter build(final Activity activity,
                                          final AdRequestData adRequestData,
                                          final MediationListener listener,
                                          final MediationLogger logger) throws InvalidConfigurationException{
        // Devices below API 11 are refused here, before any SDK call is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            throw new InvalidConfigurationException("Build.VERSION[" + Build.VERSION.SDK_INT + "] not supported on [nativex]");
        }
        // Only serverParameters is taken from the request; if app_id or placement is missing, the
        // adapter constructor throws.
        return new NativeXMediationAdapter(activity, adRequestData.serverParameters, listener, logger);
    }
}

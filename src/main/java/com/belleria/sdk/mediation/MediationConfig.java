/*
 * Contract a network plugin implements: names() gives its registry keys, available() reports
 * usability in a context, and three builders return standard, fullscreen or video adapters or
 * throw.
 */
package com.belleria.sdk.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public interface MediationConfig {

    boolean available(Context context, MediationLogger logger);

    List<String> names();

    MediationAdapter buildStandardAdAdapter(Activity activity, ViewGroup contentLayout, AdRequestData adRequestData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException;

    MediationAdapter buildFullscreenAdAdapter(Activity activity, AdRequestData adRequestData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException;

    MediationAdapter buildVideoAdAdapter(Activity activity, AdRequestData adRequestData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException;
}

/*
 * Mediation configuration for AdMob. It lists the network ids it handles, reports availability by
 * querying the advertising id, and builds standard, fullscreen or native adapters for each
 * AdRequestData. Every adapter receives MediationArgs from buildRequestOptions. That method merges
 * the server parameters, the configured test-device ids and the user's birthday, gender and
 * location. Local options are fixed for each instance; Builder copies them to make a new instance
 * with more test devices. Video requests always throw InvalidConfigurationException.
 */
package com.privito.sdk.mediation.admob;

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
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AdMobMediation implements MediationConfig {
    /**
     * Holds the configured test-device ids. It is set once in the constructor and read by
     * buildRequestOptions and Builder.
     */
    private final MediationArgs.LocalArgs options;

    private AdMobMediation(MediationArgs.LocalArgs options) {
        this.options = options;
    }

    public AdMobMediation() {
        // Starts from LocalArgs built by a fresh builder to which nothing has been added.
        this(new MediationArgs.LocalArgs.LocalArgsBuilder().build());
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public List<String> names() {
        // Three base ids, each with _p1 and _p2 variants. Only the native ids are accepted by
        // buildNativeAdAdapter; the plain admob ids fall to its default branch there.
        return Arrays.asList("admob", "admob_p1", "admob_p2",
                "admob_ntv_app_inst", "admob_ntv_app_inst_p1", "admob_ntv_app_inst_p2",
                "admob_ntv_cont_ads", "admob_ntv_cont_ads_p1", "admob_ntv_cont_ads_p2");
    }

    @Override
    public boolean available(Context context) {
        try {
            // Any exception from the lookup, including one thrown when this is called on the main
            // thread, yields false.
            return AdvertisingIdClient.getAdvertisingIdInfo(context) != null;
        } catch (Exception ignore) {
            // any failure to query the advertising id means AdMob is not available
            return false;
        }
    }

    @Override
    public StandardMediationAdapter buildStandardAdAdapter(Activity activity, ViewGroup parent, AdRequestData adRequestData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException {
        // The standard adapter receives the banner size and the parent view rather than the
        // activity.
        return new AdMobStandardMediationAdapter(buildRequestOptions(adRequestData), adRequestData.bannerSize, parent, listener, logger);
    }

    @Override
    public FullscreenMediationAdapter buildFullscreenAdAdapter(Activity activity, AdRequestData adRequestData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException {
        return new AdMobInterstitialMediationAdapter(buildRequestOptions(adRequestData), activity, listener, logger);
    }

    @Override
    public VideoMediationAdapter buildVideoAdAdapter(Activity activity, AdRequestData adRequestData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException {
        throw new InvalidConfigurationException("[VideoAd] not supported on [admob]");
    }

    @Override
    public NativeMediationAdapter buildNativeAdAdapter(Activity activity, String adNetworkId, AdRequestData adRequestData, String adAttributionText, ImpressionTrackerOptions impressionTrackerOptions, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException {
        final MediationArgs options = buildRequestOptions(adRequestData);
        final AdMobNativeMediationAdapter adapter;
        // Selects the adapter class by id family, with each _p1 and _p2 variant mapped to its base
        // class. Any other id throws; for example, "admob_p1" reaches the default branch.
        switch (adNetworkId) {
            case "admob_ntv_app_inst":
            case "admob_ntv_app_inst_p1":
            case "admob_ntv_app_inst_p2":
                adapter = new AdMobAppInstallNativeMediationAdapter(options, activity, adAttributionText, impressionTrackerOptions, listener, logger);
                break;
            case "admob_ntv_cont_ads":
            case "admob_ntv_cont_ads_p1":
            case "admob_ntv_cont_ads_p2":
                adapter = new AdMobContentNativeMediationAdapter(options, activity, adAttributionText, impressionTrackerOptions, listener, logger);
                break;
            default:
                throw new InvalidConfigurationException("[" + adNetworkId + "] not supported on [admob]");
        }
        return adapter;
    }

    private MediationArgs buildRequestOptions(AdRequestData adRequestData) throws InvalidConfigurationException {
        final MediationArgs.MediationArgsBuilder argsBuilder = new MediationArgs.MediationArgsBuilder()
                .setServerArgs(new MediationArgs.ServerArgs.ServerArgsBuilder(adRequestData.serverParameters));

        // local is built only to read its test-device ids. These are serialized under
        // testDeviceIds as a JSON array string; for example, ids A and B become ["A","B"]. The
        // returned args rebuild LocalArgs from that map with the same birthday, gender and
        // location.
        MediationArgs.LocalArgs local = new MediationArgs.LocalArgs.LocalArgsBuilder(options)
                .setBirthday(adRequestData.userProfile.birthday)
                .setGender(adRequestData.userProfile.gender)
                .setLocation(adRequestData.location)
                .build();

        Map<String, String> map = new HashMap<>();
        map.put("testDeviceIds", new JSONArray(local.testDeviceIds).toString());

        return argsBuilder.setLocalArgs(new MediationArgs.LocalArgs.LocalArgsBuilder(map)
                .setBirthday(adRequestData.userProfile.birthday)
                .setGender(adRequestData.userProfile.gender)
                .setLocation(adRequestData.location)).build();
    }

    /**
     * Builder(origin) starts from a copy of the origin's options. The no-argument form creates its
     * options builder lazily, in whichever of addTestDevice or build runs first.
     */
    public static class Builder {
        private MediationArgs.LocalArgs.LocalArgsBuilder optionsBuilder;

        public Builder(AdMobMediation origin) {
            optionsBuilder = new MediationArgs.LocalArgs.LocalArgsBuilder(origin.options);
        }

        public Builder() { }

        public Builder addTestDevice(String deviceID) {
            if (optionsBuilder == null) {
                optionsBuilder = new MediationArgs.LocalArgs.LocalArgsBuilder();
            }
            // Adds one id per call and returns this for chaining; repeated ids are passed on
            // exactly as given.
            optionsBuilder.addTestDeviceId(deviceID);
            return this;
        }

        public AdMobMediation build() {
            // Covers a build with no test devices added after the no-argument constructor.
            if (optionsBuilder == null) {
                optionsBuilder = new MediationArgs.LocalArgs.LocalArgsBuilder();
            }
            return new AdMobMediation(optionsBuilder.build());
        }
    }
}

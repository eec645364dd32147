/*
 * Registers AdMob with the mediation layer. It reports whether Play services make the network
 * usable and which names it answers to, and it builds banner and interstitial adapters while
 * rejecting video. Test device ids are the only settings held on the configuration itself, kept in
 * an immutable LocalArgs and extended through the Builder, which copies an existing configuration
 * when created via newBuilder. For each placement, buildArgs merges those ids with the placement's
 * server parameters, user profile and location into an Args, and that Args drives both adapters.
 */
package com.belleria.sdk.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.belleria.sdk.mediation.AdRequestData;
import com.belleria.sdk.mediation.InvalidConfigurationException;
import com.belleria.sdk.mediation.MediationAdapter;
import com.belleria.sdk.mediation.MediationConfig;
import com.belleria.sdk.mediation.MediationListener;
import com.belleria.sdk.mediation.MediationLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class AdMobMediation implements MediationConfig {

    private final Args.LocalArgs localArgs;

    public static class Builder {
        private Args.LocalArgs.Builder localArgs;

        /**
         * Copies the origin's test device ids into a fresh set, so devices added here leave the
         * origin configuration unchanged.
         */
        public Builder(AdMobMediation origin) {
            localArgs = new Args.LocalArgs.Builder(origin.localArgs);
        }

        public Builder() {
        }


        public Builder addTestDevice(final String testDeviceId) {
            // The builder is created lazily, so the no-argument Builder works without an origin.
            if (localArgs == null) {
                localArgs = new Args.LocalArgs.Builder();
            }
            localArgs.addTestDevice(testDeviceId);
            return this;
        }


        public AdMobMediation build() {
            if (localArgs == null) {
                localArgs = new Args.LocalArgs.Builder();
            }
            return new AdMobMediation(localArgs.build());
        }
    }


    public AdMobMediation() {
        this(new Args.LocalArgs.Builder().build());
    }

    private AdMobMediation(final Args.LocalArgs localArgs) {
        this.localArgs = localArgs;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean available(Context context, MediationLogger logger) {
        // An install that still needs a version update also counts as available.
        return GooglePlayUtils.isGooglePlayServicesAvailable(context, logger);
    }

    @Override
    public List<String> names() {
        // names().get(0) serves as the display name in error messages, so "admob" must stay first.
        return Arrays.asList("admob", "admob_p1", "admob_p2");
    }

    @Override
    public MediationAdapter buildStandardAdAdapter(Activity activity, ViewGroup container, AdRequestData mediationPlacementData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException {
        // The placement's banner size picks the AdSize inside the adapter; any adunitid problem
        // surfaces from buildArgs before the adapter exists.
        return new AdMobStandardMediationAdapter(buildArgs(mediationPlacementData), mediationPlacementData.bannerSize, container, listener, logger);
    }

    @Override
    public MediationAdapter buildFullscreenAdAdapter(Activity activity, AdRequestData mediationPlacementData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException {
        return new AdMobInterstitialMediationAdapter(buildArgs(mediationPlacementData), activity, listener, logger);
    }

    @Override
    public MediationAdapter buildVideoAdAdapter(Activity activity, AdRequestData mediationPlacementData, MediationListener listener, MediationLogger logger) throws InvalidConfigurationException {
        // Always throws, so any video placement for these names fails when its adapter is built.
        throw new InvalidConfigurationException(String.format("[VideoAd] not supported on [%s]", names().get(0)));
    }

    /**
     * Throws InvalidConfigurationException when the server parameters lack a non-empty "adunitid"
     * value, because args.build() builds ServerArgs.
     */
    private Args buildArgs(AdRequestData mediationPlacementData) throws InvalidConfigurationException {
        final Map<String, String> serverParameters = mediationPlacementData.serverParameters;
        Args.Builder args = new Args.Builder();
        args.setServerArgs(new Args.ServerArgs.Builder(serverParameters));
        // Merges the configured test devices with the placement's birthday, gender and location;
        // below, only testDeviceIds is read from this result.
        Args.LocalArgs localArgs = new Args.LocalArgs.Builder(this.localArgs)
                .setBirthday(mediationPlacementData.userProfile.birthday)
                .setGender(mediationPlacementData.userProfile.gender)
                .setLocation(mediationPlacementData.location).build();
        Map<String, String> temp = new HashMap<String, String>();
        Set<String> testDeviceIds = localArgs.testDeviceIds;

        // The ids are serialized as a JSON array string under "testDeviceIds", the form the
        // map-based LocalArgs.Builder parses back; a set {A, B} becomes ["A","B"] in set order,
        // and an empty set becomes "[]", which parses back to an empty set.
        JSONArray jsonArray = new JSONArray(testDeviceIds);
        temp.put("testDeviceIds", jsonArray.toString());
        // Profile values are set again because the map-based builder restores only the test device
        // ids.
        args.setLocalArgs(new Args.LocalArgs.Builder(temp)
                .setBirthday(mediationPlacementData.userProfile.birthday)
                .setGender(mediationPlacementData.userProfile.gender)
                .setLocation(mediationPlacementData.location));
        return args.build();

    }
}

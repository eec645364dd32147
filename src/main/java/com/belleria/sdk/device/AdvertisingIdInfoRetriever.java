/*
 * Reads the Google Play Services advertising ID and limit-ad-tracking flag through jOOR
 * reflection, so no direct reference to those classes is compiled in. obtainInfo computes an Info
 * at most once per instance under double-checked locking. Both public getters read that Info and
 * fall back to null or false when the lookup failed or Play Services reported another status.
 */
package com.belleria.sdk.device;

import android.content.Context;

import org.joor.Reflect;
import org.joor.ReflectException;

public final class AdvertisingIdInfoRetriever {

    private final Context context;
    private Info info;

    public AdvertisingIdInfoRetriever(Context context) {
        // Keeps the application context so the retriever does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public final String getAdvertisingId() {
        Info info = obtainInfo();
        // Null both when reflection failed and when Play Services returned a status other than 0
        // or 2.
        return info != null ? (info.isAvailable ? info.advertisingId : null) : null;
    }

    public final boolean isLimitAdTrackingEnabled() {
        Info info = obtainInfo();
        // False unless the lookup succeeded and the flag is non-null.
        return info != null ? (info.isAvailable && info.isLimitAdTrackingEnabled != null
                ? info.isLimitAdTrackingEnabled.booleanValue()
                : false) : false;
    }

    private Info obtainInfo() {
        // Google Play Services
        if (info == null) {
            synchronized (this) {
                if (info == null) {
                    try {
                        Integer result = Reflect.on("com.google.android.gms.common.GooglePlayServicesUtil")
                                .call("isGooglePlayServicesAvailable", context).get();
                        // 0: success, 2: service version update required
                        if (result == 0
                                || result == 2) {
                            // Google Play Services available
                            Object adInfo = Reflect.on("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                                    .call("getAdvertisingIdInfo", context).get();
                            boolean isLimitAdTrackingEnabled = Reflect.on(adInfo)
                                    .call("isLimitAdTrackingEnabled").get();
                            String advertisingId = Reflect.on(adInfo).call("getId").get();
                            info = new Info(isLimitAdTrackingEnabled, advertisingId);
                        } else {
                            info = new Info();
                        }
                    } catch (ReflectException ignored) {
                    }
                }
            }
        }
        return info;
    }

    /**
     * isAvailable tells a successful lookup apart from a Play Services status other than 0 or 2.
     */
    private static final class Info {
        public final boolean isAvailable;
        public final Boolean isLimitAdTrackingEnabled;
        public final String advertisingId;

        private Info() {
            this.isAvailable = false;
            this.isLimitAdTrackingEnabled = null;
            this.advertisingId = null;
        }

        private Info(boolean isLimitAdTrackingEnabled, String advertisingId) {
            this.isAvailable = true;
            this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
            this.advertisingId = advertisingId;
        }
    }
}

/*
 * Static helpers that check for Google Play services and read the advertising-id info. The
 * availability check comes first: both id helpers call it and return their default, null or false,
 * when the context is null, the services are unavailable, or the id lookup throws or returns null.
 */
package com.belleria.sdk.mediation.admob;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.belleria.sdk.mediation.MediationLogger;

public class GooglePlayUtils {

    private GooglePlayUtils() {

    }

    public static boolean isGooglePlayServicesAvailable(Context context, MediationLogger logger) {
        boolean result = false;
        if (context != null) {

            int connectionResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            logger.debug("GooglePlayServices ConnectionResult: " + connectionResult);
            // An outdated install that needs a version update also passes; every other result, and
            // a null context, gives false.
            if (connectionResult == ConnectionResult.SUCCESS
                    || connectionResult == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                result = true;
            }
        }
        return result;
    }

    public static String getAdvertisingId(Context context, MediationLogger logger) {
        if (isGooglePlayServicesAvailable(context, logger)) {
            try {
                // This lookup blocks and throws when called on the main thread; any exception is
                // caught and logged, and the method then returns null.
                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (idInfo != null) {
                    return idInfo.getId();
                }
            } catch (Exception e) {
                logger.debug("Google play services unavailable.");
            }
        }
        return null;
    }

    public static boolean isDoNotTrackEnabled(Context context, MediationLogger logger) {
        boolean result = false;
        if (context != null) {
            if (isGooglePlayServicesAvailable(context, logger)) {
                try {
                    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (idInfo != null) {
                        // Reports the user's limit-ad-tracking setting; any failure leaves the
                        // result false.
                        result = idInfo.isLimitAdTrackingEnabled();
                    }
                } catch (Exception e) {
                    logger.debug("Google play services unavailable.");
                }
            }
        }
        return result;
    }
}

/*
 * Static helpers for Google Play services: an availability check, plus two readers of the
 * advertising ID info that fall back to null or false. Both readers run the availability check
 * first and catch any exception from AdvertisingIdClient, logging it at debug level.
 */
package com.belleria.sdk.mediation.chartboost;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.belleria.sdk.mediation.MediationLogger;

public class GooglePlayUtils {

	private GooglePlayUtils() {
		// do nothin'
	}

	public static boolean isGooglePlayServicesAvailable(Context context, MediationLogger mediationLogger) {
		if (context != null) {
			int connectionResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
			mediationLogger.debug("GooglePlayServices ConnectionResult: " + connectionResult);
			// SERVICE_VERSION_UPDATE_REQUIRED also counts as available, so an outdated but
			// installed services package passes.
			return connectionResult == ConnectionResult.SUCCESS || connectionResult == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
		}
		// A null context returns false without logging anything.
		return false;
	}

	public static String getAdvertisingId(Context context, MediationLogger mediationLogger) {
		String advertisingId = null;
		if (isGooglePlayServicesAvailable(context, mediationLogger)) {
			try {
				// AdvertisingIdClient.getAdvertisingIdInfo blocks and throws if called on the main
				// thread; the catch below turns that into a null result.
				AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
				if (advertisingIdInfo != null) {
					advertisingId = advertisingIdInfo.getId();
				}
			} catch (Exception e) {
				mediationLogger.debug("Google play services unavailable.");
			}
		}
		// Null when services are unavailable, the lookup fails, or no info is returned.
		return advertisingId;
	}

	public static boolean isDoNotTrackEnabled(Context context, MediationLogger mediationLogger) {
		boolean isDoNotTrackEnabled = false;
		if (context != null && isGooglePlayServicesAvailable(context, mediationLogger)) {
			try {
				AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
				if (advertisingIdInfo != null) {
					// Stays false unless the info is read successfully and limit-ad-tracking is
					// on.
					isDoNotTrackEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
				}
			} catch (Exception e) {
				mediationLogger.debug("Google play services unavailable.");
			}
		}
		return isDoNotTrackEnabled;
	}
}

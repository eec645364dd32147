/*
 * Helpers for Google Play services: an availability check that treats a required service update as
 * still usable, and an advertising id lookup that requires that check to pass first, then logs the
 * lookup failures it catches and returns null instead of throwing them.
 */
package com.cm.purchase.check;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

/** Provides handy methods for API*/
final class PurchaseCheckUtil {

	/** Check Google Play availability */
	public static boolean isGooglePlayAvailable(Context context) {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// Only SUCCESS and SERVICE_VERSION_UPDATE_REQUIRED count as available; any other status,
		// such as missing or disabled services, returns false.
		switch (resultCode) {
			case ConnectionResult.SUCCESS:
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Retrieves the Google advertising id, or null if it could not be obtained
	 */
	public static String getAdvertisingId(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("Argument can not be null");
		}
		if (!isGooglePlayAvailable(context)) {
			throw new IllegalStateException("Google Play services are required");
		}

		AdvertisingIdClient.Info adInfo = null;
		// Each caught failure is logged as a warning and leaves adInfo null, so the method returns
		// null rather than propagating the exception.
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
		} catch (IOException e) {
			Logger.logWarn("IOException", e);
		} catch (GooglePlayServicesNotAvailableException e) {
			Logger.logWarn("GooglePlayServicesNotAvailableException", e);
		} catch (GooglePlayServicesRepairableException e) {
			Logger.logWarn("GooglePlayServicesRepairableException", e);
		} catch (IllegalStateException e) {
			Logger.logWarn("IllegalStateException", e);
		}
		if (adInfo == null) {
			return null;
		}
		String googleAdId = adInfo.getId();

		Logger.logDebug("GAID " + googleAdId);
		return googleAdId;
	}
}

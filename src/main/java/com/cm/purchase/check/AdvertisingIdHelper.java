/*
 * Reads the device's advertising ID through Google Play services, first checking that the services
 * are usable on the device. Failures while fetching the ID are logged through PurchaseCheckLogger.
 */
package com.cm.purchase.check;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

final class AdvertisingIdHelper {

    /**
     * SERVICE_VERSION_UPDATE_REQUIRED counts as available along with SUCCESS; every other status,
     * named or not, counts as unavailable.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        boolean available = false;
        switch (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)) {
        case ConnectionResult.SUCCESS:
            available = true;
            break;
        case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            available = true;
            break;
        case ConnectionResult.SERVICE_DISABLED:
        case ConnectionResult.SERVICE_INVALID:
        case ConnectionResult.SERVICE_MISSING:
        default:
            available = false;
            break;
        }
        return available;
    }

    /**
     * Throws IllegalArgumentException for a null context and IllegalStateException when Play
     * services are unavailable, so callers get a non-exception return only on the success path.
     */
    public static String getAdvertisingId(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Argument can not be null");
        }
        if (isPlayServicesAvailable(context) == true) {
            AdvertisingIdClient.Info info = null;
            // Each checked failure from getAdvertisingIdInfo, plus IllegalStateException, is
            // logged as a warning under the name of its exception type.
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            }
            catch (IOException e) {
                PurchaseCheckLogger.logWarningWithCause("IOException", e);
            }
            catch (GooglePlayServicesNotAvailableException e) {
                PurchaseCheckLogger.logWarningWithCause("GooglePlayServicesNotAvailableException", e);
            }
            catch (GooglePlayServicesRepairableException e) {
                PurchaseCheckLogger.logWarningWithCause("GooglePlayServicesRepairableException", e);
            }
            catch (IllegalStateException e) {
                PurchaseCheckLogger.logWarningWithCause("IllegalStateException", e);
            }
            String gaid = info.getId();
            // The ID itself is written to the debug log.
            PurchaseCheckLogger.logDebug("GAID " + gaid);
            return gaid;
        }
        throw new IllegalStateException("Google Play services are required");
    }

}

/*
 * Looks up the device's advertising ID through Google Play services, first checking that the
 * services are present, and logs the ID at debug level before returning it.
 */
package com.cm.purchase.check;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

final class AdvertisingIdUtil
{
    public static boolean isGooglePlayAvailable( Context context )
    {
        boolean available;
        // Only SUCCESS and SERVICE_VERSION_UPDATE_REQUIRED count as available; every other status
        // yields false.
        switch ( GooglePlayServicesUtil.isGooglePlayServicesAvailable( context ) )
        {
        case ConnectionResult.SUCCESS:
        case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            available = true;
            break;
        default:
            available = false;
            break;
        }
        return available;
    }

    public static String getAdvertisingId( Context context )
    {
        // Both preconditions fail fast with unchecked exceptions before any service call is made.
        if ( context == null )
        {
            throw new IllegalArgumentException( "Argument can not be null" );
        }
        if ( !isGooglePlayAvailable( context ) )
        {
            throw new IllegalStateException( "Google Play services are required" );
        }
        AdvertisingIdClient.Info googleIdInfo = null;
        // Each failure below is logged as a warning and not rethrown, so execution continues on to
        // read googleIdInfo.
        try
        {
            // This call blocks, and the Play services library throws IllegalStateException if it
            // is made on the main thread.
            googleIdInfo = AdvertisingIdClient.getAdvertisingIdInfo( context );
        }
        catch ( IOException e )
        {
            PurchaseCheckLog.warn( "IOException", e );
        }
        catch ( GooglePlayServicesNotAvailableException e )
        {
            PurchaseCheckLog.warn( "GooglePlayServicesNotAvailableException", e );
        }
        catch ( GooglePlayServicesRepairableException e )
        {
            PurchaseCheckLog.warn( "GooglePlayServicesRepairableException", e );
        }
        catch ( IllegalStateException e )
        {
            PurchaseCheckLog.warn( "IllegalStateException", e );
        }
        String gaid = googleIdInfo.getId();
        PurchaseCheckLog.debug( "GAID " + gaid );
        return gaid;
    }
}

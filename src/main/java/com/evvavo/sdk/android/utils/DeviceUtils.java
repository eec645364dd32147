/*
 * Reads device facts for the SDK: a stable identifier, the web view user agent, connection type,
 * screen orientation and size, operator codes and last known location. Readers gated on
 * network-state or location permission check through hasPermission first and return Unknown or
 * null coordinates rather than querying without it. The identifier is kept in default shared
 * preferences and the user agent in a static field, so repeat calls reuse earlier results.
 */
package com.evvavo.sdk.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

// Groups methods that are tasked with retrieving
// different things about the device (such as device id, screen orientation, operator details)
public final class DeviceUtils {
	
	// Enumerates different types of internet access available on the device
	public enum InternetAccessType {
		Wifi,
		Mobile,
		Unknown
	}
	
	// Enumerates possible screen orientations
	public enum ScreenOrientation {
		Landscape,
		Portrait
	}
	
	/**
	 * Filled by the first getUserAgent call and kept for the process lifetime.
	 */
	private static String userAgent = null;
	
	/**
	 * Uses the secure Android ID unless it is null or one of two fixed values; then it reads a
	 * 16-hex-digit ID from default shared preferences, creating and committing one on first need
	 * so later calls return the same value.
	 */
	public static String getDeviceId2(Context context){
	    String deviceId=Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
	    try {
	    	((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	    } catch (RuntimeException ex) {
	    	// no phone-state permission or no telephony service; the result is not used
	    }
	    if(deviceId==null || deviceId.equals("9774d56d682e549c")||deviceId.equals("0000000000000000")){
	    	SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
	    	deviceId=prefs.getString("com.evvavo.sdk.android", null);
	    	if (deviceId==null){
		    	try{
			    	UUID uuid = UUID.randomUUID();
			    	MessageDigest digest=MessageDigest.getInstance("MD5");
			    	String data=uuid.toString();
			    	digest.update(data.getBytes(),0,data.length());
			    	// The 16-byte MD5 digest is printed as 32 zero-padded uppercase hex digits, so
			    	// a leading 0x0A byte still yields 0A, and the first 16 digits, which are the
			    	// first 8 bytes, are kept.
			    	deviceId=String.format("%032X", new BigInteger(1,digest.digest())).substring(0, 16);
		    	}
		    	catch(Exception ex){
		    		Log.d("Ads", "Could not generate pseudo unique id", ex);
		    		// This value is also stored, so later calls read it back from preferences.
		    		deviceId="9774d56d682e549c";
		    	}
		    	prefs.edit().putString("com.evvavo.sdk.android", deviceId).commit();
	    	}
	    	if (Log.isLoggable("Ads", Log.DEBUG)) {
	    		Log.d("Ads", "Unknown Android ID using pseudo unique id:" + deviceId);
	    	}
	    }
	    return deviceId;
	}

	
	private static boolean hasPermission(Context context, String permission) {
		// check if we have permission to access the told information
		return (context.checkCallingOrSelfPermission(permission) == 0);
	}
	
	public static String getUserAgent(Context context) {
		if (userAgent == null) {
			// The WebView exists only to read its default user agent; a WebView must be created on
			// the UI thread.
			userAgent = new WebView(context).getSettings().getUserAgentString();
		}
		return userAgent;
	}
	
	public static InternetAccessType getInternetAccessType(Context context) {
		return hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") 
			? getInternetAccessTypeWithPermission(context) 
			: InternetAccessType.Unknown;
	}
	
	/**
	 * Unknown also covers no active network and any active type other than Wi-Fi or mobile.
	 */
	private static InternetAccessType getInternetAccessTypeWithPermission(Context context) {
			
		InternetAccessType resultConnectionType = InternetAccessType.Unknown;
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		
		if (networkInfo == null){
			return resultConnectionType;
		}
			
		if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			resultConnectionType = InternetAccessType.Wifi;
		} else{ 
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				resultConnectionType = InternetAccessType.Mobile;
			}
		}
		
		return resultConnectionType;
	}
		
	public static ScreenOrientation getScreenOrientation(Context context) {
		// Anything other than landscape, such as undefined, is reported as Portrait.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE 
			? ScreenOrientation.Landscape 
			: ScreenOrientation.Portrait;
	}

	/**
	 * Needs no permission check; mcc and mnc come from the resource configuration, where 0 means
	 * undefined.
	 */
	public static OperatorInfo getOperatorInfo(Context context) {
		OperatorInfo info = new OperatorInfo();
		
		TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		info.operatorName = manager.getNetworkOperatorName();
		
		Configuration cfg = context.getResources().getConfiguration();
		info.mcc = cfg.mcc;
		info.mnc = cfg.mnc;
		
		return info;
	}
	
    /**
     * GPS needs fine permission and the network provider needs coarse permission; with neither, no
     * LocationManager is fetched and both coordinates stay null. Fine only with GPS enabled gives
     * the GPS fix; both permissions with a network fix give network coordinates.
     */
    public static LocationInfo getLocationInfo(Context context)
    {
    	LocationInfo location = new LocationInfo();
    	
    	boolean hasFineAccess = hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");		
		boolean hasCoarceAccess = hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
		LocationManager mgr = (hasFineAccess || hasCoarceAccess) 
			? (LocationManager)context.getSystemService(Context.LOCATION_SERVICE) 
			: null;
		
		Location foundLocation = null;
		
		if (mgr != null) {
			if (hasFineAccess && mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) 
				foundLocation = mgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			
			// Network is queried after GPS, so when it has a fix its result replaces the GPS one.
			if (hasCoarceAccess && mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				Location networkLocation = mgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (networkLocation != null)
					foundLocation = networkLocation;
			}
		}
		
		if (foundLocation != null) {
			location.latitude = foundLocation.getLatitude();
			location.longitude = foundLocation.getLongitude();
    	}
		
    	return location;
    }

	/**
	 * Display width and height follow rotation, so their minimum is the same either way: 480x800
	 * or 800x480 gives 480.
	 */
	public static int getScreenMinSize(Context context) {
		int minSize = Math.min(getScreenWidth(context), getScreenHeight(context));
		return minSize;
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		return height;
	}
}

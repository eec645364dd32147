/*
 * Collects device facts in two shapes. getStaticData builds a StaticDeviceData once per process,
 * holding the user agent, display size, locale country and language, and a device ID. It caches
 * that object in a volatile field under double-checked locking on the class. getDynamicData builds
 * a new DynamicDeviceData on every call, holding the last known location, connection type, screen
 * orientation and mobile operator, all read through permission checks and system services of the
 * passed context.
 */
package com.belleria.sdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.webkit.WebView;

import com.belleria.sdk.network.MobileNetworkOperatorParams;
import com.belleria.sdk.network.VisitorDetectedLocation;
import com.belleria.sdk.utils.BelleriaLogger;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * Assigned only after the object is fully filled, so readers outside the lock never see a
     * half-built one.
     */
    private static volatile StaticDeviceData staticData;

    /**
     * Matches exactly two ASCII letters, e.g. "US" or "en"; empty strings and three-letter codes
     * fail.
     */
    private static final Pattern COUNTRY_ENG_2CHARS_PATTERN = Pattern.compile("[A-Za-z]{2}");

    private static boolean hasPermission(Context context, String permission) {
        return (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) ? true : false;
    }

    private static String useragent = "";

    /**
     * A WebView has to be created on the main thread, so the lookup is posted there and the
     * calling thread waits on a latch for up to 3 seconds.
     */
    private static String getUserAgent(final Context context) {
        final CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                useragent = new WebView(context).getSettings().getUserAgentString();
                latch.countDown();
            }
        });
        try {
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            BelleriaLogger.error(e.getMessage());
        }
        // On timeout or interrupt this returns whatever the field held before, and a late
        // main-thread run can still overwrite it afterwards.
        return useragent;
    }

    @SuppressLint("MissingPermission")
    public static Location getLocation(Context context) {
        Location location = null;
        boolean isAccessFineLocation = (hasPermission(context, "android.permission.ACCESS_FINE_LOCATION"));
        boolean isAccessCoarseLocation = (hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION"));
        if (isAccessFineLocation || isAccessCoarseLocation) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                // GPS wins when fine permission is granted and that provider is on. The network
                // provider is tried only with coarse permission, so fine-only with GPS off yields
                // null.
                if (isAccessFineLocation && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                } else if (isAccessCoarseLocation && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        }
        return location;
    }

    public static int getDisplayWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static int getDisplayHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public static StaticDeviceData getStaticData(Context context) {

        if (staticData == null) {
            synchronized (DeviceUtils.class) {
                if (staticData == null) {

                    StaticDeviceData newStaticData = new StaticDeviceData();
                    // This can block up to 3 seconds while the class lock is held, so concurrent
                    // first callers wait as well.
                    newStaticData.setUserAgent(getUserAgent(context));
                    newStaticData.setWidth(getDisplayWidth(context));
                    newStaticData.setHeight(getDisplayHeight(context));

                    Configuration config = context.getResources().getConfiguration();
                    if (config != null) {
                        if (config.locale != null) {
                            String country = config.locale.getCountry();
                            // Locale parts that are not exactly two letters are left unset.
                            if (isEngCharOnly(country)) {
                                newStaticData.setCountry(country);
                            }
                            String language = config.locale.getLanguage();
                            if (isEngCharOnly(language)) {
                                newStaticData.setLanguage(language);
                            }
                        }
                    }

                    String deviceId;
                    if (context != null) {
                        AdvertisingIdInfoRetriever advertisingIdInfoRetriever = new AdvertisingIdInfoRetriever(context);
                        deviceId = advertisingIdInfoRetriever.getAdvertisingId();
                        // Without an advertising ID, a random UUID is generated once and stored
                        // under a fixed preference key, so the same ID is reused across launches.
                        if (deviceId == null) {
                            // fall back to a generated id persisted in the preferences
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                            deviceId = prefs.getString("com.belleria.sdk.android", null);
                            if (deviceId == null) {
                                deviceId = UUID.randomUUID().toString();
                                prefs.edit().putString("com.belleria.sdk.android", deviceId).apply();
                            }
                        }
                    } else {
                        deviceId = UUID.randomUUID().toString();
                    }
                    newStaticData.setDeviceId(deviceId);
                    // Published last so the volatile read sees a complete object.
                    staticData = newStaticData;
                }
            }
        }
        return staticData;
    }

    public static DynamicDeviceData getDynamicData(Context context) {
        DynamicDeviceData data = new DynamicDeviceData();

        VisitorDetectedLocation detectedLocation = new VisitorDetectedLocation();
        Location location = getLocation(context);
        // With no location, the detected-location object is still attached, with lat and lon left
        // unset.
        if (location != null) {
            detectedLocation.lat = location.getLatitude();
            detectedLocation.lon = location.getLongitude();
        }
        data.setVisitorDetectedLocation(detectedLocation);

        InternetAccessType internetAccessType = InternetAccessType.UNKNOWN;

        // Without ACCESS_NETWORK_STATE the type stays UNKNOWN; active networks other than Wi-Fi or
        // mobile also stay UNKNOWN.
        if (hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    internetAccessType = InternetAccessType.WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Maps the radio technology to a generation, e.g. HSPAP counts as 3G and LTE
                    // as 4G; unlisted types fall to UNKNOWN.
                    switch ((((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType())) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            internetAccessType = InternetAccessType.MOBILE_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            internetAccessType = InternetAccessType.MOBILE_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            internetAccessType = InternetAccessType.MOBILE_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        default:
                            internetAccessType = InternetAccessType.UNKNOWN;
                    }
                }
            }
        }
        data.setInternetAccessType(internetAccessType);

        Configuration configuration = context.getResources().getConfiguration();
        // Any orientation other than landscape or portrait becomes UNKNOWN.
        ScreenOrientation screenOrientation = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ScreenOrientation.LANDSCAPE
                : configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                ? ScreenOrientation.PORTRAIT
                : ScreenOrientation.UNKNOWN;
        data.setScreenOrientation(screenOrientation);

        MobileNetworkOperatorParams mobileNetworkOperatorParams = new MobileNetworkOperatorParams();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mobileNetworkOperatorParams.name = telephonyManager.getNetworkOperatorName();
        String networkOperatorString = telephonyManager.getNetworkOperator();
        // The operator string is MCC followed by MNC, e.g. "25001" splits into mcc "250" and mnc
        // "01". When it is empty, mcc and mnc stay unset while name is still filled.
        if (!networkOperatorString.isEmpty()) {
            mobileNetworkOperatorParams.mcc = networkOperatorString.substring(0, 3);
            mobileNetworkOperatorParams.mnc = networkOperatorString.substring(3);
        }
        data.setMobileNetworkOperatorParams(mobileNetworkOperatorParams);
        return data;
    }

    private static boolean isEngCharOnly(String testedFild) {
        return testedFild != null && COUNTRY_ENG_2CHARS_PATTERN.matcher(testedFild).matches();
    }

    public enum InternetAccessType {
        WIFI,
        MOBILE_2G,
        MOBILE_3G,
        MOBILE_4G,
        UNKNOWN,
    }

    public enum ScreenOrientation {
        LANDSCAPE,
        PORTRAIT,
        UNKNOWN,
    }
}

/*
 * Static helpers for an Android activity: a view ID generator, device and locale lookups, and an
 * onCreate step that publishes device, package, manifest metadata and intent data as JVM system
 * properties for the rest of the game. onCreate drives the flow, calling isDebugMode,
 * getCountryCode and getLocaleCode and writing each result through
 * GdxGameSettings.writeSystemProperty or System.setProperty. The ID counter is the only mutable
 * state shared between calls, and it is updated atomically.
 */
package lorvario.common.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.w;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import lorvario.common.gdx.GdxGameSettings;
import lorvario.util.lang.StringHelper;
import lorvario.util.log.AndroidReflectionLog;

public class AndroidHelper
{
    private static final String TAG = "AndroidHelper";

    /**
     * Next view ID to hand out; starts at 1 and stays within 1 to 0x00FFFFFF.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    private static w helper;

    /**
     * Lock-free: reads the counter, computes the successor and retries if another thread changed
     * it in between, so each caller gets a distinct value until the range wraps. At 0x00FFFFFF the
     * call returns 0x00FFFFFF and stores 1, so 0 is never returned.
     */
    public static int generateViewId ()
    {
        for (;;)
        {
            final int result = sNextGeneratedId.get();
            // keep generated IDs within the lower 24 bits
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF)
                newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue))
                return result;
        }
    }

    /**
     * Tries three sources in order: the telephony device ID, then Build.SERIAL on SDK 9 or later,
     * then the secure ANDROID_ID setting. It can still return null if all three yield null.
     */
    public static String getAndroidDeviceId (Context context)
    {
        String androidDeviceId = getAndroidIdAsIMEI(context);
        if (androidDeviceId == null && Build.VERSION.SDK_INT >= 9)
        {
            androidDeviceId = Build.SERIAL;
        }
        if (androidDeviceId == null)
        {
            androidDeviceId = getSecureAndroidId(context);
        }
        return androidDeviceId;
    }

    public static String getAndroidIdAsIMEI (Context context)
    {
        TelephonyManager tManager = (TelephonyManager)context.getSystemService(
            Context.TELEPHONY_SERVICE);
        // Null when the device exposes no telephony service.
        return tManager != null ? tManager.getDeviceId() : null;
    }

    private static String getCountryCode (Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Prefers the network country ISO code, upper-cased. With no telephony service or an empty
        // code it falls back to the country of the configured locale.
        if (telephonyManager != null && !StringHelper.isEmpty(telephonyManager.getNetworkCountryIso()))
            return telephonyManager.getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
        else
            return getLocaleCode(context);
    }

    public static String getLanguageLocale ()
    {
        // Only these ten languages are recognised. For example, a default language of de returns
        // DE, while it matches none and returns EN.
        final String[] languageLocaleCodes = new String[] { "EN", "DE", "ES", "FR", "RU", "NL", "PL", "PT", "KO", "JA" };
        final String systemLocaleCode = Locale.getDefault().getLanguage();
        for (String localeCode : languageLocaleCodes)
        {
            if (systemLocaleCode.equalsIgnoreCase(localeCode))
                return localeCode;
        }
        return "EN"; // default localeCode
    }

    private static String getLocaleCode (Context context)
    {
        return context.getApplicationContext().getResources().getConfiguration().locale.getCountry().toUpperCase(Locale.ENGLISH);
    }

    public static String getSecureAndroidId (Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isDebugMode (Context context)
    {
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = context.getPackageManager().getPackageInfo(
                context.getApplicationContext().getPackageName(),
                16384
            );
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
        // False both when the package lookup fails (logged above) and when the FLAG_DEBUGGABLE bit
        // is clear in the application flags.
        return packageInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void onCreate (Activity activity, Bundle savedInstanceState)
    {
        // Logging is set up first, then the context class loader is pointed at the activity's
        // loader, so later lookups through Thread.getContextClassLoader see the application's
        // classes.
        AndroidReflectionLog.init();
        Thread.currentThread().setContextClassLoader(activity.getClass().getClassLoader());
        GdxGameSettings.writeSystemProperty("debug", String.valueOf(isDebugMode(activity)));

        PackageManager packageManager = activity.getPackageManager();
        try
        {
            String packageName = activity.getApplicationContext().getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null)
            {
                for (String key : metaData.keySet())
                {
                    Object value = metaData.get(key);
                    if (value != null)
                    {
                        String stringValue = value.toString();
                        // Manifest values with an id: prefix lose it, so id:12345 becomes 12345
                        // before being stored as a system property under the metadata key.
                        if (stringValue != null && stringValue.startsWith("id:"))
                            stringValue = stringValue.substring("id:".length());
                        System.setProperty(key, stringValue);
                    }
                }
            }
            // A NameNotFoundException here or in the metadata lookup above skips every property
            // write that follows, including country, version, device and intent extras.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            GdxGameSettings.writeSystemProperty("countryCode", getCountryCode(activity));
            GdxGameSettings.writeSystemProperty("localeCode", getLocaleCode(activity));

            GdxGameSettings.writeSystemProperty("packageName", packageName);
            GdxGameSettings.writeSystemProperty("versionCode", String.valueOf(packageInfo.versionCode));
            GdxGameSettings.writeSystemProperty("versionName", String.valueOf(packageInfo.versionName));

            GdxGameSettings.writeSystemProperty("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
            GdxGameSettings.writeSystemProperty("deviceSoftware", String.valueOf(Build.VERSION.SDK_INT));

            // Intent extras are copied into a HashMap stored as a non-string object in System
            // properties under INTENT_EXTRAS, so Properties.getProperty returns null for it and
            // readers have to use get.
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null)
            {
                HashMap<String, Object> intentExtras = new HashMap<String, Object>(extras.size());
                for (String key : extras.keySet())
                {
                    intentExtras.put(key, extras.get(key));
                }
                System.getProperties().put("INTENT_EXTRAS", intentExtras);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void openFile (Activity activity, String uri)
    {
        // Created for each call from the activity passed in. An activity that is not an
        // AndroidApplication throws instead.
        final w fileHelper;
        {
            if (activity instanceof AndroidApplication)
                fileHelper = new w((AndroidApplication)activity);
            else
                throw new IllegalArgumentException("Cannot work without AndroidApplication instance");
        }
        fileHelper.a(uri);
    }

}

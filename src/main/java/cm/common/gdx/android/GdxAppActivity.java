/*
 * Extends the libGDX Android application. On creation, it publishes the app's manifest meta-data,
 * debug flag, locale, package version and device details as Java system properties. It then adds
 * any launch intent extras that do not override an existing property. Start, stop, pause and
 * resume are passed to the registered lifecycle listeners after the base class has handled them,
 * while result and destroy callbacks reach no listener. Window focus changes lock or resume sounds
 * through the audio service from AppCore, and an IllegalStateException there rebuilds the libGDX
 * audio backend from the stored configuration.
 */
package cm.common.gdx.android;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cm.common.gdx.api.audio.AudioApi;
import cm.common.gdx.app.AppCore;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.Locale;

/**
 * Activity that publishes application and device information as system properties
 * and forwards its life cycle callbacks to {@link AppLifecycleListener}s.
 * */
public class GdxAppActivity extends AndroidApplication {

    /**
     * Configuration passed to initialize; onWindowFocusChanged reads its disableAudio flag and
     * reuses it to build a replacement audio backend.
     */
    protected com.badlogic.gdx.backends.android.AndroidApplicationConfiguration graphics;

    /** @see GdxAppActivity#listeners() */
    protected Array<AppLifecycleListener> lifecycleListeners = new Array<>(AppLifecycleListener.class);

    /**
     * Returns whether this App is flagged as debuggable.
     */
    private static boolean isDebuggable(Context context) {
        // Starts as null so that a failed package lookup yields false instead of an exception.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // True only when the package was found and FLAG_DEBUGGABLE is set in its application
        // flags.
        return packageInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Return the current device's ID.
     * <p/>
     * Note: {@link android.Manifest.permission#READ_PHONE_STATE} permission is required
     *
     * @param context interface to global information about an application environment
     * @return {@link android.telephony.TelephonyManager#getDeviceId() TelephonyManager#getDeviceId()},
     * or an empty String if no telephony service or device id is available
     */
    private static String getDeviceId(Context context) {
        final TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyMgr != null) {
            // A null telephony id maps to an empty string, so callers can test for emptiness
            // without a null check.
            return telephonyMgr.getDeviceId() == null ? "" : telephonyMgr.getDeviceId();
        }

        return "";
    }

    private static boolean hasPhoneStatePermission(Context context) {
        // Checks the caller or this app for READ_PHONE_STATE; onCreate uses the result to choose
        // between the telephony id and the build serial.
        return context.checkCallingOrSelfPermission(permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Returns listeners that need to be updated once some callback method will be invoke. */
    public final Array<AppLifecycleListener> listeners() {
        return lifecycleListeners;
    }

    @Override
    public final void initialize(final com.badlogic.gdx.ApplicationListener config, com.badlogic.gdx.backends.android.AndroidApplicationConfiguration graphics) {
        // Stores the configuration before delegating so the focus handler can read it later; the
        // method is final so subclasses cannot skip this step.
        this.graphics = graphics;
        super.initialize(config, this.graphics);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // listeners are not notified of this callback
        for (AppLifecycleListener listener: lifecycleListeners) {
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this activity's class loader the thread's context loader, so lookups through the
        // context class loader see the application's classes.
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

        final Context appContext = getApplicationContext();
        PackageManager manager;
        String packageName;
        ApplicationInfo info;
        Bundle metaData;
        try {
            manager = getPackageManager();
            packageName = appContext.getPackageName();
            // GET_META_DATA is needed for info.metaData to be filled in.
            info = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metaData = info.metaData;

            if (metaData != null) {
                for (final String key: metaData.keySet()) {
                    // Each value is turned into text with String.valueOf, so an integer entry 3 is
                    // stored as "3".
                    System.setProperty(key, String.valueOf(metaData.get(key)));
                }
            }

            PackageInfo packageInfo = null;
            // Flags 0 is enough here because only versionCode and versionName are read below.
            packageInfo = manager.getPackageInfo(packageName, 0);

            System.setProperty("debug", String.valueOf(isDebuggable(this)));

            final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The country comes from the network ISO code when a telephony service exists and
            // reports one, otherwise from the configured locale; for example, network code fr
            // becomes FR.
            System.setProperty("countryCode",
                    (tm != null && !Dumper.isEmpty((CharSequence) tm.getNetworkCountryIso())
                            ? tm.getNetworkCountryIso().toUpperCase(Locale.ENGLISH)
                            : getApplicationContext().getResources().getConfiguration().locale.getCountry().toUpperCase(Locale.ENGLISH)));
            // localeCode holds only the language and localeFullCode the whole locale string, so
            // locale en_US gives EN and EN_US.
            System.setProperty("localeCode", getApplicationContext().getResources().getConfiguration().locale.getLanguage().toUpperCase(Locale.ENGLISH));
            System.setProperty("localeFullCode", getApplicationContext().getResources().getConfiguration().locale.toString().toUpperCase(Locale.ENGLISH));
            System.setProperty("packageName", packageName);

            System.setProperty("versionCode", String.valueOf(packageInfo.versionCode));
            System.setProperty("versionName", String.valueOf(packageInfo.versionName));

            System.setProperty("deviceModel", Build.MANUFACTURER + "_" + Build.MODEL);
            System.setProperty("deviceSoftware", String.valueOf(android.os.Build.VERSION.SDK_INT));

            String deviceId;

            // With the permission, the id is chosen in order: the telephony device id, then the
            // build serial when that id is empty on Gingerbread or later, then the secure
            // ANDROID_ID if the result is still null. Without the permission, the build serial is
            // used directly.
            if (hasPhoneStatePermission(this)) {
                deviceId = getDeviceId(this);

                if (Dumper.isEmpty((CharSequence) deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    deviceId = Build.SERIAL;
                }

                if (deviceId == null) {
                    deviceId = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } else {
                deviceId = Build.SERIAL;
            }

            System.setProperty("deviceId", deviceId);
            // Repeats the telephony lookup instead of reusing deviceId, so deviceIMEI holds the
            // raw telephony id, possibly empty, even when deviceId fell back to another source.
            System.setProperty("deviceIMEI", hasPhoneStatePermission(this) ? getDeviceId(this) : Build.SERIAL);
        } catch (final PackageManager.NameNotFoundException e) {
            // A failed package lookup skips all property setting after it, including the device
            // values, but the intent extras below are still applied.
            e.printStackTrace();
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            final Bundle bundle = getIntent().getExtras();
            for (final String key: bundle.keySet()) {
                // Extras apply only to keys with no property yet, so meta-data and device values
                // take precedence over a launch extra of the same name.
                if (System.getProperty(key) == null) {
                    System.setProperty(key, String.valueOf(bundle.get(key)));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // listeners are not notified of this callback
        for (AppLifecycleListener listener: lifecycleListeners) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listeners are called in list order after the base class has handled the pause.
        for (AppLifecycleListener listener: lifecycleListeners)
            listener.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // super.graphics is the base class's field, hidden in this class by the configuration
        // field of the same name; its view gets input focus back on resume.
        super.graphics.getView().requestFocus();

        for (AppLifecycleListener listener: lifecycleListeners)
            listener.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        for (AppLifecycleListener listener: lifecycleListeners)
            listener.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        for (AppLifecycleListener listener: lifecycleListeners)
            listener.onStop();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);

            // lockSounds is given the focus flag as is, and only gaining focus resumes sounds
            // here.
            if (!isFinishing() && AppCore.services != null) {
                AudioApi audio = AppCore.getService(AudioApi.class);
                audio.lockSounds(hasFocus);
                if (hasFocus)
                    audio.resumeSounds();
            }
        } catch (final IllegalStateException ex) {
            // Unless the activity is finishing or audio is disabled in the stored configuration,
            // the current backend is disposed and replaced by one built from the same
            // configuration, and Gdx.audio is pointed at the replacement.
            if (!isFinishing() && !graphics.disableAudio) {
                audio.dispose();
                audio = new DefaultAndroidAudio(getApplicationContext(), graphics);
                Gdx.audio = audio;
            }
            ex.printStackTrace();
        }
    }
}

/*
 * Assembles the JSON payloads sent with ad requests. `buildRequestJson` gathers the optional user
 * data, the device description (ids, screen, locale, carrier, tracking flag, orientation,
 * connection), optional location, SDK details with the available mediation adapters, and app
 * package details. `buildSizeJson` separately turns a banner size and type into width and height
 * in density-independent units.
 */
package com.privito.sdk.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.privito.sdk.Privito;
import com.privito.sdk.consts.BannerType;
import com.privito.sdk.device.AdvertisingIdProvider;
import com.privito.sdk.device.DeviceInfoCollector;
import com.privito.sdk.device.DynamicDeviceInfo;
import com.privito.sdk.device.StaticDeviceInfo;
import com.privito.sdk.mediation.BannerSize;
import com.privito.sdk.mediation.MediationAdapterRegistry;
import com.privito.sdk.user.UserData;
import com.privito.sdk.user.UserDataStorage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestPayloads {

    public static JSONObject buildSizeJson(final Context context, final BannerSize bannerSize, final BannerType bannerType) throws JSONException {
        // A null banner size returns an empty object.
        final JSONObject size = new JSONObject();
        if (bannerSize != null) {
            // Sizes without a case keep the 320x50 default.
            int width = 320;
            int height = 50;
            switch (bannerSize) {
                case BANNER_SIZE_728x90: {
                    width = 728;
                    height = 90;
                    break;
                }
                case BANNER_SIZE_INTERSTITIAL: {
                    // Screen pixels are divided by density, e.g. 1080 px at density 2.625 gives
                    // 411, truncated toward zero.
                    width = (int) (DeviceInfoCollector.getScreenWidth(context) / context.getResources().getDisplayMetrics().density);
                    height = (int) (DeviceInfoCollector.getScreenHeight(context) / context.getResources().getDisplayMetrics().density);
                }
            }
            // Video always reports the larger side as width, so a 411x731 interstitial is sent as
            // w 731, h 411.
            if (bannerType != null && bannerType == BannerType.VIDEO) {
                size.put("w", width < height ? height : width);
                size.put("h", width < height ? width : height);
            } else {
                size.put("w", width);
                size.put("h", height);
            }
        }
        return size;
    }

    public static JSONObject buildRequestJson(final Context context) throws JSONException {
        final Coordinates coordinates = DeviceInfoCollector.getDynamicDeviceInfo(context).getVisitorLocation();

        final JSONObject json = new JSONObject();

        final UserDataStorage userDataStorage = UserDataStorage.getInstance();
        // The `user` object is included only when some user data is present.
        if (!userDataStorage.getUserData().isEmpty()) {
            json.put("user", buildUserJson());
        }

        final StaticDeviceInfo staticDeviceInfo = DeviceInfoCollector.getStaticDeviceInfo(context);
        final DynamicDeviceInfo dynamicDeviceInfo = DeviceInfoCollector.getDynamicDeviceInfo(context);
        final AdvertisingIdProvider advertisingIdProvider = new AdvertisingIdProvider(context);

        final JSONObject device = new JSONObject();
        device.put("id", staticDeviceInfo.getDeviceId());
        device.put("platform", StaticDeviceInfo.getPlatform());
        device.put("vendor", StaticDeviceInfo.getManufacturer());
        device.put("model", StaticDeviceInfo.getModel());
        device.put("osVersion", StaticDeviceInfo.getOsVersion());
        device.put("userAgent", staticDeviceInfo.getUserAgent());

        final int width = staticDeviceInfo.getScreenWidth();
        final int height = staticDeviceInfo.getScreenHeight();
        final JSONObject screenSizeJson = new JSONObject();
        // The screen is always reported in portrait order, with the smaller side as width;
        // 1920x1080 becomes w 1080, h 1920.
        if (width < height) {
            screenSizeJson.put("w", width);
            screenSizeJson.put("h", height);
        } else {
            screenSizeJson.put("w", height);
            screenSizeJson.put("h", width);
        }
        device.put("screenSize", screenSizeJson);

        final JSONObject localeJson = new JSONObject();
        localeJson.put("country", staticDeviceInfo.getCountry());
        localeJson.put("language", staticDeviceInfo.getLanguage());
        device.put("locale", localeJson);

        final MccMnc mccMnc = dynamicDeviceInfo.getCarrier();
        final JSONObject carrier;
        if (mccMnc == null) {
            // A null carrier removes the `carrier` key instead of writing a JSON null; MCC and MNC
            // are sent as strings.
            carrier = null;
        } else {
            carrier = new JSONObject();
            carrier.put("mcc", String.valueOf(mccMnc.mcc));
            carrier.put("mnc", String.valueOf(mccMnc.mnc));
        }
        device.put("carrier", carrier);

        device.put("limitTracking", advertisingIdProvider.isLimitAdTrackingEnabled());
        device.put("screenOrientation", dynamicDeviceInfo.getScreenOrientation());
        device.put("connectionType", dynamicDeviceInfo.getInternetAccessType());
        json.put("device", device);

        // Location is added only when both latitude and longitude are present.
        if (coordinates != null
                && coordinates.latitude != null
                && coordinates.longitude != null) {
            final JSONObject locationJson = new JSONObject();
            locationJson.put("lat", coordinates.latitude);
            locationJson.put("lon", coordinates.longitude);
            json.put("location", locationJson);
        }

        json.put("sdk", buildSdkJson(context));
        json.put("app", buildAppJson(context));

        return json;
    }

    private static JSONObject buildUserJson() throws JSONException {
        final UserDataStorage userDataStorage = UserDataStorage.getInstance();
        final UserData userData = userDataStorage.getUserData();
        final JSONObject json = new JSONObject();
        // Each field is added only when present, so this object can be empty.
        if (userData.hasBirthday()) {
            final Date date = userData.getBirthday();
            final String format = "yyyy-MM-dd";
            // The birthday is formatted as yyyy-MM-dd with Latin digits, whatever the device's locale.
            json.put("birthday", new SimpleDateFormat(format, Locale.US).format(date));
        }
        if (userData.hasGender()) {
            json.put("gender", userData.getGender());
        }
        if (userData.hasInterests()) {
            final JSONArray interests = new JSONArray();
            for (final String interest : userData.getInterests()) {
                interests.put(interest);
            }
            json.put("interests", interests);
        }
        return json;
    }

    private static JSONObject buildSdkJson(final Context context) throws JSONException {
        final Set<String> clientAdapters = MediationAdapterRegistry.getAvailableAdapters(context);

        final JSONObject sdkJson = new JSONObject();
        // The adapter list is sent only when at least one adapter is available; the SDK version is
        // always sent.
        if (!clientAdapters.isEmpty()) {
            final JSONArray clientAdaptersJsonArray = new JSONArray();
            for (String clientAdapter : clientAdapters) {
                clientAdaptersJsonArray.put(clientAdapter);
            }
            sdkJson.put("clientAdapters", clientAdaptersJsonArray);
        }

        sdkJson.put("version", Privito.sdkVersion());
        return sdkJson;
    }

    private static JSONObject buildAppJson(final Context context) throws JSONException {
        final PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // If the package lookup fails, this returns null and the caller's put leaves the `app`
            // key out.
            return null;
        }

        final JSONObject json = new JSONObject();
        json.put("bundle", packageInfo.packageName);
        json.put("version", packageInfo.versionName);
        return json;
    }
}

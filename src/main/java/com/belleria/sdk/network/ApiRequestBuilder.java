/*
 * Builds the JSON request bodies sent to the ad server. The constructor always fills "inventory"
 * with user, device, location and SDK data. The caller then chains one request-specific method
 * that sets "adPlace" and the extra fields, optionally adds withHandshake, and finally calls build
 * to serialize. Each put is wrapped so that a JSONException is only logged and the affected object
 * is left partly filled, instead of the whole request failing. Every request method writes the
 * same "adPlace" key, so calling two of them on one builder leaves only the last one's value.
 */
package com.belleria.sdk.network;

import android.content.Context;

import com.belleria.sdk.Belleria;
import com.belleria.sdk.banner.BannerConfig;
import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.banner.HandshakeStorage;
import com.belleria.sdk.consts.BannerType;
import com.belleria.sdk.device.AdvertisingIdInfoRetriever;
import com.belleria.sdk.device.DeviceUtils;
import com.belleria.sdk.device.DynamicDeviceData;
import com.belleria.sdk.device.StaticDeviceData;
import com.belleria.sdk.mediation.MediationAdapterRegistry;
import com.belleria.sdk.user.UserData;
import com.belleria.sdk.user.UserDataStorage;
import com.belleria.sdk.utils.BelleriaLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequestBuilder {
    private final Context context;
    private final BannerConfig bannerConfig;

    /**
     * Shared by the whole chain; each builder method adds keys to this same object and returns
     * this.
     */
    private final JSONObject jsonObject;
    public ApiRequestBuilder(Context context, BannerConfig bannerConfig) {
        this.context = context;
        this.bannerConfig = bannerConfig;
        jsonObject = new JSONObject();
        try {
            // Inventory is collected once, here, so its device and user data show the state at
            // construction, not at build time.
            jsonObject.put("inventory", getInventoryObject());
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in inventory object", e);
        }
    }

    public final ApiRequestBuilder withHandshake() {
        try {
            // The "handshake" key is added only when the storage holds a valid handshake for this
            // ad place id; otherwise the key is left out.
            if (HandshakeStorage.getInstance().hasValidHandshake(bannerConfig.getId())) {
                jsonObject.put("handshake", getHandshakeKey());
            }
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in add handshake object", e);
        }
        return this;
    }

    public final ApiRequestBuilder getHandshake() {
        try {
            // Handshake requests send the ad place's type but not its size, while getMediation and
            // getAd send size but not type.
            jsonObject.put("adPlace", getAdPlaceObject(true, false));
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in get handshake object", e);
        }
        return this;
    }

    public final ApiRequestBuilder getMediation() {
        try {
            jsonObject.put("adPlace", getAdPlaceObject(false, true));
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in get handshake object", e);
        }
        return this;
    }

    public final ApiRequestBuilder getReportClientAd(String adNetworkId, String networkResponse, String mediationToken) {
        try {
            // Report requests carry only the ad place id, plus the network id, the adapter status
            // and the token.
            jsonObject.put("adPlace", getAdPlaceObject(false, false));
            jsonObject.put("adNetworkId", adNetworkId);
            jsonObject.put("adapterStatus", networkResponse);
            jsonObject.put("mediationToken", mediationToken);
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in get report client object", e);
        }
        return this;
    }

    public final ApiRequestBuilder getAd(String additionalAdRequestData, String mediationToken) {
        try {
            jsonObject.put("adPlace", getAdPlaceObject(false, true));
            // On Android, JSONObject.put with a null value removes the key, so a null requestData
            // or token is left out of the body instead of being sent as null.
            jsonObject.put("requestData", additionalAdRequestData);
            jsonObject.put("mediationToken", mediationToken);
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in get Ad object", e);
        }
        return this;
    }

    public final ApiRequestBuilder getImpressionClickVideoReport(String adNetworkId, String mediationToken) {
        try {
            jsonObject.put("adPlace", getAdPlaceObject(false, false));
            jsonObject.put("adNetworkId", adNetworkId);
            jsonObject.put("mediationToken", mediationToken);
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in get report client object", e);
        }
        return this;
    }

    /**
     * Produces the compact single-line JSON text of everything put so far.
     */
    public final String build() throws ServerException {
        return jsonObject.toString();
    }

    /**
     * The two flags choose the optional fields; "id" is always written. For example, (true, false)
     * gives {id, type}.
     */
    private JSONObject getAdPlaceObject(boolean appendBannerType, boolean appendBannerSize) {
        JSONObject adPlaceObject = new JSONObject();
        try {
            adPlaceObject.put("id", bannerConfig.getId());
            if (appendBannerType) {
                adPlaceObject.put("type", bannerConfig.getType());
            }
            if (appendBannerSize) {
                adPlaceObject.put("size", getBannerSizeObject());
            }
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in AdPlace object", e);
        }
        return adPlaceObject;
    }

    private JSONObject getBannerSizeObject() {
        JSONObject bannerSizeObject = new JSONObject();

        try {
            // With no config or no size, "size" is sent as an empty object.
            if (bannerConfig != null && bannerConfig.getSize() != null) {

                int width, height;

                switch (bannerConfig.getSize()) {
                    case BANNER_SIZE_728x90:
                        width = 728;
                        height = 90;
                        break;
                    // Display pixels divided by density give dp values, truncated by the int cast;
                    // for example, 1080x1920 px at density 3.0 gives 360x640.
                    case BANNER_SIZE_INTERSTITIAL:

                        width = (int)(DeviceUtils.getDisplayWidth(context) / context.getResources().getDisplayMetrics().density);
                        height = (int)(DeviceUtils.getDisplayHeight(context) / context.getResources().getDisplayMetrics().density);
                        break;
                    // Any other size, including the standard banner, falls back to 320x50.
                    default:
                        width = 320;
                        height = 50;
                }

                // Video type always gets the larger side as width
                if (bannerConfig.getType() != null && bannerConfig.getType() == BannerType.VIDEO){

                    // For example, a 360x640 interstitial of type VIDEO is sent as w=640, h=360;
                    // other types keep 360x640.
                    bannerSizeObject.put("w", width < height ? height : width);
                    bannerSizeObject.put("h", width < height ? width : height);
                } else {
                    bannerSizeObject.put("w", width);
                    bannerSizeObject.put("h", height);
                }
            }
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in banner size object", e);
        }
        return bannerSizeObject;
    }

    /**
     * If the storage returns no handshake, an empty object is returned; withHandshake only calls
     * this after the validity check.
     */
    private JSONObject getHandshakeKey() {
        JSONObject handshakeObject = new JSONObject();
        try {
            Handshake handshake = HandshakeStorage.getInstance().getHandshake(bannerConfig.getId());
            if (handshake != null) {
                handshakeObject.put("key", handshake.getKey());
            }
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in handshake key object", e);
        }
        return handshakeObject;
    }


    private JSONObject getInventoryObject() {
        JSONObject inventoryObject = new JSONObject();
        try {
            // The "user" block is added only when some user data is set. Inside it, each field is
            // added only if it is present.
            if (!UserDataStorage.getInstance().getUserData().isEmpty()) {
                inventoryObject.put("user", getUserObject());
            }
            inventoryObject.put("device", getDeviceObject());
            DynamicDeviceData dynamicDeviceData = DeviceUtils.getDynamicData(context);
            // Location is added only when both coordinates are present, so a half-known position
            // is never sent.
            if (dynamicDeviceData.getVisitorDetectedLocation() != null && dynamicDeviceData.getVisitorDetectedLocation().lat != null
                    && dynamicDeviceData.getVisitorDetectedLocation().lon != null) {

                inventoryObject.put("location", getLocationObject(dynamicDeviceData.getVisitorDetectedLocation()));
            }
            inventoryObject.put("sdk", getSDKObject());
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in inventory object", e);
        }
        return inventoryObject;
    }

    private static JSONObject getUserObject() {
        JSONObject userObject = new JSONObject();
        try {
            UserData userData = UserDataStorage.getInstance().getUserData();
            if (userData.hasBirthday()) {
                Date birthday = userData.getBirthday();
                // The birthday is formatted as year-month-day in the default locale, for example
                // 1990-03-07.
                userObject.put("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(birthday));
            }
            if (userData.hasGender()) {
                userObject.put("gender", UserDataStorage.getInstance().getUserData().getGender());
            }
            if (userData.hasInterests()) {
                JSONArray interestsArray = new JSONArray();
                for (String interest : userData.getInterests()) {
                    interestsArray.put(interest);
                }
                userObject.put("interests", interestsArray);
            }
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in user object", e);
        }
        return userObject;
    }

    private JSONObject getDeviceObject() {
        JSONObject deviceObject = new JSONObject();
        StaticDeviceData staticDeviceData = DeviceUtils.getStaticData(context);
        DynamicDeviceData dynamicDeviceData = DeviceUtils.getDynamicData(context);
        try {
            deviceObject.put("id", DeviceUtils.getStaticData(context).getDeviceId());
            deviceObject.put("platform", StaticDeviceData.getPlatform());
            deviceObject.put("vendor", StaticDeviceData.getVendor());
            deviceObject.put("model", StaticDeviceData.getModel());
            deviceObject.put("osVersion", StaticDeviceData.getOsVersion());
            deviceObject.put("userAgent", staticDeviceData.getUserAgent());
            deviceObject.put("screenSize", getScreenSizeObject(staticDeviceData));
            deviceObject.put("locale", getLocaleObject(staticDeviceData));
            // Carrier is added only when both mnc and mcc are known.
            if (dynamicDeviceData.getMobileNetworkOperatorParams().mnc != null && dynamicDeviceData.getMobileNetworkOperatorParams().mcc != null) {
                deviceObject.put("carrier", getCarrierObject(dynamicDeviceData));
            }
            deviceObject.put("limitTracking", new AdvertisingIdInfoRetriever(context).isLimitAdTrackingEnabled());
            deviceObject.put("screenOrientation", dynamicDeviceData.getScreenOrientation());
            deviceObject.put("connectionType", dynamicDeviceData.getInternetAccessType());
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in device object", e);
        }
        return deviceObject;
    }

    private static JSONObject getScreenSizeObject(StaticDeviceData staticDeviceData) {
        JSONObject screenSize = new JSONObject();
        try {
            // The screen is always reported in portrait form, with the smaller side as w; for
            // example, 1920x1080 is sent as w=1080, h=1920. Equal sides take the else branch,
            // which gives the same values.
            if (staticDeviceData.getWidth() < staticDeviceData.getHeight()) {
                screenSize.put("w", staticDeviceData.getWidth());
                screenSize.put("h", staticDeviceData.getHeight());
            } else {
                screenSize.put("w", staticDeviceData.getHeight());
                screenSize.put("h", staticDeviceData.getWidth());
            }
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in screen size object", e);
        }
        return screenSize;
    }

    private static JSONObject getLocaleObject(StaticDeviceData staticDeviceData) {
        JSONObject locale = new JSONObject();
        try {
            locale.put("country", staticDeviceData.getCountry());
            locale.put("language", staticDeviceData.getLanguage());
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in language object", e);
        }
        return locale;
    }

    private static JSONObject getCarrierObject(DynamicDeviceData dynamicDeviceData) {
        JSONObject carrier = new JSONObject();
        try {
            // String.valueOf sends the codes as strings, not as JSON numbers.
            carrier.put("mcc", String.valueOf(dynamicDeviceData.getMobileNetworkOperatorParams().mcc));
            carrier.put("mnc", String.valueOf(dynamicDeviceData.getMobileNetworkOperatorParams().mnc));
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in Network operator object", e);
        }
        return carrier;
    }

    private static JSONObject getLocationObject(VisitorDetectedLocation visitorDetectedLocation) {
        JSONObject locationObject = new JSONObject();
        try {
            locationObject.put("lat", visitorDetectedLocation.lat);
            locationObject.put("lon", visitorDetectedLocation.lon);
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in Location object", e);
        }
        return locationObject;
    }

    private JSONObject getSDKObject() {
        JSONObject sdk = new JSONObject();
        try {
            // "clientAdapters" is left out when no adapter is available; "version" is always
            // added.
            Set<String> supportedAdapters = MediationAdapterRegistry.getAvailableAdapters(context);
            if (!supportedAdapters.isEmpty()) {
                JSONArray supportedAdaptersObject = new JSONArray();
                for (String adapterName : supportedAdapters) {
                    supportedAdaptersObject.put(adapterName);
                }
                sdk.put("clientAdapters", supportedAdaptersObject);
            }

            sdk.put("version", Belleria.sdkVersion());
        } catch (JSONException e) {
            BelleriaLogger.error("JSON Exception in SDK object", e);
        }
        return sdk;
    }
}

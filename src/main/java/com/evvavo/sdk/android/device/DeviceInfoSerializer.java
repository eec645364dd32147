/*
 * Converts device data to and from JSON. The write methods stream into a caller's JsonWriter, so
 * NetworkUtils can nest the static device object and the dynamic state inside a request body.
 * serialize and serializeDynamicDeviceInfo wrap the same writers to return standalone strings. The
 * app list uses org.json in both directions as a flat array of package names, and parseDevice
 * reads a device object back with org.json. Two private mappers turn the enums into the server's
 * uppercase names.
 */
package com.evvavo.sdk.android.device;

import com.evvavo.sdk.android.utils.DeviceUtils.InternetAccessType;
import com.evvavo.sdk.android.utils.DeviceUtils.ScreenOrientation;
import com.evvavo.sdk.android.utils.MobileNetworkOperatorParams;
import com.evvavo.sdk.android.utils.VisitorDetectedLocation;
import com.evvavo.sdk.android.utils.googleJson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class DeviceInfoSerializer {

    /**
     * Reads a JSON array of package-name strings; for example, ["a.b","c.d"] gives two entries. A
     * JSONException is printed rather than thrown, and the list built so far is returned, which is
     * empty when the text is not an array at all.
     */
    public static List<ApplicationInfo> parseAppList(String data) {
        List<ApplicationInfo> applicationInfos = new ArrayList<ApplicationInfo>();
        try {
            JSONArray applications = new JSONArray(data);
            for(int i = 0; i < applications.length(); i++) {
                String packageName = applications.getString(i);
                ApplicationInfo application = new ApplicationInfo(packageName);
                applicationInfos.add(application);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return applicationInfos;
    }

    public static ApplicationInfo parseApplication(JSONObject json) throws JSONException {
        return new ApplicationInfo(json.optString("package"));
    }

    /**
     * Missing keys become empty strings and 0 through optString and optInt. The JSON key userAgent
     * fills the useragent field, matching serializeDevice. country and locale are not read and
     * stay null.
     */
    public static DeviceInfo.Device parseDevice(JSONObject json) throws JSONException {
        DeviceInfo.Device deviceInfo = new DeviceInfo.Device();
        deviceInfo.vendor = json.optString("vendor");
        deviceInfo.model = json.optString("model");
        deviceInfo.platform = json.optString("platform");
        deviceInfo.osVersion = json.optString("osVersion");
        deviceInfo.width = json.optInt("width");
        deviceInfo.height = json.optInt("height");
        deviceInfo.useragent = json.optString("userAgent");
        return deviceInfo;
    }

    public static String serialize(DeviceInfo deviceInfo) throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(out);
        jsonWriter.setHtmlSafe(true);

        serializeToJsonWriter(deviceInfo, jsonWriter);

        return out.toString();
    }

    /**
     * Wraps serializeBody in braces, which gives {"sdkVersion":...,"device":{...}}.
     */
    public static void serialize(JsonWriter jsonWriter, DeviceInfo deviceInfo) throws IOException {
        jsonWriter.beginObject();
        serializeBody(jsonWriter, deviceInfo);
        jsonWriter.endObject();
    }

    /**
     * Writes ["pkg1","pkg2"], and an empty list gives []. A JSONException is printed, and whatever
     * the stringer holds at that point is returned.
     */
    public static String serializeAppList(List<ApplicationInfo> applicationInfos) {
        JSONStringer json = new JSONStringer();
        try {
            json.array();
            for (ApplicationInfo applicationInfo : applicationInfos) {
                json.value(applicationInfo.packageName);
            }
            json.endArray();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Writes name/value pairs only, with no braces, so the caller must already have an object
     * open.
     */
    public static void serializeBody(JsonWriter jSon, DeviceInfo deviceInfo) throws IOException {
        jSon.name("sdkVersion");
        jSon.value("1.6.12");
        jSon.name("device");
        serializeDevice(jSon, deviceInfo.device);
    }

    public static void serializeDevice(JsonWriter jSon, DeviceInfo.Device device) throws IOException {
        jSon.beginObject();
        jSon.name("vendor").value(device.vendor);
        jSon.name("model").value(device.model);
        jSon.name("platform").value(device.platform);
        jSon.name("osVersion").value(device.osVersion);
        jSon.name("userAgent").value(device.useragent);
        jSon.name("width").value(device.width);
        jSon.name("height").value(device.height);
        jSon.name("country").value(device.country);
        jSon.name("locale").value(device.locale);
        jSon.endObject();
    }

    public static String serializeDynamicDeviceInfo(DynamicDeviceInfo dynamicDeviceInfo) throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(out);
        jsonWriter.setHtmlSafe(true);

        serializeDynamicDeviceInfoToWriter(dynamicDeviceInfo, jsonWriter);

        return out.toString();
    }

    /**
     * internetAccessType and screenOrientation are always written, so both fields must be non-null
     * or the switches in the mappers throw NullPointerException. visitorDetectedLocation is
     * written only when the object and both lat and lon are present. mobileNetworkOperator is
     * written only when an operator with a non-empty name exists. Otherwise those keys are left
     * out.
     */
    public static void serializeDynamicDeviceInfoToWriter(DynamicDeviceInfo dynamicDeviceInfo, JsonWriter jsonWriter)
            throws IOException {
        jsonWriter.beginObject();

        VisitorDetectedLocation location = dynamicDeviceInfo.visitorDetectedLocation;
        if (location != null && location.lat != null && location.lon != null) {
            jsonWriter.name("visitorDetectedLocation");
            serializeVisitorDetectedLocation(jsonWriter, dynamicDeviceInfo.visitorDetectedLocation);
        }

        jsonWriter.name("internetAccessType");
        jsonWriter.value(serverNetworkTypeFromNetworkType(dynamicDeviceInfo.internetAccessType));

        jsonWriter.name("screenOrientation");
        jsonWriter.value(serverScreenOrientation(dynamicDeviceInfo.screenOrientation));

        MobileNetworkOperatorParams mnoParams = dynamicDeviceInfo.mobileNetworkOperatorParams;
        // An operator with an empty name counts as absent, even if mcc and mnc are set.
        if (mnoParams != null && mnoParams.name != null && !"".equals(mnoParams.name)) {
            jsonWriter.name("mobileNetworkOperator");
            serializeMobileNetworkOperator(jsonWriter, dynamicDeviceInfo.mobileNetworkOperatorParams);
        }
        jsonWriter.endObject();
    }

    public static void serializeMobileNetworkOperator(JsonWriter jsonWriter,
                                                       MobileNetworkOperatorParams mobileNetworkOperatorParams)
            throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("mcc").value(mobileNetworkOperatorParams.mcc);
        jsonWriter.name("mnc").value(mobileNetworkOperatorParams.mnc);
        jsonWriter.name("name").value(mobileNetworkOperatorParams.name);
        jsonWriter.endObject();
    }

    /**
     * Same as serialize(JsonWriter, DeviceInfo) with the arguments swapped; NetworkUtils calls
     * this form.
     */
    public static void serializeToJsonWriter(DeviceInfo deviceInfo, JsonWriter jsonWriter) throws IOException {
        serialize(jsonWriter, deviceInfo);
    }

    public static void serializeVisitorDetectedLocation(JsonWriter jsonWriter, VisitorDetectedLocation location)
            throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("lat").value(location.lat);
        jsonWriter.name("lon").value(location.lon);
        jsonWriter.endObject();
    }

    ////////////////////////////////////////////////////////////////////////////
    //                              Private Methods                           //
    ////////////////////////////////////////////////////////////////////////////
    private static String serverNetworkTypeFromNetworkType (InternetAccessType networkType) {
        // Starting at UNKNOWN means any constant not listed in the switch still maps to a server
        // value. For example, G3_5 becomes MOBILE_3_5G.
        String serverNetworkType = "UNKNOWN";
        switch (networkType) {
            case Wifi:
                serverNetworkType = "WIFI";
                break;
            case G2:
                serverNetworkType = "MOBILE_2G";
                break;
            case G2_5:
                serverNetworkType = "MOBILE_2_5G";
                break;
            case G3:
                serverNetworkType = "MOBILE_3G";
                break;
            case G3_5:
                serverNetworkType = "MOBILE_3_5G";
                break;
            case G4:
                serverNetworkType = "MOBILE_4G";
                break;
            case Iden:
                serverNetworkType = "MOBILE_IDEN";
                break;
            case Mobile:
                serverNetworkType = "MOBILE";
                break;
            case Unknown:
                serverNetworkType = "UNKNOWN";
                break;
        }

        return serverNetworkType;
    }

    private static String serverScreenOrientation (ScreenOrientation screenOrientation) {
        // Only Portrait and Landscape have server names, and every other orientation is sent as
        // UNKNOWN.
        String serverScreenOrientation = "UNKNOWN";

        switch (screenOrientation) {
            case Portrait:
                serverScreenOrientation = "PORTRAIT";
                break;
            case Landscape:
                serverScreenOrientation = "LANDSCAPE";
                break;
        }

        return serverScreenOrientation;
    }
}

/*
 * Builds the JSON bodies for the ad server calls (banner request, click, impression, external
 * report and video report), posts them over HTTP and returns the raw response text. Each public
 * request method opens a JsonWriter over a StringWriter and writes one object from the
 * BannerConfiguration, the device id and the static and dynamic device info. It then hands the
 * finished string to makeAPIPostRequest. The class keeps no instance state, so the shared
 * singleton only groups the calls, and every POST builds and shuts down its own HttpClient.
 * Failures while writing or sending surface as ServerException.
 */
package com.evvavo.sdk.android.datasource.server;

import android.content.Context;
import android.util.Log;

import com.evvavo.sdk.android.Ads;
import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.device.DeviceInfoSerializer;
import com.evvavo.sdk.android.utils.DeviceUtils;
import com.evvavo.sdk.android.utils.GooglePlayUtils;
import com.evvavo.sdk.android.utils.googleJson.stream.JsonWriter;
import com.evvavo.sdk.android.view.BannerConfiguration;
import com.evvavo.sdk.android.view.thirdParty.ExternalAdaptersConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class NetworkUtils {

    private static final String TAG = "NetworkUtils";
    private static NetworkUtils instance;

    /**
     * Creates the single instance lazily; the second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static NetworkUtils getInstance() {
        if (instance == null) {
            synchronized (NetworkUtils.class) {
                if (instance == null) {
                    instance = new NetworkUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Reports a click. Keys appear in call order: adNetworkId (left out when adNetworkName is
     * null), visitorId, visitorInfo, visitorDynamicInfo, adPlaceId, token. bannerConfig and its
     * device info objects must be non-null, since their getters and fields are used without
     * checks.
     */
    public String click(String adNetworkName, BannerConfiguration bannerConfig, Context context) throws ServerException {
        String endpoint = NetworkConfig.getClick();
        StringWriter writeBuffer = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(writeBuffer);
        jsonWriter.setHtmlSafe(true);

        try {
            jsonWriter.beginObject();

            if (adNetworkName != null) {
                jsonWriter.name("adNetworkId");
                jsonWriter.value(adNetworkName);
            }

            jsonWriter.name("visitorId");
            jsonWriter.value(DeviceUtils.getDeviceId(context));

            jsonWriter.name("visitorInfo");
            // visitorInfo nests the sdkVersion and the device object, and visitorDynamicInfo nests
            // the current network type, the orientation, and the location and operator when
            // present.
            DeviceInfoSerializer.serializeToJsonWriter(bannerConfig.getDeviceInfo(), jsonWriter);

            jsonWriter.name("visitorDynamicInfo");
            DeviceInfoSerializer.serializeDynamicDeviceInfoToWriter(bannerConfig.getDynamicDeviceInfo(), jsonWriter);

            jsonWriter.name("adPlaceId");
            jsonWriter.value(bannerConfig.getBannerId());

            jsonWriter.name("token");
            jsonWriter.value(bannerConfig.getToken());

            jsonWriter.endObject();
        } catch (IOException e) {
            // Writes only reach memory, but converting the IOException here lets callers handle
            // one checked type for both the write step and the network step.
            throw new ServerException(e.getMessage(), e);
        }

        String postParams = writeBuffer.toString();
        return makeAPIPostRequest(endpoint, postParams);
    }


    /**
     * Same body as click plus a status field taken from ExternalBannerStatus.toString(). Unlike
     * click, the adNetworkId name is always written.
     */
    public String externalReport(String networkName, ExternalBannerStatus status, BannerConfiguration bannerConfig, Context context) throws ServerException {
        String endpoint = NetworkConfig.getExternalReport();
        StringWriter writeBuffer = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(writeBuffer);
        jsonWriter.setHtmlSafe(true);

        try {
            jsonWriter.beginObject();

            jsonWriter.name("adNetworkId");
            jsonWriter.value(networkName);

            jsonWriter.name("status");
            jsonWriter.value(status.toString());

            jsonWriter.name("visitorId");
            jsonWriter.value(DeviceUtils.getDeviceId(context));

            jsonWriter.name("visitorInfo");
            DeviceInfoSerializer.serializeToJsonWriter(bannerConfig.getDeviceInfo(), jsonWriter);

            jsonWriter.name("visitorDynamicInfo");
            DeviceInfoSerializer.serializeDynamicDeviceInfoToWriter(bannerConfig.getDynamicDeviceInfo(), jsonWriter);

            jsonWriter.name("adPlaceId");
            jsonWriter.value(bannerConfig.getBannerId());

            jsonWriter.name("token");
            jsonWriter.value(bannerConfig.getToken());

            jsonWriter.endObject();
        } catch (IOException e) {
            throw new ServerException(e.getMessage(), e);
        }

        String postParams = writeBuffer.toString();
        return makeAPIPostRequest(endpoint, postParams);
    }

    /**
     * Requests a banner. Besides the visitor fields it sends adType, the ad adapters the app can
     * serve, a doNotTrack flag and the requested size as width and height. It sends no token or
     * adNetworkId.
     */
    public String getBanner(BannerConfiguration bannerConfig, Context context) throws ServerException {
        String endpoint = NetworkConfig.getGetBanner();
        StringWriter writeBuffer = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(writeBuffer);
        jsonWriter.setHtmlSafe(true);
        try {
            jsonWriter.beginObject();

            jsonWriter.name("visitorId");
            jsonWriter.value(DeviceUtils.getDeviceId(context));

            jsonWriter.name("visitorInfo");
            DeviceInfoSerializer.serializeToJsonWriter(bannerConfig.getDeviceInfo(), jsonWriter);

            jsonWriter.name("visitorDynamicInfo");
            DeviceInfoSerializer.serializeDynamicDeviceInfoToWriter(bannerConfig.getDynamicDeviceInfo(), jsonWriter);

            jsonWriter.name("adPlaceId");
            jsonWriter.value(bannerConfig.getBannerId());

            jsonWriter.name("adType");
            // A null banner type makes this switch throw a NullPointerException, which this catch
            // does not handle. Any constant not listed is sent as STANDARD.
            switch (bannerConfig.getBannerType()) {
                case FULLSCREEN:
                    jsonWriter.value("FULLSCREEN");
                    break;
                case VIDEO:
                    jsonWriter.value("VIDEO");
                    break;
                case STANDARD:
                    jsonWriter.value("STANDARD");
                    break;
                default:
                    jsonWriter.value("STANDARD");
            }

            int width;
            int height;
            Log.d(Ads.getTag(), "GooglePlayServices version: " + 5208000);
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // the add below would throw UnsupportedOperationException.
            List<String> supportedAdapters = new ArrayList<String>(Arrays.asList(ExternalAdaptersConfig.getSupportedAdapters()));
            if (GooglePlayUtils.isGooglePlayServicesAvailable(context)) {
                // admob is offered only when Google Play services is available on the device.
                supportedAdapters.add("admob");
            }
            // With no adapters the supportedExternalAdapters key is left out rather than sent as
            // an empty array.
            if (!supportedAdapters.isEmpty()) {
                jsonWriter.name("supportedExternalAdapters");
                jsonWriter.beginArray();
                for (String externalAdapter : supportedAdapters) {
                    jsonWriter.value(externalAdapter);
                }
                jsonWriter.endArray();
            }
            jsonWriter.name("doNotTrack");
            jsonWriter.value(GooglePlayUtils.isDoNotTrackEnabled(context));
            // The fixed sizes map to their nominal dimensions, and any unlisted size falls back to
            // 320x50.
            switch (bannerConfig.getBannerSize()) {
                case BANNER_SIZE_320x50:
                    width = 320;
                    height = 50;
                    break;
                case BANNER_SIZE_468x60:
                    width = 468;
                    height = 60;
                    break;
                case BANNER_SIZE_728x90:
                    width = 728;
                    height = 90;
                    break;
                case BANNER_SIZE_FULLSCREEN:
                    // Fullscreen divides the display dimension from DeviceUtils by the screen
                    // density and truncates the result. For example, 1080 at density 2.625 gives
                    // 411.43, which is sent as 411.
                    width = (int) (DeviceUtils.getDisplayWidth(context) / context.getResources().getDisplayMetrics().density);
                    height = (int) (DeviceUtils.getDisplayHeight(context) / context.getResources().getDisplayMetrics().density);
                    break;
                default:
                    height = 50;
                    width = 320;

            }
            jsonWriter.name("width");
            jsonWriter.value(width);
            jsonWriter.name("height");
            jsonWriter.value(height);

            jsonWriter.endObject();
        } catch (IOException e) {
            throw new ServerException(e.getMessage(), e);

        }

        String postParams = writeBuffer.toString();
        return makeAPIPostRequest(endpoint, postParams);
    }

    public String impression(String networkName, BannerConfiguration bannerConfig, Context context) throws ServerException {
        String endpoint = NetworkConfig.getImpression();
        StringWriter out = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(out);
        jsonWriter.setHtmlSafe(true);
        try {
            jsonWriter.beginObject();

            if (networkName != null) {
                jsonWriter.name("adNetworkId");
                jsonWriter.value(networkName);
            }

            jsonWriter.name("visitorId");
            jsonWriter.value(DeviceUtils.getDeviceId(context));

            jsonWriter.name("visitorInfo");
            DeviceInfoSerializer.serializeToJsonWriter(bannerConfig.getDeviceInfo(), jsonWriter);

            jsonWriter.name("visitorDynamicInfo");
            DeviceInfoSerializer.serializeDynamicDeviceInfoToWriter(bannerConfig.getDynamicDeviceInfo(), jsonWriter);

            jsonWriter.name("adPlaceId");
            jsonWriter.value(bannerConfig.getBannerId());

            jsonWriter.name("token");
            jsonWriter.value(bannerConfig.getToken());

            jsonWriter.endObject();
        } catch (IOException e) {
            throw new ServerException(e.getMessage(), e);
        }
        String postParams = out.toString();
        return makeAPIPostRequest(endpoint, postParams);
    }

    /**
     * Posts postParams to url as a UTF-8 application/json body and returns the response body read
     * line by line. readLine strips line terminators, so a multi-line response comes back joined
     * into one line. The full request and the full response are both written to AdsLogger.
     */
    @SuppressWarnings("deprecation")
    public String makeAPIPostRequest(String url, String postParams) throws ServerException {
        String result;
        // Each call gets a fresh client. The finally block shuts down its connection manager on
        // success and on failure, so no connection outlives the call.
        HttpClient httpClient = new DefaultHttpClient();
        String requestDescription = String.format("REQUEST: url %s [%s]", url, postParams);
        AdsLogger.Log(requestDescription);
        try {

            // The 15000 ms limits apply to the socket read wait and to the connect wait, so an
            // unresponsive server fails after about 15 seconds per phase instead of hanging.
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
            HttpPost httpPost = new HttpPost(url);
            StringEntity postParamsEntity = new StringEntity(postParams, "UTF-8");
            postParamsEntity.setContentType("application/json");
            httpPost.setEntity(postParamsEntity);

            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream is = httpEntity.getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            result = sb.toString();
            String logMessage = String.format("RESPONSE: %s", result);
            AdsLogger.Log(logMessage);
        } catch (UnsupportedEncodingException e) {
            throw new ServerException(e.getMessage(), e);

        } catch (ClientProtocolException e) {
            throw new ServerException(e.getMessage(), e);
        } catch (UnknownHostException e) {
            // This is the only branch that drops the cause; it prefixes the message with "Unknown
            // host: ".
            throw new ServerException(String.format("Unknown host: %s", e.getMessage()));
        } catch (IOException e) {
            throw new ServerException(e.getMessage(), e);
        } catch (Exception e) {
            throw new ServerException(e.getMessage(), e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        // result is set only at the end of the try block, and every catch throws, so reaching this
        // line means the read finished.
        return result;
    }

    /**
     * Video report: the same fields as click, except that adNetworkId is always written.
     */
    public String videoReport(String networkName, BannerConfiguration bannerConfig, Context context) throws ServerException {
        String endpoint = NetworkConfig.getVideoReport();
        StringWriter writeBuffer = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(writeBuffer);
        jsonWriter.setHtmlSafe(true);

        try {
            jsonWriter.beginObject();

            jsonWriter.name("adNetworkId");
            jsonWriter.value(networkName);

            jsonWriter.name("visitorId");
            jsonWriter.value(DeviceUtils.getDeviceId(context));

            jsonWriter.name("visitorInfo");
            DeviceInfoSerializer.serializeToJsonWriter(bannerConfig.getDeviceInfo(), jsonWriter);

            jsonWriter.name("visitorDynamicInfo");
            DeviceInfoSerializer.serializeDynamicDeviceInfoToWriter(bannerConfig.getDynamicDeviceInfo(), jsonWriter);

            jsonWriter.name("adPlaceId");
            jsonWriter.value(bannerConfig.getBannerId());

            jsonWriter.name("token");
            jsonWriter.value(bannerConfig.getToken());

            jsonWriter.endObject();
        } catch (IOException e) {
            throw new ServerException(e.getMessage(), e);
        }

        String postParams = writeBuffer.toString();
        return makeAPIPostRequest(endpoint, postParams);
    }

}

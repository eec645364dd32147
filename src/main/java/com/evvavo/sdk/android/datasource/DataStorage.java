/*
 * Performs each ad-server call synchronously through NetworkUtils, parses the JSON reply and fills
 * a typed response object; AsyncCall invokes these methods on its pool threads. Every public
 * method follows the same steps: create the response, check connectivity, fetch the body, wrap it
 * in JsonEnvelope, and read the required "responseStatus". For "ERROR" it copies message and
 * errorCode with defaults and logs them; "OK_EMPTY" is only logged. getBanner also reads, for
 * "OK", a token and either one "ad" object or an array of "externalAdRequests". ServerException
 * and JSONException are rethrown as DataStorageException; for JSON failures the raw body is
 * appended to the message.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.dataobjects.ExternalBannerInfo;
import com.evvavo.sdk.android.datasource.jsonworkers.BannerJsonWorker;
import com.evvavo.sdk.android.datasource.responce.BannerResponse;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.datasource.responce.ClickResponse;
import com.evvavo.sdk.android.datasource.responce.ExternalReportResponse;
import com.evvavo.sdk.android.datasource.responce.ImpressionResponse;
import com.evvavo.sdk.android.datasource.responce.VideoReportResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.datasource.server.NetworkUtils;
import com.evvavo.sdk.android.datasource.server.ServerException;
import com.evvavo.sdk.android.view.BannerConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataStorage {
    /**
     * These are prefixes for log lines, so each entry names the request that produced it.
     */
    private static final String TAG_GET_BANNER = "GET_BANNER";
    private static final String TAG_CLICK = "CLICK";
    private static final String TAG_EXTERNAL_REPORT = "EXTERNAL_REPORT";
    private static final String TAG_IMPRESSION = "IMPRESSION";
    private static final String TAG_VIDEO_REPORT = "VIDEO_REPORT";


    /**
     * A null context yields false; otherwise the result is true only when an active network exists
     * and reports itself connected.
     */
    private static boolean checkInternet(Context context) throws DataStorageException {
        boolean result;
        if (context == null) {
            result = false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                    (Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            result = networkInfo != null && networkInfo.isConnected();
        }
        return result;
    }

    public static ClickResponse click(String token, BannerConfiguration bannerConfiguration, Context context) throws
            DataStorageException {
        // body is declared outside the try and given a value, so the JSONException handler can
        // append whatever text was received. For a failure before the fetch that text is the empty
        // initial value.
        String body = "";
        try {
            ClickResponse response = new ClickResponse();
            boolean hasInternet = checkInternet(context);
            body = NetworkUtils.getInstance().click(token, bannerConfiguration, context);
            JsonEnvelope envelope = new JsonEnvelope((body));
            JSONObject json = envelope.getJsonObject();
            // getString throws JSONException when "responseStatus" is missing, which ends in a
            // DataStorageException. Statuses other than OK_EMPTY and ERROR return with only the
            // status set.
            response.responseStatus = json.getString("responseStatus");
            if (response.responseStatus.equals("OK_EMPTY")) logEmpty(response, TAG_CLICK);
            if (response.responseStatus.equals("ERROR")) {
                response.message = json.optString("message", "");
                // A missing message becomes "" and a missing or non-numeric errorCode becomes -1.
                response.errorCode = json.optInt("errorCode", -1);
                logError(response, TAG_CLICK);
            }
            return response;
        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        } catch (JSONException e) {
            // The parser message and body are joined directly, giving for example "<parser
            // message>json: {...}" with no separator before "json:".
            throw new DataStorageException(e.getMessage() + "json: " + body, e);
        }
    }

    public static ExternalReportResponse externalReport(String token, ExternalBannerStatus status,
                                                        BannerConfiguration bannerConfiguration, Context context)
            throws DataStorageException {
        String body = "";
        try {
            ExternalReportResponse response = new ExternalReportResponse();
            boolean hasInternet = checkInternet(context);
            body = NetworkUtils.getInstance().externalReport(token, status, bannerConfiguration, context);
            JsonEnvelope envelope = new JsonEnvelope((body));
            JSONObject json = envelope.getJsonObject();
            response.responseStatus = json.getString("responseStatus");
            // The OK_EMPTY and ERROR handling matches click, with the EXTERNAL_REPORT prefix in
            // the log.
            if (response.responseStatus.equals("OK_EMPTY")) logEmpty(response,
                    TAG_EXTERNAL_REPORT);
            if (response.responseStatus.equals("ERROR")) {
                response.message = json.optString("message", "");
                response.errorCode = json.optInt("errorCode", -1);
                logError(response, TAG_EXTERNAL_REPORT);
            }
            return response;
        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        } catch (JSONException e) {
            throw new DataStorageException(e.getMessage() + "json: " + body, e);
        }
    }

    public static BannerResponse getBanner(BannerConfiguration bannerConfiguration, Context context) throws
            DataStorageException {
        String body = "";
        try {
            BannerResponse response = new BannerResponse();
            boolean hasInternet = checkInternet(context);
            body = NetworkUtils.getInstance().getBanner(bannerConfiguration, context);
            JsonEnvelope envelope = new JsonEnvelope((body));
            JSONObject json = envelope.getJsonObject();
            response.responseStatus = json.getString("responseStatus");
            // Only an "OK" status reads banner content; a missing token is stored as "".
            if (response.responseStatus.equals("OK")) {
                response.token = json.optString("token", "");
                // If both keys are present, "ad" wins and "externalAdRequests" is not read.
                if (json.has("ad")) {
                    response.banner = BannerJsonWorker.loadBanner(json.getJSONObject("ad"));
                    AdsLogger.Log(String.format("%s responseStatus: %s adType:%s, refreshInterval:%d, width:%d, " +
                                    "height:%d, html:%s", TAG_GET_BANNER, response.responseStatus,
                            response.banner.getAdType(), response.banner.getRefreshInterval(), response.banner
                                    .getWidth(), response.banner.getHeight(), response.banner.getHtml()));
                } else if (json.has("externalAdRequests")) {
                    // Each array entry is parsed by BannerJsonWorker.loadExternalBanner in order.
                    // The list is pre-sized to the array length before being copied into the
                    // response array.
                    JSONArray requestsArray = json.optJSONArray("externalAdRequests");
                    List<ExternalBannerInfo> bInfo = new ArrayList<>(requestsArray.length());
                    for (int i = 0; i < requestsArray.length(); i++)
                        bInfo.add(BannerJsonWorker.loadExternalBanner(requestsArray.optJSONObject(i)));
                    response.externalBannerInfo = bInfo.toArray(new ExternalBannerInfo[bInfo.size()]);
                    // One log line is written per external entry, including its network settings
                    // rendered with toString.
                    for (ExternalBannerInfo externalBannerInfo : response.externalBannerInfo)
                        AdsLogger.Log(String.format("%s responseStatus: %s adType:%s, network:%s, networkSettings:%s",
                                TAG_GET_BANNER, response.responseStatus, externalBannerInfo.getAdType(),
                                externalBannerInfo.getNetwork(), externalBannerInfo.getNetworkSettings().toString()));
                }
            } else if (response.responseStatus.equals("ERROR")) {
                // This uses the same defaults as the other requests: "" for a missing message and
                // -1 for a missing errorCode.
                response.message = json.optString("message", "");
                response.errorCode = json.optInt("errorCode", -1);
                logError(response, TAG_GET_BANNER);
            } else if (response.responseStatus.equals("OK_EMPTY")) logEmpty(response,
                    TAG_GET_BANNER);
           // Statuses other than OK, ERROR and OK_EMPTY fall through and return with only
           // responseStatus set.
           return response;
        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        } catch (JSONException e) {
            throw new DataStorageException(e.getMessage() + "json: " + body, e);
        }

    }

    public static ImpressionResponse impression(String token, BannerConfiguration bannerConfiguration, Context
            context) throws DataStorageException {
        String body = "";
        try {
            ImpressionResponse response = new ImpressionResponse();
            boolean hasInternet = checkInternet(context);
            body = NetworkUtils.getInstance().impression(token, bannerConfiguration, context);
            JsonEnvelope envelope = new JsonEnvelope((body));
            JSONObject json = envelope.getJsonObject();
            // A missing "responseStatus" here also surfaces as a DataStorageException that
            // includes the body.
            response.responseStatus = json.getString("responseStatus");
            if (response.responseStatus.equals("OK_EMPTY")) logEmpty(response, TAG_IMPRESSION);
            if (response.responseStatus.equals("ERROR")) {
                response.message = json.optString("message", "");
                response.errorCode = json.optInt("errorCode", -1);
                logError(response, TAG_IMPRESSION);
            }
            return response;
        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        } catch (JSONException e) {
            throw new DataStorageException(e.getMessage() + "json: " + body, e);
        }
    }

    private static void logEmpty(BaseResponse response, String custom) {
        // With the click prefix this logs, for example, "CLICK responseStatus:OK_EMPTY".
        AdsLogger.Log(String.format("%s responseStatus:%s", custom, response.responseStatus));
    }

    private static void logError(BaseResponse response,String custom) {
        // An error reply with no message or code logs, for example, "IMPRESSION
        // responseStatus:ERROR:-1 ()", because of the defaults applied before this call.
        AdsLogger.Log(String.format("%s responseStatus:%s:%d (%s)", custom, response.responseStatus,
                response.errorCode, response.message));
    }

    public static VideoReportResponse videoReport(String token, BannerConfiguration bannerConfiguration, Context
            context) throws DataStorageException {
        String body = "";
        try {
            VideoReportResponse response = new VideoReportResponse();
            boolean hasInternet = checkInternet(context);
            // The token may be null here when a caller passes none; it is handed to NetworkUtils
            // as given.
            body = NetworkUtils.getInstance().videoReport(token, bannerConfiguration, context);
            JsonEnvelope envelope = new JsonEnvelope((body));
            JSONObject json = envelope.getJsonObject();
            response.responseStatus = json.getString("responseStatus");
            if (response.responseStatus.equals("OK_EMPTY")) logEmpty(response, TAG_VIDEO_REPORT);
            if (response.responseStatus.equals("ERROR")) {
                response.message = json.optString("message", "");
                response.errorCode = json.optInt("errorCode", -1);
                logError(response, TAG_VIDEO_REPORT);
            }
            return response;
        } catch (ServerException e) {
            throw new DataStorageException(e.getMessage(), e);
        } catch (JSONException e) {
            // As in the other requests, the raw body is appended so the unparsable reply shows up
            // in the exception message.
            throw new DataStorageException(e.getMessage() + "json: " + body, e);
        }
    }
}

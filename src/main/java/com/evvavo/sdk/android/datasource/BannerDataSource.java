/*
 * Makes the three blocking server calls for a banner view, namely the ad request, the impression
 * report and the click report, and turns each JSON reply into a response object. Each call gets a
 * raw string from the ServerClient singleton, parses it through JsonHolder and branches on the
 * responseStatus field. Any status other than the ones checked is returned with only statusMessage
 * set. Server and JSON failures are both wrapped in DataStorageException, and the JSON case
 * carries the raw reply text. The AsyncTask classes call these methods from their background step.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvavo.sdk.android.Logger;
import com.evvavo.sdk.android.datasource.b.RequestLoader;
import com.evvavo.sdk.android.datasource.a.BannerSource;
import com.evvavo.sdk.android.datasource.c.AdResponse;
import com.evvavo.sdk.android.datasource.c.ErrorResponse;
import com.evvavo.sdk.android.datasource.c.ImpressionResponse;
import com.evvavo.sdk.android.datasource.c.ResponseBase;
import com.evvavo.sdk.android.datasource.data.BannerData;
import com.evvavo.sdk.android.datasource.server.ServerClient;
import com.evvavo.sdk.android.datasource.server.ServerException;
import com.evvavo.sdk.android.view.BaseBannerView;

import org.json.JSONException;
import org.json.JSONObject;

public final class BannerDataSource {
    /**
     * For OK the response gets a token and a BannerSource, for ERROR the message and code, and for
     * OK_EMPTY or an unknown status just the status. For example,
     * {"responseStatus":"OK","token":"t","ad":{"width":320,"height":50}} gives token t and
     * BannerData width 320, height 50, with the adType and html fields empty.
     */
    public static AdResponse requestBanner(BaseBannerView bannerView, Context context) throws DataStorageException {
        // Declared outside the try so the JSON error message can include whatever text the server
        // sent. It stays empty if requestAd itself throws.
        String jsonString = "";
        try {
            AdResponse bannerResponse = new AdResponse();

            // Connectivity check; the result is not used
            isNetworkAvailable(context);
            ServerClient serverClient = ServerClient.getInstance();
            jsonString = serverClient.requestAd(bannerView, context);
            JsonHolder jsonHolder = new JsonHolder(jsonString);
            JSONObject jsonObject = jsonHolder.getJsonObject();

            // getString rather than optString, so a reply without responseStatus throws
            // JSONException and ends up as a DataStorageException.
            bannerResponse.statusMessage = jsonObject.getString("responseStatus");


            if (bannerResponse.statusMessage.equals("OK")) {
                // A missing token becomes the empty string.
                bannerResponse.token = jsonObject.optString("token", "");
                new RequestLoader();
                // Unlike the fields inside it, the ad object is required when the status is OK,
                // and leaving it out throws JSONException.
                JSONObject jsonAd = jsonObject.getJSONObject("ad");

                BannerData bd = new BannerData();
                // optString and optInt fill missing fields with the empty string and 0, so an ad
                // without refreshInterval gets 0 and one without width gets width 0.
                bd.adType = jsonAd.optString("adType");
                bd.refreshInterval = jsonAd.optInt("refreshInterval");
                bd.width = jsonAd.optInt("width");
                bd.height = jsonAd.optInt("height");
                bd.html = jsonAd.optString("html");

                BannerSource bannerSource = new BannerSource();
                bannerSource.setBannerData(bd);
                bannerResponse.bannerSource = bannerSource;
                // Logs the parsed ad through Logger, including its full HTML, reading the refresh
                // interval and HTML back through the BannerSource getters.
                Logger.logDebug(String
                        .format("%s responseStatus: %s adType:%s, refreshInterval:%d, width:%d, height:%d, html:%s",
                                "GET_BANNER",
                                bannerResponse.statusMessage,
                                bannerResponse.bannerSource.getBannerData().adType,
                                bannerResponse.bannerSource.getRefreshInterval(),
                                bannerResponse.bannerSource.getBannerData().width,
                                bannerResponse.bannerSource.getBannerData().height,
                                bannerResponse.bannerSource.getHtml()));
            } else if (bannerResponse.statusMessage.equals("ERROR")) {
                bannerResponse.errorMessage = jsonObject.optString("message", "");
                // Missing error fields default to an empty message and code -1. For example,
                // {"responseStatus":"ERROR"} logs "GET_BANNER responseStatus:ERROR:-1 ()".
                bannerResponse.statusCode = jsonObject.optInt("errorCode", -1);
                logErrorResponse(bannerResponse, "GET_BANNER");
            } else if (bannerResponse.statusMessage.equals("OK_EMPTY")) {
                logStatus(bannerResponse, "GET_BANNER");
            }
            // Status values other than the three checked reach here with only statusMessage set.
            return bannerResponse;

        } catch (ServerException serverException) {
            // Keeps the server exception's message and attaches the original as the cause.
            throw new DataStorageException(serverException.getMessage(), serverException);
        } catch (JSONException jsonException) {
            // The raw reply follows the parser's message directly. For example, a reply of abc
            // gives the parser's message immediately followed by "json: abc".
            throw new DataStorageException(jsonException.getMessage() + "json: " + jsonString,
                    jsonException);
        }
    }

    /**
     * Sends an impression and returns an ErrorResponse. ERROR also fills the message and
     * errorCode, OK_EMPTY is logged, and any other status carries only statusMessage.
     */
    public static ErrorResponse reportImpression(BaseBannerView bannerView, Context context) throws DataStorageException {
        String jsonString = "";
        try {
            ErrorResponse bannerResponse = new ErrorResponse();

            // Connectivity check; the result is not used
            isNetworkAvailable(context);
            ServerClient serverClient = ServerClient.getInstance();
            jsonString = serverClient.sendImpression(bannerView, context);
            JsonHolder jsonHolder = new JsonHolder(jsonString);
            JSONObject jsonObject = jsonHolder.getJsonObject();

            bannerResponse.statusMessage = jsonObject.getString("responseStatus");
            if (bannerResponse.statusMessage.equals("OK_EMPTY")) {
                logStatus(bannerResponse, "IMPRESSION");
            }
            if (bannerResponse.statusMessage.equals("ERROR")) {
                bannerResponse.errorMessage = jsonObject.optString("message", "");
                bannerResponse.statusCode = jsonObject.optInt("errorCode", -1);
                logErrorResponse(bannerResponse, "IMPRESSION");
            }
            return bannerResponse;

        } catch (ServerException serverException) {
            throw new DataStorageException(serverException.getMessage(), serverException);
        } catch (JSONException jsonException) {
            throw new DataStorageException(jsonException.getMessage() + "json: " + jsonString,
                    jsonException);
        }
    }

    /**
     * Same flow as reportImpression, but it sends a click, returns an ImpressionResponse and logs
     * under CLICK.
     */
    public static ImpressionResponse reportClick(BaseBannerView bannerView, Context context) throws DataStorageException {
        String jsonString = "";
        try {
            ImpressionResponse bannerResponse = new ImpressionResponse();

            // Connectivity check; the result is not used
            isNetworkAvailable(context);
            ServerClient serverClient = ServerClient.getInstance();
            jsonString = serverClient.sendClick(bannerView, context);
            JsonHolder jsonHolder = new JsonHolder(jsonString);
            JSONObject jsonObject = jsonHolder.getJsonObject();

            bannerResponse.statusMessage = jsonObject.getString("responseStatus");
            if (bannerResponse.statusMessage.equals("OK_EMPTY")) {
                logStatus(bannerResponse, "CLICK");
            }
            if (bannerResponse.statusMessage.equals("ERROR")) {
                bannerResponse.errorMessage = jsonObject.optString("message", "");
                bannerResponse.statusCode = jsonObject.optInt("errorCode", -1);
                logErrorResponse(bannerResponse, "CLICK");
            }
            return bannerResponse;

        } catch (ServerException serverException) {
            throw new DataStorageException(serverException.getMessage(), serverException);
        } catch (JSONException jsonException) {
            throw new DataStorageException(jsonException.getMessage() + "json: " + jsonString,
                    jsonException);
        }
    }

    /**
     * For example, status ERROR with code 5 and message bad logs "IMPRESSION
     * responseStatus:ERROR:5 (bad)".
     */
    private static void logErrorResponse(final ResponseBase response, final String serviceName) {
        Logger.logDebug(String.format("%s responseStatus:%s:%d (%s)", serviceName,
                response.statusMessage, response.statusCode, response.errorMessage));
    }

    private static void logStatus(final ResponseBase response, final String serviceName) {
        Logger.logDebug(String.format("%s responseStatus:%s", serviceName, response.statusMessage));
    }

    /**
     * Returns false for a null context or when the active network is missing or not connected.
     * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
     */
    private static boolean isNetworkAvailable(final Context context) {
        if (context == null) {
            return false;
        } else {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null NetworkInfo means there is no default network at all.
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }
}

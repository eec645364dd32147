/*
 * Sends ad event reports in the background. The static send methods store the event kind as the
 * Intent action, put the place id, banner type, network id and mediation token in extras, and
 * start this IntentService. onHandleIntent then runs on the IntentService worker thread. It reads
 * the extras back, drops the intent if any of the four is missing, and executes the server request
 * that matches the action. Impression and click intents also carry tracking URLs, which sendUrls
 * requests one by one after the server call returns. Server error responses and network failures
 * are only logged; nothing is reported back to the caller.
 */
package com.privito.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.privito.sdk.consts.BannerType;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.mediation.ResponseStatus;
import com.privito.sdk.network.AdNetworkRequest;
import com.privito.sdk.network.AdapterRequest;
import com.privito.sdk.network.ImpressionRequest;
import com.privito.sdk.network.RequestException;
import com.privito.sdk.network.VideoCompletedRequest;
import com.privito.sdk.network.http.HttpClient;
import com.privito.sdk.network.http.HttpRequest;
import com.privito.sdk.network.response.Response;
import com.privito.sdk.network.response.ResponseException;
import com.privito.sdk.utils.PrivitoLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CallbackService extends IntentService {

    /**
     * Action strings that select which server request onHandleIntent sends; an intent with any
     * other action matches no branch and sends nothing.
     */
    private static final String ACTION_IMPRESSION = "com.privito.sdk.action.IMPRESSION";
    private static final String ACTION_CLICK = "com.privito.sdk.action.CLICK";
    private static final String ACTION_VIDEO_COMPLETED = "com.privito.sdk.action.VIDEO_COMPLETED";
    private static final String ACTION_EXTERNAL_NETWORK = "com.privito.sdk.action.EXTERNAL_NETWORK";

    /**
     * Extra keys shared by the send methods and onHandleIntent; if a key is changed on one side
     * only, the reading side gets null and drops the intent.
     */
    private static final String EXTRA_URLS = "com.privito.sdk.extra.URLS";
    private static final String EXTRA_PLACE_ID = "com.privito.sdk.extra.PLACE_ID";
    private static final String EXTRA_BANNER_TYPE = "com.privito.sdk.extra.BANNER_TYPE";
    private static final String EXTRA_NETWORK_ID = "com.privito.sdk.extra.NETWORK_ID";
    private static final String EXTRA_MEDIATION_TOKEN = "com.privito.sdk.extra.MEDIATION_TOKEN";
    private static final String EXTRA_STATUS = "com.privito.sdk.extra.STATUS";

    /**
     * The name is passed to IntentService, which uses it for its worker thread.
     */
    public CallbackService() {
        super("CallbackService");
    }

    /**
     * The URLs are copied into an ArrayList because Intent has no putExtra overload for a plain
     * List, and the copy keeps later changes to the caller's list out of the intent.
     */
    public static void sendImpression(@NonNull final Context context,
                                      @NonNull final String adPlaceId,
                                      @NonNull final BannerType bannerType,
                                      @NonNull final String networkId,
                                      @NonNull final String token,
                                      @NonNull final List<String> urls) {
        context.startService(buildIntent(context, ACTION_IMPRESSION, adPlaceId, bannerType, networkId, token)
                .putExtra(EXTRA_URLS, new ArrayList<>(urls)));
    }

    /**
     * Same as sendImpression but with the click action, so onHandleIntent sends the click request
     * before requesting the URLs.
     */
    public static void sendClick(@NonNull final Context context,
                                 @NonNull final String adPlaceId,
                                 @NonNull final BannerType bannerType,
                                 @NonNull final String networkId,
                                 @NonNull final String token,
                                 @NonNull final List<String> urls) {
        context.startService(buildIntent(context, ACTION_CLICK, adPlaceId, bannerType, networkId, token)
                .putExtra(EXTRA_URLS, new ArrayList<>(urls)));
    }

    /**
     * Carries no URL list, so the video-completed branch sends only the server request.
     */
    public static void sendVideoCompleted(@NonNull final Context context,
                                          @NonNull final String adPlaceId,
                                          @NonNull final BannerType bannerType,
                                          @NonNull final String networkId,
                                          @NonNull final String token) {
        context.startService(buildIntent(context, ACTION_VIDEO_COMPLETED, adPlaceId, bannerType, networkId, token));
    }

    /**
     * The status travels as its enum name and is turned back by AdapterStatus.parse; a name that
     * does not parse makes onHandleIntent skip the request.
     */
    public static void sendExternalNetworkStatus(@NonNull final Context context,
                                                 @NonNull final String adPlaceId,
                                                 @NonNull final BannerType bannerType,
                                                 @NonNull final String networkId,
                                                 @NonNull final String token,
                                                 @NonNull final AdapterStatus adapterStatus) {
        context.startService(buildIntent(context, ACTION_EXTERNAL_NETWORK, adPlaceId, bannerType, networkId, token)
                .putExtra(EXTRA_STATUS, adapterStatus.name()));
    }

    /**
     * Builds the extras common to every action; the banner type is stored by enum name so it
     * travels as a plain string and is read back through BannerType.parse.
     */
    @NonNull
    private static Intent buildIntent(@NonNull final Context context,
                                      @NonNull final String action,
                                      @NonNull final String adPlaceId,
                                      @NonNull final BannerType bannerType,
                                      @NonNull final String networkId,
                                      @NonNull final String token) {
        return new Intent(context, CallbackService.class).setAction(action)
                .putExtra(EXTRA_PLACE_ID, adPlaceId)
                .putExtra(EXTRA_BANNER_TYPE, bannerType.name())
                .putExtra(EXTRA_NETWORK_ID, networkId)
                .putExtra(EXTRA_MEDIATION_TOKEN, token);
    }

    /**
     * Requests each non-empty URL in list order with one shared HttpClient; a missing or empty
     * list sends nothing. An IOException from one URL ends the loop, so later URLs are not
     * requested, and the exception goes to the catch in onHandleIntent.
     */
    private static void sendUrls(@NonNull final Intent intent) throws IOException {
        final List<String> urls = intent.getStringArrayListExtra(EXTRA_URLS);
        if (urls != null && !urls.isEmpty()) {
            final HttpClient client = new HttpClient();
            for (final String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    client.execute(new HttpRequest.Builder().setUrl(url).build());
                }
            }
        }
    }

    /**
     * Handles one started intent on the worker thread.
     */
    @Override
    protected void onHandleIntent(@Nullable final Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        try {
            final String adPlaceId = intent.getStringExtra(EXTRA_PLACE_ID);
            final BannerType bannerType = BannerType.parse(intent.getStringExtra(EXTRA_BANNER_TYPE));
            final String networkId = intent.getStringExtra(EXTRA_NETWORK_ID);
            final String token = intent.getStringExtra(EXTRA_MEDIATION_TOKEN);
            // All four values are required for every action; if one is missing or empty, or the
            // banner type does not parse, the intent is dropped silently with no log and no URL
            // requests.
            if (TextUtils.isEmpty(adPlaceId) || bannerType == null || TextUtils.isEmpty(networkId) || TextUtils.isEmpty(token)) {
                return;
            }
            // Stays null for an unknown action or an unparseable status, which skips the error
            // check below.
            Response response = null;
            if (ACTION_IMPRESSION.equals(action)) {
                response = new ImpressionRequest(adPlaceId, bannerType, networkId, token).execute(this);
                // The URLs are requested only after the server request returns; if that request
                // throws, the catch below is reached and no URL is requested.
                sendUrls(intent);
            } else if (ACTION_CLICK.equals(action)) {
                response = new AdNetworkRequest(adPlaceId, bannerType, token, networkId).execute(this);
                sendUrls(intent);

            } else if (ACTION_VIDEO_COMPLETED.equals(action)) {
                response = new VideoCompletedRequest(adPlaceId, bannerType, token, networkId).execute(this);
            } else if (ACTION_EXTERNAL_NETWORK.equals(action)) {
                final AdapterStatus adapterStatus = AdapterStatus.parse(intent.getStringExtra(EXTRA_STATUS));
                if (adapterStatus != null) {
                    response = new AdapterRequest(adPlaceId, bannerType, token, networkId, adapterStatus).execute(this);
                }
            }
            // Only ERROR is logged; any other status is accepted without action.
            if (response != null && response.getStatus() == ResponseStatus.ERROR) {
                PrivitoLogger.error("Error response received from server with message: " + response.getMessage());
            }
        } catch (IOException | RequestException | ResponseException e) {
            // These three failure types are logged and the intent is finished; any other exception
            // is not caught here.
            PrivitoLogger.error("Failed to send network request", e);
        }
    }

}

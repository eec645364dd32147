/*
 * Defines the common flow for ad-server requests: a do-not-disturb check, making sure a handshake
 * exists, POSTing a JSON body to a subclass-built URL, and parsing the reply into a typed
 * response. Subclasses supply `buildUrl`, `buildBody` and `parseResponse`. Handshake state is
 * shared per place id through `HandshakeStorage`: a successful or empty response stores its new
 * handshake, and any other outcome resets it so the next request starts a fresh one. The nested
 * builders produce the shared JSON shape, with a `handshake` key added when a valid one is cached.
 */
package com.privito.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.privito.sdk.banner.CachedKey;
import com.privito.sdk.banner.HandshakeStorage;
import com.privito.sdk.consts.BannerType;
import com.privito.sdk.mediation.ResponseStatus;
import com.privito.sdk.network.http.ByteArrayBody;
import com.privito.sdk.network.http.HttpClient;
import com.privito.sdk.network.http.HttpMethod;
import com.privito.sdk.network.http.HttpRequest;
import com.privito.sdk.network.response.Response;
import com.privito.sdk.network.response.ResponseException;
import com.privito.sdk.utils.PrivitoLogger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

abstract class AdRequest<T extends Response> {

    protected final String adPlaceId;
    protected final BannerType bannerType;
    private final HttpClient httpClient;
    /**
     * Created on first `getStatus` call and reused by this instance afterwards.
     */
    private HandshakeRequest endpoint;

    protected final HandshakeStorage handshakeStorage;

    public AdRequest(final String adPlaceId, final BannerType bannerType) {
        this(adPlaceId, bannerType, HandshakeStorage.getInstance(), new HttpClient());
    }

    private AdRequest(final String adPlaceId, final BannerType bannerType,
                      final HandshakeStorage handshakeStorage, final HttpClient httpClient) {
        this.adPlaceId = adPlaceId;
        this.bannerType = bannerType;
        this.httpClient = httpClient;
        this.handshakeStorage = handshakeStorage;
    }

    public final T execute(final Context context) throws RequestException, ResponseException {
        // A place in do-not-disturb fails at once, before any handshake or network traffic.
        if (handshakeStorage.isDoNotDisturb(adPlaceId)) {
            throw new RequestException("Endpoint DND for <" + adPlaceId + ">");
        }

        // Runs outside the try block, so a handshake failure propagates without triggering this
        // method's handshake reset.
        ensureHandshake(context);
        try {
            final String url = buildUrl(context);
            if (TextUtils.isEmpty(url)) {
                throw new RequestException("Endpoint not found for <" + adPlaceId + ">");
            }

            final String data = buildBody(context);
            PrivitoLogger.debug(String.format("Thread name: %s, REQUEST: url %s [%s]", Thread.currentThread().getName(), url, data));
            final HttpRequest request =
                    new HttpRequest.Builder()
                            .setMethod(HttpMethod.POST)
                            .setUrl(url)
                            .setBody(new ByteArrayBody(data, "application/json"))
                            .build();

            final String body = httpClient.execute(request).getBody();
            PrivitoLogger.debug(String.format("Thread name: %s, RESPONSE: %s", Thread.currentThread().getName(), body));
            // A null HTTP body is parsed as an empty string, so the parser always receives a
            // non-null input.
            final T t = parseResponse(body != null ? body : "");
            // Only OK and EMPTY statuses keep the session, storing the response's new handshake;
            // any other status clears it.
            if (t.getStatus() == ResponseStatus.OK || t.getStatus() == ResponseStatus.EMPTY) {
                handshakeStorage.putHandshake(adPlaceId, t.getHandshake2());
            } else {
                handshakeStorage.resetHandshake(adPlaceId);
            }
            return t;
        } catch (final RequestException | ResponseException e) {
            handshakeStorage.resetHandshake(adPlaceId);
            throw e;
        } catch (IOException e) {
            handshakeStorage.resetHandshake(adPlaceId);
            throw new RequestException(e);
        }
    }

    protected void ensureHandshake(final Context context) throws RequestException, ResponseException {
        // The status request runs only when storage reports no valid handshake for this place.
        if (!handshakeStorage.hasValidHandshake(adPlaceId)) {
            getStatus().execute(context);
        }
    }

    public HandshakeRequest getStatus() {
        if (endpoint == null) {
            endpoint = new HandshakeRequest(adPlaceId, bannerType);
        }
        return endpoint;
    }

    protected abstract T parseResponse(String s) throws ResponseException;

    /**
     * Build endpoint url
     *
     * @return endpoint url or null
     */
    protected abstract String buildUrl(Context context);

    protected abstract String buildBody(Context context) throws RequestException;

    /**
     * Produces `{"inventory": {...}, "adPlace": {"id": placeId, ...extras}}`; subclasses add more
     * keys.
     */
    abstract static class JsonBuilder {

        protected String placeId;

        protected JSONObject buildJson(final Context context) throws JSONException {
            final JSONObject json = new JSONObject();

            final JSONObject inventoryJson = RequestPayloads.buildRequestJson(context);
            json.put("inventory", inventoryJson);

            final JSONObject adPlaceJson = new JSONObject();
            adPlaceJson.put("id", placeId);
            // Hook for adding fields to `adPlace`; the base version adds nothing.
            addExtras(context, adPlaceJson);
            json.put("adPlace", adPlaceJson);

            return json;
        }

        protected void addExtras(final Context context, final JSONObject adPlaceJson) throws JSONException {
            // Empty method
        }
    }

    abstract static class HandshakeJsonBuilder extends JsonBuilder {

        @Override
        protected final JSONObject buildJson(final Context context) throws JSONException {
            final JSONObject json = super.buildJson(context);

            // The key is added only if the place id is non-empty, the storage reports a valid
            // handshake, and the cached entry is non-null.
            if (!TextUtils.isEmpty(placeId)
                    && HandshakeStorage.getInstance().hasValidHandshake(placeId)) {
                final CachedKey cachedKey = HandshakeStorage.getInstance().getHandshake(placeId);
                if (cachedKey != null) {
                    final String handshakeKey = cachedKey.getKey();
                    final JSONObject handshakeJson = new JSONObject();
                    handshakeJson.put("key", handshakeKey);
                    json.put("handshake", handshakeJson);
                }
            }

            return json;
        }
    }

    static final class RequestBuilder extends HandshakeJsonBuilder {

        private String adNetworkId;
        private String mediationToken;

        protected RequestBuilder() {
            // Empty constructor
        }

        protected final RequestBuilder setPlaceId(final String adPlaceId) {
            this.placeId = adPlaceId;
            return this;
        }

        protected final RequestBuilder setAdNetworkId(final String adNetworkId) {
            this.adNetworkId = adNetworkId;
            return this;
        }

        protected final RequestBuilder setMediationToken(final String mediationToken) {
            this.mediationToken = mediationToken;
            return this;
        }

        /**
         * JSONException is wrapped as RequestException; a null network id or token leaves its key
         * out, since JSONObject.put with a null value removes the mapping.
         */
        protected final String toJsonString(final Context context) throws RequestException {
            try {
                final JSONObject json = buildJson(context);
                json.put("adNetworkId", adNetworkId);
                json.put("mediationToken", mediationToken);
                return json.toString();
            } catch (final JSONException e) {
                throw new RequestException(e);
            }
        }
    }
}

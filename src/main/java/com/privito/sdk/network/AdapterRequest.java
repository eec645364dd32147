/*
 * Reports a mediation adapter's status for a place to the mediation endpoint through the shared
 * `AdRequest.execute` flow, with its handshake and do-not-disturb handling. The body is the common
 * inventory and ad-place JSON plus the network id, the adapter status name and the mediation
 * token, and the reply is parsed into a `StatusResponse`.
 */
package com.privito.sdk.network;

import android.content.Context;

import com.privito.sdk.consts.BannerType;
import com.privito.sdk.mediation.AdapterStatus;
import com.privito.sdk.network.response.ResponseException;
import com.privito.sdk.network.response.StatusResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterRequest extends AdRequest<StatusResponse> {

    private final AdapterStatus adapterStatus;
    protected final String adNetworkId;
    protected final String mediationToken;

    public AdapterRequest(final String adPlaceId, final BannerType bannerType,
                          final String mediationToken, final String adNetworkId,
                          final AdapterStatus adapterStatus) {
        super(adPlaceId, bannerType);
        this.adNetworkId = adNetworkId;
        this.mediationToken = mediationToken;
        this.adapterStatus = adapterStatus;
    }

    @Override
    protected final String buildUrl(final Context context) {
        // Uses the mediation endpoint rather than the get-ad one used by `AdNetworkRequest`.
        return PathUrls.getMediationUrl(adPlaceId);
    }

    @Override
    protected final String buildBody(final Context context) throws RequestException {
        // Setter order has no effect; all fields are read together in `toJsonString`.
        return new AdapterRequestBuilder()
                .setPlaceId(adPlaceId)
                .setAdNetworkId(adNetworkId)
                .setStatus(adapterStatus)
                .setMediationToken(mediationToken)
                .toJsonString(context);
    }

    @Override
    protected final StatusResponse parseResponse(final String s) throws ResponseException {
        // The reply is parsed as a status response, whose status `execute` uses to decide whether
        // to keep or reset the handshake.
        return new StatusResponse.Parser(s).parse();
    }

    @Override
    public final HandshakeRequest getStatus() {
        return super.getStatus();
    }

    @SuppressWarnings("UnusedDeclaration")
    private static final class AdapterRequestBuilder extends HandshakeJsonBuilder {

        private String adNetworkId;
        private AdapterStatus adapterStatus;
        private String mediationToken;

        private AdapterRequestBuilder() {
            // Empty constructor
        }

        private AdapterRequestBuilder setPlaceId(final String adPlaceId) {
            this.placeId = adPlaceId;
            return this;
        }

        private AdapterRequestBuilder setAdNetworkId(final String adNetworkId) {
            this.adNetworkId = adNetworkId;
            return this;
        }

        private AdapterRequestBuilder setStatus(final AdapterStatus status) {
            this.adapterStatus = status;
            return this;
        }

        private AdapterRequestBuilder setMediationToken(final String mediationToken) {
            this.mediationToken = mediationToken;
            return this;
        }

        private String toJsonString(final Context context) throws RequestException {
            try {
                final JSONObject json = buildJson(context);
                json.put("adNetworkId", adNetworkId);
                // A null status leaves the `adapterStatus` key out, because putting a null value
                // removes the key.
                json.put("adapterStatus", adapterStatus == null ? null : adapterStatus.name());
                json.put("mediationToken", mediationToken);
                return json.toString();
            } catch (final JSONException e) {
                throw new RequestException(e);
            }
        }
    }
}

/*
 * Requests an ad for a place through a mediating ad network, using the shared `AdRequest.execute`
 * flow. It supplies the get-ad URL, a JSON body that adds the network id and mediation token to
 * the common inventory and ad-place payload, and a parser that yields a `BasicResponse`.
 */
package com.privito.sdk.network;

import android.content.Context;

import com.privito.sdk.consts.BannerType;
import com.privito.sdk.network.response.BasicResponse;
import com.privito.sdk.network.response.ResponseException;

public final class AdNetworkRequest extends AdRequest<BasicResponse> {

    protected final String adNetworkId;
    protected final String mediationToken;

    public AdNetworkRequest(final String adPlaceId, final BannerType bannerType, final String mediationToken, final String adNetworkId) {
        super(adPlaceId, bannerType);
        this.adNetworkId = adNetworkId;
        this.mediationToken = mediationToken;
    }

    @Override
    protected final String buildUrl(final Context context) {
        // The endpoint depends only on the place id; an empty result makes `execute` fail with
        // "Endpoint not found".
        return PathUrls.getGetAdUrl(adPlaceId);
    }

    @Override
    protected final String buildBody(final Context context) throws RequestException {
        // The JSON carries `inventory`, `adPlace`, an optional `handshake`, and then `adNetworkId`
        // and `mediationToken`.
        return new RequestBuilder()
                .setAdNetworkId(adNetworkId)
                .setMediationToken(mediationToken)
                .setPlaceId(adPlaceId)
                .toJsonString(context);
    }

    @Override
    protected final BasicResponse parseResponse(final String s) throws ResponseException {
        return new BasicResponse.Parser(s).parse();
    }

    @Override
    public final HandshakeRequest getStatus() {
        // Only delegates, returning the lazily created handshake request.
        return super.getStatus();
    }
}

/*
 * Impression response with only the base status, message and handshake. Its Builder reads no extra
 * keys, and create() calls the private constructor, so instances are made only through new
 * Builder(raw).build().
 */
package com.belleria.sdk.network.parsers;

import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.mediation.ResponseStatus;

public final class ImpressionResponse extends BaseResponse {

    private ImpressionResponse(ResponseStatus status, String message, Handshake handshake) {
        super(status, message, handshake);
    }

    public static final class Builder extends BaseResponse.Builder<ImpressionResponse> {

        public Builder(String rawResponse) throws ResponseParsingException {
            super(rawResponse);
        }

        @Override
        protected final ImpressionResponse create(ResponseStatus status, String message,
                Handshake handshake) {
            return new ImpressionResponse(status, message, handshake);
        }
    }
}

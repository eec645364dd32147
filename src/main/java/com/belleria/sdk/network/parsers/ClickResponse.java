/*
 * Click response that carries only the base status, message and handshake. Its Builder adds no
 * keys of its own, and create() calls the private constructor, so instances come only from new
 * Builder(raw).build().
 */
package com.belleria.sdk.network.parsers;

import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.mediation.ResponseStatus;

public final class ClickResponse extends BaseResponse {

    private ClickResponse(ResponseStatus status, String message, Handshake handshake) {
        super(status, message, handshake);
    }

    public static final class Builder extends BaseResponse.Builder<ClickResponse> {

        public Builder(String rawResponse) throws ResponseParsingException {
            super(rawResponse);
        }

        @Override
        protected final ClickResponse create(ResponseStatus status, String message, Handshake handshake) {
            return new ClickResponse(status, message, handshake);
        }
    }
}

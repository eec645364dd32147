/*
 * External report response with just the base status, message and handshake. The Builder adds no
 * keys, and create() wraps the checked base values, so new Builder(raw).build() is the only way to
 * get an instance.
 */
package com.belleria.sdk.network.parsers;

import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.mediation.ResponseStatus;

public final class ExternalReportResponse extends BaseResponse {

    private ExternalReportResponse(ResponseStatus status, String message, Handshake handshake) {
        super(status, message, handshake);
    }

    public static final class Builder extends BaseResponse.Builder<ExternalReportResponse> {

        public Builder(String rawResponse) throws ResponseParsingException {
            super(rawResponse);
        }

        @Override
        protected final ExternalReportResponse create(ResponseStatus status, String message, Handshake handshake) {
            return new ExternalReportResponse(status, message, handshake);
        }
    }
}

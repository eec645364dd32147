/*
 * Video report response carrying only the base status, message and handshake. The Builder adds no
 * keys, and create() calls the private constructor, so new Builder(raw).build() is the only way to
 * get an instance.
 */
package com.belleria.sdk.network.parsers;

import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.mediation.ResponseStatus;

public final class VideoReportResponse extends BaseResponse {

    private VideoReportResponse(ResponseStatus status, String message, Handshake handshake) {
        super(status, message, handshake);
    }

    public static final class Builder extends BaseResponse.Builder<VideoReportResponse> {

        public Builder(String rawResponse) throws ResponseParsingException {
            super(rawResponse);
        }

        @Override
        protected final VideoReportResponse create(ResponseStatus status, String message,
                Handshake handshake) {
            return new VideoReportResponse(status, message, handshake);
        }
    }
}

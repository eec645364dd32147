/*
 * Defines the plain response type for replies that carry only the status, error message and event
 * key shared by every response. Its nested parser relies on the inherited parsing of the source
 * string and supplies only the step that builds the object.
 */
package com.privito.sdk.network.response;

import com.privito.sdk.banner.CachedKey;
import com.privito.sdk.mediation.ResponseStatus;

public final class BasicResponse2 extends Response {

    private BasicResponse2(ResponseStatus status, String errorMessage, CachedKey applicationEventKey) {
        super(status, errorMessage, applicationEventKey);
    }

    public static final class BasicResponseParser extends ResponseParser {

        @Override
        protected Object create(ResponseStatus status, String errorMessage, CachedKey applicationEventKey) {
            return new BasicResponse2(status, errorMessage, applicationEventKey);
        }

        public BasicResponseParser(String source) throws ResponseException {
            super(source);
        }

    }

}

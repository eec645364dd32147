/*
 * Common base for parsed server responses. The Builder constructor parses the raw text, reads the
 * status, the optional handshake and the message, and rejects OK or EMPTY responses that have no
 * handshake. Subclass builders read their own keys from the shared json field after super()
 * returns. build() then makes the fields consistent with the status and passes them to the
 * subclass's create() hook, which constructs the concrete response.
 */
package com.belleria.sdk.network.parsers;

import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.utils.BelleriaLogger;

import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseResponse {

    private final ResponseStatus status;
    private final Handshake handshake;
    private final String message;

    BaseResponse(ResponseStatus status, String message, Handshake handshake) {
        this.status = status;
        this.message = message;
        this.handshake = handshake;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public Handshake getHandshake() {
        return handshake;
    }

    public String getMessage() {
        return message;
    }

    abstract static class Builder<T> {

        ResponseStatus status;
        Handshake.Builder handshake;
        String message;

        /**
         * The parsed object is kept so that subclass constructors can read their extra keys after
         * super(rawResponse) returns.
         */
        final JSONObject json;

        Builder(String rawResponse) throws ResponseParsingException {
            try {
                json = new JSONObject(rawResponse);

                status = ResponseStatus.parse(json.optString("status", null));

                if (json.optJSONObject("handshake") != null) {
                    handshake = new Handshake.Builder(json.optJSONObject("handshake"));
                }

                message = json.optString("message", null);
            } catch (JSONException e) {
                // Malformed JSON is rethrown as the checked parsing exception, with the raw text
                // included in the message to help diagnosis.
                throw new ResponseParsingException("Couldn't parse response: [" + rawResponse + "]", e);
            }

            // Successful (OK) and empty (EMPTY) responses must carry a handshake object; for ERROR
            // and UNKNOWN one is optional and is dropped later in build().
            if ((status == ResponseStatus.OK || status == ResponseStatus.EMPTY) && handshake == null) {
                throw new ResponseParsingException("Response haven't: [handshake]");
            }
            if (status == ResponseStatus.ERROR) {
                BelleriaLogger.warn("Received [error] response with message: " + message);
            }
            if (status == ResponseStatus.UNKNOWN) {
                BelleriaLogger.warn("Received response with [unknown] status");
            }
        }

        protected abstract T create(ResponseStatus status, String message, Handshake handshake);

        /**
         * A null status is treated as UNKNOWN, which clears both the handshake and the message, so
         * create() gets a handshake only for non-ERROR, non-UNKNOWN statuses.
         */
        public final T build() {
            if (status == null) {
                status = ResponseStatus.UNKNOWN;
            }

            if (status == ResponseStatus.ERROR) {
                handshake = null;
            }

            if (status == ResponseStatus.UNKNOWN) {
                handshake = null;
                message = null;
            }
            // This repeats the constructor's rule as an unchecked exception, because build()
            // declares no checked exceptions.
            if ((status == ResponseStatus.OK || status == ResponseStatus.EMPTY) && handshake == null) {
                throw new IllegalStateException();
            }

            // The handshake builder is built here, once per build() call, and null is passed on
            // when it was cleared or never present.
            return create(status, message, handshake != null ? handshake.build() : null);
        }
    }
}

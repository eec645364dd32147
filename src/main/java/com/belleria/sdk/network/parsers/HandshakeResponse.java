/*
 * Parses a handshake response. The Builder reads an "endpoint" string and an optional "settings"
 * object. From that object, Settings.Builder derives a debug flag and an optional DoNotDisturb.
 * The endpoint is kept only for OK status, and the accessors return null or false when no settings
 * object was present.
 */
package com.belleria.sdk.network.parsers;

import com.belleria.sdk.banner.DoNotDisturb;
import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.mediation.ResponseStatus;

import org.json.JSONObject;

public final class HandshakeResponse extends BaseResponse {

    private final String endpoint;
    private final Settings settings;

    private HandshakeResponse(ResponseStatus status, String message, Handshake handshake,
            String endpoint, Settings settings) {
        super(status, message, handshake);
        this.endpoint = endpoint;
        this.settings = settings;
    }

    public final String getEndpoint() {
        return endpoint;
    }

    public final DoNotDisturb getDoNotDisturb() {
        return settings == null ? null : settings.doNotDisturb;
    }

    public final boolean hasDebugMode() {
        return settings != null && settings.debugMode;
    }

    public static final class Settings {

        public final boolean debugMode;
        public final DoNotDisturb doNotDisturb;

        public Settings(boolean debugMode, DoNotDisturb doNotDisturb) {
            this.debugMode = debugMode;
            this.doNotDisturb = doNotDisturb;
        }

        public static final class Builder {

            private Boolean debugMode;
            private DoNotDisturb.Builder doNotDisturb;

            public Builder() {

            }

            public Builder(JSONObject json) {
                // Only the presence of the DEBUG key matters; any value, even false, turns debug
                // mode on.
                if (json.has("DEBUG")) {
                    debugMode = true;
                }

                // An object value is parsed into a DoNotDisturb. Any other value under the key,
                // such as true or JSON null, enables forever mode instead.
                if (json.optJSONObject("DO_NOT_DISTURB") != null) {
                    doNotDisturb = new DoNotDisturb.Builder(json.optJSONObject("DO_NOT_DISTURB"));
                } else if (json.has("DO_NOT_DISTURB")) {
                    doNotDisturb = new DoNotDisturb.Builder().setForeverMode(true);
                }
            }

            public final Settings build() {
                // When DEBUG was absent, debug mode is off.
                if (debugMode == null) {
                    debugMode = false;
                }
                return new Settings(debugMode, doNotDisturb == null ? null : doNotDisturb.build());
            }
        }
    }

    public static final class Builder extends BaseResponse.Builder<HandshakeResponse> {

        private Settings.Builder settings;
        private String endpoint;

        public Builder(String rawResponse) throws ResponseParsingException {
            super(rawResponse);

            // A missing endpoint becomes an empty string, and create() nulls it for any status
            // other than OK.
            endpoint = json.optString("endpoint");

            if (json.optJSONObject("settings") != null) {
                settings = new Settings.Builder(json.optJSONObject("settings"));
            }
        }

        @Override
        protected final HandshakeResponse create(ResponseStatus status, String message, Handshake handshake) {
            // For example, an EMPTY response with "endpoint":"x" still reports a null endpoint.
            if (status != ResponseStatus.OK) {
                endpoint = null;
            }
            return new HandshakeResponse(status, message, handshake, endpoint, settings != null ? settings.build() : null);
        }
    }
}

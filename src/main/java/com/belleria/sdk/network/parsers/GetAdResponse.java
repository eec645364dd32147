/*
 * Parses an ad response. Beyond the base fields, the Builder reads an "ad" object (a command plus
 * a "params" object), optional "adPlaceSettings" and a "mediationToken". In create(), the params
 * are kept only when the command equals SHOW_AD ignoring case; otherwise an empty map is used.
 * Missing placement settings fall back to the AdPlaceSettings defaults. The nested Ad and Params
 * classes only wrap the map in unmodifiable views.
 */
package com.belleria.sdk.network.parsers;

import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.mediation.ResponseStatus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class GetAdResponse extends BaseResponse {

    private String mediationToken;
    private final AdPlaceSettings adPlaceSettings;

    public GetAdResponse(ResponseStatus status, String message, Handshake handshake, String mediationToken, Map<String, String> getAdParams, AdPlaceSettings adPlaceSettings) {
        super(status, message, handshake);
        this.mediationToken = mediationToken;
        // create() always passes a non-null map, either an empty one or the SHOW_AD params, so
        // this view is never null.
        this.getAdParams = Collections.unmodifiableMap(getAdParams);
        this.adPlaceSettings = adPlaceSettings;
    }

    private final Map<String, String> getAdParams;

    public final Map<String, String> getGetAdParams() {
        return getAdParams;
    }

    private static final class Ad {

        private final Map<String, String> params;

        private Ad(Map<String, String> params) {
            this.params = Collections.unmodifiableMap(params);
        }

        private static final class Params {

            private final Map<String, String> params;

            private Params(Map<String, String> params) {
                this.params = Collections.unmodifiableMap(params);
            }

            private static final class Builder {

                private Map<String, String> params = new HashMap<String, String>();

                public Builder(JSONObject json) {
                    // Each value is stored through optString, so non-string values become their
                    // string form; for example {"w":300} gives "300".
                    for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
                        String key = iterator.next();
                        params.put(key, json.optString(key));
                    }
                }
            }
        }

        private static final class Builder {

            private String command;
            private Params.Builder params;

            private Builder(JSONObject json) {
                // Without a fallback, a missing "command" becomes an empty string, so the SHOW_AD
                // comparison in create() fails and no params are kept.
                command = json.optString("command");

                // A missing or non-object "params" leaves this null, which also sends create() to
                // the empty map.
                if (json.optJSONObject("params") != null) {
                    params = new Params.Builder(json.optJSONObject("params"));
                }
            }
        }
    }

    public static final class Builder extends BaseResponse.Builder<GetAdResponse> {

        private String mediationToken;

        private Ad.Builder ad;
        private AdPlaceSettings.Builder adPlaceSettings;

        public Builder(String rawResponse) throws ResponseParsingException {
            super(rawResponse);

            if (json.optJSONObject("ad") != null) {
                ad = new Ad.Builder(json.optJSONObject("ad"));
            }
            if (json.optJSONObject("adPlaceSettings") != null) {
                adPlaceSettings = new AdPlaceSettings.Builder(json.optJSONObject("adPlaceSettings"));
            }

            // A missing token becomes an empty string here, not null.
            mediationToken = json.optString("mediationToken");
        }

        @Override
        protected final GetAdResponse create(ResponseStatus status, String message,
                Handshake handshake) {
            Map<String, String> params = Collections.emptyMap();
            // For example, {"command":"show_ad","params":{"a":"1"}} yields {"a":"1"}, while a
            // command of "OTHER" or a missing ad yields an empty map.
            if (ad != null && ad.params != null && "SHOW_AD".equalsIgnoreCase(ad.command)) {
                if (ad.params.params == null) {
                    ad.params.params = Collections.emptyMap();
                }
                params = new Ad(new Ad.Params(ad.params.params).params).params;
            }

            // The default builder gives a refresh interval of -1 and a delay interval of 0.
            if (adPlaceSettings == null) {
                adPlaceSettings = new AdPlaceSettings.Builder();
            }

            return new GetAdResponse(status, message, handshake, mediationToken, params, adPlaceSettings.build());
        }
    }
}

/*
 * Parses a mediation response into an ordered list of MediationCommand objects plus placement
 * intervals. Each element of the "mediation" array goes to Mediation.Builder, which chooses one of
 * three param builders by the element's "command" type. create() turns each entry whose params
 * pass validation into a command that carries the shared mediationToken. For OK status the
 * constructor requires a token and a non-empty array, but invalid entries are dropped at create
 * time, so an OK response can still end up with zero commands. Intervals come from
 * "adPlaceSettings" or from the defaults.
 */
package com.belleria.sdk.network.parsers;

import android.text.TextUtils;

import com.belleria.sdk.banner.CommandType;
import com.belleria.sdk.banner.GetClientAdCommand;
import com.belleria.sdk.banner.GetServerAdCommand;
import com.belleria.sdk.banner.Handshake;
import com.belleria.sdk.banner.MediationCommand;
import com.belleria.sdk.banner.ShowAdCommand;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.utils.BelleriaLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MediationResponse extends BaseResponse {

    private final List<MediationCommand> mediationCommands;
    private final AdPlaceSettings adPlaceSettings;

    private MediationResponse(ResponseStatus status, String message,
            Handshake handshake, List<MediationCommand> mediationCommands, AdPlaceSettings adPlaceSettings) {
        super(status, message, handshake);
        // The list keeps the array order, minus the skipped entries.
        this.mediationCommands = Collections.unmodifiableList(mediationCommands);
        this.adPlaceSettings = adPlaceSettings;
    }

    public final List<MediationCommand> getMediationCommands() {
        return mediationCommands;
    }

    /**
     * adPlaceSettings is always set by create(); this returns -1 when the response gave no refresh
     * interval.
     */
    public final int getRefreshInterval() {
        return adPlaceSettings.refreshInterval;
    }

    public final int getDelayInterval() {
        return adPlaceSettings.delayInterval;
    }

    private static final class Mediation {

        /**
         * Each implementation combines its parsed fields with the response's token into the
         * matching command type.
         */
        private static interface AdParams {

            MediationCommand asMediationCommand(String mediationToken);
        }

        /**
         * This is null when the command or params were invalid or failed validation, and create()
         * skips such entries.
         */
        private final AdParams adParams;

        public Mediation(AdParams adParams) {
            this.adParams = adParams;
        }

        private static final class ShowAdParams implements AdParams {

            private final String adNetworkId;
            private final String html;
            private final String videoUrl;
            private final String vast;

            public ShowAdParams(String adNetworkId, String html, String videoUrl,
                    String vast) {
                this.adNetworkId = adNetworkId;
                this.html = html;
                this.videoUrl = videoUrl;
                this.vast = vast;
            }

            @Override
            public final MediationCommand asMediationCommand(String mediationToken) {
                return new ShowAdCommand(mediationToken, adNetworkId, html, videoUrl, vast);
            }

            public static final class Builder {

                private String adNetworkId;
                private String html;
                private String videoUrl;
                private String vast;

                public Builder(JSONObject json) {
                    // The null fallbacks keep missing keys as null rather than empty strings, so
                    // build() can detect an absent network id.
                    adNetworkId = json.optString("adNetworkId", null);
                    html = json.optString("html", null);
                    videoUrl = json.optString("videoUrl", null);
                    vast = json.optString("vast", null);
                }

                /**
                 * Only adNetworkId is required; html, videoUrl and vast may each be null. For
                 * example, {"adNetworkId":"n1"} builds params, while {"html":"..."} alone returns
                 * null and the entry is dropped.
                 */
                public final ShowAdParams build() {
                    return adNetworkId == null ? null
                            : new ShowAdParams(adNetworkId, html, videoUrl, vast);
                }
            }
        }

        private static final class GetServerAdParams implements AdParams {

            private final String requestData;

            public GetServerAdParams(String requestData) {
                this.requestData = requestData;
            }

            @Override
            public final MediationCommand asMediationCommand(String mediationToken) {
                return new GetServerAdCommand(mediationToken, requestData);
            }

            public static final class Builder {

                private String requestData;

                public Builder(JSONObject json) {
                    requestData = json.optString("requestData", null);
                }

                public final GetServerAdParams build() {
                    // A missing requestData returns null, so the entry produces no command.
                    return requestData == null ? null : new GetServerAdParams(requestData);
                }
            }
        }

        private static final class GetClientAdParams implements AdParams {

            private final String adNetworkId;
            private final Map<String, String> adNetworkSettings;

            private GetClientAdParams(String adNetworkId,
                    Map<String, String> adNetworkSettings) {
                this.adNetworkId = adNetworkId;
                this.adNetworkSettings = Collections.unmodifiableMap(adNetworkSettings);
            }

            @Override
            public final MediationCommand asMediationCommand(String mediationToken) {
                return new GetClientAdCommand(mediationToken, adNetworkId, adNetworkSettings);
            }

            private static final class AdNetworkSettings {

                private final Map<String, String> params;

                private AdNetworkSettings(Map<String, String> params) {
                    this.params = Collections.unmodifiableMap(params);
                }

                private static final class Builder {

                    private Map<String, String> params = new HashMap<String, String>();

                    public Builder(JSONObject json) {
                        // Values are stored as strings through optString; for example {"size":5}
                        // gives "5".
                        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
                            String key = iterator.next();
                            params.put(key, json.optString(key));
                        }
                    }
                }
            }

            public static final class Builder {

                private String adNetworkId;
                private AdNetworkSettings.Builder adNetworkSettings;

                public Builder(JSONObject json) {
                    adNetworkId = json.optString("adNetworkId", null);

                    // A missing or non-object "adNetworkSettings" leaves this null, so build()
                    // returns null.
                    if (json.optJSONObject("adNetworkSettings") != null) {
                        adNetworkSettings = new AdNetworkSettings.Builder(
                                json.optJSONObject("adNetworkSettings"));
                    }
                }

                public final GetClientAdParams build() {
                    Map<String, String> params = null;

                    if (adNetworkSettings != null) {
                        if (adNetworkSettings.params == null) {
                            adNetworkSettings.params = Collections.emptyMap();
                        }
                        // The map is wrapped in an unmodifiable view here, and the
                        // GetClientAdParams constructor wraps it again.
                        params = new AdNetworkSettings(adNetworkSettings.params).params;
                    }

                    // The entry needs a non-empty id and at least one setting. For example,
                    // {"adNetworkId":"n","adNetworkSettings":{}} returns null, and so does an
                    // empty id with settings {"k":"v"}.
                    return TextUtils.isEmpty(adNetworkId) || params == null || params.isEmpty()
                            ? null : new GetClientAdParams(adNetworkId, params);
                }
            }
        }

        public static final class Builder {

            private GetClientAdParams.Builder getClientAdParams;
            private GetServerAdParams.Builder getServerAdParams;
            private ShowAdParams.Builder showAdParams;

            public Builder(JSONObject json) {
                CommandType type = CommandType
                        .parse(json.optString("command", null));
                JSONObject params = json.optJSONObject("params");
                // When the parsed type is null or "params" is not an object, a warning is logged
                // and all three builders stay null, so build() yields a Mediation with null
                // params.
                if (type == null || params == null) {
                    BelleriaLogger.warn(String.format("Skipping invalid command [%s]", json));
                } else {
                    switch (type) {
                    case GET_CLIENT_AD:
                        getClientAdParams = new GetClientAdParams.Builder(params);
                        break;
                    case GET_SERVER_AD:
                        getServerAdParams = new GetServerAdParams.Builder(params);
                        break;
                    case SHOW_AD:
                        showAdParams = new ShowAdParams.Builder(params);
                        break;
                    // Any other CommandType value is logged and skipped the same way.
                    default:
                        BelleriaLogger
                                .warn(String.format("Unknown command received [%s], skipping.",
                                        json));
                        break;
                    }
                }
            }

            public final Mediation build() {
                // The constructor sets at most one builder, so this picks that one. Its build()
                // may still return null, and the null passes through to create(), which drops the
                // entry.
                return getClientAdParams != null
                        ? new Mediation(getClientAdParams.build())
                        : getServerAdParams != null
                                ? new Mediation(getServerAdParams.build())
                                : showAdParams != null
                                        ? new Mediation(showAdParams.build())
                                        : new Mediation(null);
            }
        }
    }

    public static final class Builder extends BaseResponse.Builder<MediationResponse> {

        private String mediationToken;

        private List<Mediation.Builder> mediations;
        private AdPlaceSettings.Builder adPlaceSettings;

        public Builder(String rawResponse) throws ResponseParsingException {
            super(rawResponse);

            // A missing or empty array leaves mediations null, which the OK check below rejects.
            JSONArray mediations = json.optJSONArray("mediation");
            if (mediations != null && mediations.length() > 0) {
                this.mediations = new ArrayList<Mediation.Builder>();
                for (int i = 0; i < mediations.length(); i++) {
                    this.mediations.add(new Mediation.Builder(mediations.optJSONObject(i)));
                }
            }

            if (json.optJSONObject("adPlaceSettings") != null) {
                adPlaceSettings = new AdPlaceSettings.Builder(json.optJSONObject("adPlaceSettings"));
            }

            // The null fallback lets the OK check detect a missing token; an empty string still
            // passes.
            mediationToken = json.optString("mediationToken", null);
            // Only OK responses must carry a token and mediation entries; EMPTY, ERROR and UNKNOWN
            // responses may omit both.
            if (status == ResponseStatus.OK) {
                if (mediationToken == null) {
                    throw new ResponseParsingException("Response haven't: [mediationToken]");
                } else if (this.mediations == null || this.mediations.isEmpty()) {
                    throw new ResponseParsingException("Response haven't: [mediation]");
                }
            }
        }

        @Override
        protected final MediationResponse create(ResponseStatus status, String message,
                Handshake handshake) {
            if (adPlaceSettings == null) {
                // The default builder gives a refresh interval of -1 and a delay interval of 0.
                adPlaceSettings = new AdPlaceSettings.Builder();
            }
            List<MediationCommand> mediationCommands = new ArrayList<MediationCommand>();
            if (mediations != null && !mediations.isEmpty()) {
                for (Mediation.Builder m : mediations) {
                    Mediation mediation = m.build();
                    // Every command receives the same response-level token.
                    MediationCommand command = mediation.adParams == null ? null
                            : mediation.adParams.asMediationCommand(mediationToken);
                    if (command != null) {
                        mediationCommands.add(command);
                    }
                }
            }
            return new MediationResponse(status, message, handshake, mediationCommands, adPlaceSettings.build());
        }
    }
}

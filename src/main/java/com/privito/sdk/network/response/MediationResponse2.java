/*
 * Turns a mediation reply into an ordered list of ad commands plus ad-place timing settings. The
 * public parser's constructor reads the inherited JSON: each element of the "mediation" array gets
 * a command parser that picks one of three factories by its "command" value. For an OK status it
 * rejects replies that lack "mediationToken" or a non-empty "mediation" array. Its create step
 * then builds every factory and hands each the shared mediation token to make a client, server or
 * show-ad command. It drops results that come out null and packs the rest with the settings into a
 * read-only response.
 */
package com.privito.sdk.network.response;

import android.text.TextUtils;

import com.privito.sdk.banner.CachedKey;
import com.privito.sdk.banner.ClientAdCommand;
import com.privito.sdk.banner.CommandType;
import com.privito.sdk.banner.ServerAdCommand;
import com.privito.sdk.banner.ShowAdCommand;
import com.privito.sdk.mediation.NativeAdData;
import com.privito.sdk.mediation.ResponseStatus;
import com.privito.sdk.utils.PrivitoLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MediationResponse2 extends Response {

    /**
     * Read-only view of the commands in the order of the source array, with entries that failed to
     * build already removed.
     */
    private final List<com.privito.sdk.banner.MediationCommand> commands;
    private final AdPlaceSettings adPlaceSettings;

    /**
     * Deferred command: parsing yields one of these per array entry, and the mediation token, held
     * only by the outer parser, is supplied when the final command is made.
     */
    private interface AdCommandFactory {

        com.privito.sdk.banner.MediationCommand createAd(String mediationToken);

    }

    /**
     * The list is wrapped in a read-only view rather than copied, so the list the parser builds
     * becomes unchangeable for callers of getCommands.
     */
    private MediationResponse2(ResponseStatus status, String errorMessage, CachedKey applicationEventKey, List<com.privito.sdk.banner.MediationCommand> commands, AdPlaceSettings adPlaceSettings) {
        super(status, errorMessage, applicationEventKey);
        this.commands = Collections.unmodifiableList(commands);
        this.adPlaceSettings = adPlaceSettings;
    }

    public List<com.privito.sdk.banner.MediationCommand> getCommands() {
        return commands;
    }

    /**
     * Both interval getters read adPlaceSettings, which create fills from a default-constructed
     * builder when the reply has no "adPlaceSettings" object, so neither getter meets a missing
     * settings object.
     */
    public int getRefreshInterval() {
        return adPlaceSettings.refreshInterval;
    }

    public int getTimeout() {
        return adPlaceSettings.delayInterval;
    }

    /**
     * Client-side ad: carries a network id and its flat string settings into a ClientAdCommand.
     */
    private static final class AdNetworkCommand implements AdCommandFactory {

        private final String adNetworkId;
        private final Map<String, String> adNetworkSettings;

        private AdNetworkCommand(String adNetworkId, Map<String, String> adNetworkSettings) {
            this.adNetworkId = adNetworkId;
            this.adNetworkSettings = Collections.unmodifiableMap(adNetworkSettings);
        }

        @Override
        public com.privito.sdk.banner.MediationCommand createAd(String mediationToken) {
            return new ClientAdCommand(mediationToken, adNetworkId, adNetworkSettings);
        }

        private static final class AdNetworkSettingsHolder {

            private final Map<String, String> params;

            private AdNetworkSettingsHolder(Map<String, String> params) {
                this.params = Collections.unmodifiableMap(params);
            }

            /**
             * The JSON constructor copies every key of the "adNetworkSettings" object into a flat
             * map, storing each value as optString renders it, so numbers and nested objects end
             * up as their text form. The no-argument constructor leaves an empty, unmodifiable
             * map.
             */
            private static final class AdNetworkSettingsParser {

                private Map<String, String> settings = Collections.emptyMap();

                AdNetworkSettingsParser() {
                }

                public AdNetworkSettingsParser(JSONObject source) {
                    settings = new HashMap<>();
                    final Iterator<String> keys = source.keys();
                    while (keys.hasNext()) {
                        final String key = keys.next();
                        settings.put(key, source.optString(key));
                    }
                }

            }

        }

        public static final class AdNetworkCommandParser {

            private final String adNetworkId;
            private AdNetworkSettingsHolder.AdNetworkSettingsParser settings;

            /**
             * adNetworkId is null when the key is absent. The settings parser is created only when
             * "adNetworkSettings" is a JSON object, so a missing or non-object value leaves it
             * null until build.
             */
            public AdNetworkCommandParser(JSONObject source) {
                adNetworkId = source.optString("adNetworkId", null);
                if (source.optJSONObject("adNetworkSettings") != null) {
                    settings = new AdNetworkSettingsHolder.AdNetworkSettingsParser(source.optJSONObject("adNetworkSettings"));
                }
            }

            /**
             * Returns null when adNetworkId is null or empty, which create treats as a skipped
             * entry; otherwise missing settings become an empty map. Example: params
             * {"adNetworkId":"n1"} gives a command for n1 with no settings.
             */
            public AdNetworkCommand build() {
                AdNetworkCommand command = null;
                if (!TextUtils.isEmpty(adNetworkId)) {
                    if (settings == null) {
                        settings = new AdNetworkSettingsHolder.AdNetworkSettingsParser();
                    }
                    if (settings.settings == null) {
                        settings.settings = Collections.emptyMap();
                    }
                    command = new AdNetworkCommand(adNetworkId, new AdNetworkSettingsHolder(settings.settings).params);
                }
                return command;
            }

        }

    }

    private static final class RequestDataCommand implements AdCommandFactory {

        private final String requestData;

        public RequestDataCommand(String requestData) {
            this.requestData = requestData;
        }

        @Override
        public com.privito.sdk.banner.MediationCommand createAd(String mediationToken) {
            return new ServerAdCommand(mediationToken, requestData);
        }

        public static final class RequestDataCommandParser {

            private final String requestData;

            public RequestDataCommandParser(JSONObject source) {
                requestData = source.optString("requestData", null);
            }

            /**
             * A missing "requestData" key yields null and so no command, while an empty string
             * still builds one, since only null is tested.
             */
            public RequestDataCommand build() {
                return (requestData == null) ? null : new RequestDataCommand(requestData);
            }

        }

    }

    private static final class NativeAdCommand implements AdCommandFactory {

        private final String adNetworkId;
        private final String html;
        private final String videoUrl;
        private final String vast;
        private final NativeAdData nativeAdData;

        public NativeAdCommand(String adNetworkId, String html, String videoUrl, String vast, NativeAdData nativeAdData) {
            this.adNetworkId = adNetworkId;
            this.html = html;
            this.videoUrl = videoUrl;
            this.vast = vast;
            this.nativeAdData = nativeAdData;
        }

        @Override
        public com.privito.sdk.banner.MediationCommand createAd(String mediationToken) {
            return new ShowAdCommand(mediationToken, adNetworkId, html, videoUrl, vast, nativeAdData);
        }

        public static final class NativeAdCommandParser {

            private final String adNetworkId;
            private final String html;
            private final String videoUrl;
            private final String vast;
            private final NativeAdData.Builder builder;

            /**
             * Only adNetworkId is required by build; html, videoUrl and vast stay null when
             * absent, and the whole params object is handed to the NativeAdData builder.
             */
            public NativeAdCommandParser(JSONObject source) {
                adNetworkId = source.optString("adNetworkId", null);
                html = source.optString("html", null);
                videoUrl = source.optString("videoUrl", null);
                vast = source.optString("vast", null);
                this.builder = new NativeAdData.Builder(source);
            }

            /**
             * The NativeAdData builder is only run once adNetworkId is known to be present.
             */
            public NativeAdCommand build() {
                return (adNetworkId == null) ? null : new NativeAdCommand(adNetworkId, html, videoUrl, vast, builder.build());
            }

        }

    }

    /**
     * Holds the factory chosen for one array entry, or null when the entry was invalid or its
     * parameters could not build one.
     */
    private static final class MediationCommandHolder {

        private final AdCommandFactory command;

        public MediationCommandHolder(AdCommandFactory command) {
            this.command = command;
        }

        public static final class MediationCommandParser {

            private AdNetworkCommand.AdNetworkCommandParser adNetworkParser;
            private RequestDataCommand.RequestDataCommandParser requestDataParser;
            private NativeAdCommand.NativeAdCommandParser nativeAdParser;

            /**
             * Sets at most one of the three parser fields, the one matching the command. It does
             * so only when "command" resolves to a CommandType and "params" is a JSON object;
             * otherwise it logs a warning and leaves all three null.
             */
            public MediationCommandParser(JSONObject source) {
                final CommandType command = CommandType.fromString(source.optString("command", null));
                final JSONObject params = source.optJSONObject("params");
                if ((command != null) && (params != null)) {
                    switch (command) {
                        case SHOW_AD:
                            nativeAdParser = new NativeAdCommand.NativeAdCommandParser(params);
                            break;
                        case GET_CLIENT_AD:
                            adNetworkParser = new AdNetworkCommand.AdNetworkCommandParser(params);
                            break;
                        case GET_SERVER_AD:
                            requestDataParser = new RequestDataCommand.RequestDataCommandParser(params);
                            break;
                        default:
                            PrivitoLogger.warn(String.format("Unknown command received [%s], skipping.", source));
                            break;
                    }
                } else {
                    PrivitoLogger.warn(String.format("Skipping invalid command [%s]", source));
                }
            }

            /**
             * Because the constructor sets at most one parser, the order of these checks does not
             * change the outcome; with none set the holder wraps null.
             */
            public MediationCommandHolder build() {
                if (adNetworkParser != null) {
                    return new MediationCommandHolder(adNetworkParser.build());
                } else if (requestDataParser != null) {
                    return new MediationCommandHolder(requestDataParser.build());
                } else if (nativeAdParser != null) {
                    return new MediationCommandHolder(nativeAdParser.build());
                } else {
                    return new MediationCommandHolder(null);
                }
            }

        }

    }

    public static final class MediationResponseParser extends ResponseParser {

        /**
         * Left null by the constructor when the "adPlaceSettings" key is absent; create then falls
         * back to a default builder.
         */
        private AdPlaceSettings.Builder adPlaceSettingsParser;
        private List<MediationCommandHolder.MediationCommandParser> mediationCommandParsers;
        private final String mediationToken;

        @Override
        protected Object create(ResponseStatus status, String errorMessage, CachedKey applicationEventKey) {
            if (adPlaceSettingsParser == null) {
                adPlaceSettingsParser = new AdPlaceSettings.Builder();
            }
            final List<com.privito.sdk.banner.MediationCommand> commands = new ArrayList<>();
            // Example: with two entries, a GET_SERVER_AD with requestData and a SHOW_AD without
            // adNetworkId, each gets a parser. Only the first yields a holder with a factory, so
            // the list ends with one ServerAdCommand.
            if ((mediationCommandParsers != null) && !mediationCommandParsers.isEmpty()) {
                for (MediationCommandHolder.MediationCommandParser parser : mediationCommandParsers) {
                    final MediationCommandHolder holder = parser.build();
                    final com.privito.sdk.banner.MediationCommand command = (holder.command == null) ? null : holder.command.createAd(mediationToken);
                    if (command != null) {
                        commands.add(command);
                    }
                }
            }
            return new MediationResponse2(status, errorMessage, applicationEventKey, commands, adPlaceSettingsParser.build());
        }

        /**
         * Validation runs after every field is read, so a non-OK status skips both checks and can
         * produce a response with no commands. An OK status whose entries all fail to build still
         * passes here, and create then gives an empty command list.
         */
        public MediationResponseParser(String source) throws ResponseException {
            super(source);
            JSONArray array = json.optJSONArray("mediation");
            // An empty array is treated like a missing one and leaves the parser list null, which
            // an OK status then rejects.
            if ((array != null) && (array.length() > 0)) {
                mediationCommandParsers = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    mediationCommandParsers.add(new MediationCommandHolder.MediationCommandParser(array.optJSONObject(i)));
                }
            }
            if (json.optJSONObject("adPlaceSettings") != null) {
                adPlaceSettingsParser = new AdPlaceSettings.Builder(json.optJSONObject("adPlaceSettings"));
            }
            mediationToken = json.optString("mediationToken", null);
            if (status == ResponseStatus.OK) {
                if (mediationToken == null) {
                    throw new ResponseException("Response haven't: [mediationToken]");
                }
                if ((mediationCommandParsers == null) || mediationCommandParsers.isEmpty()) {
                    throw new ResponseException("Response haven't: [mediation]");
                }
            }
        }

    }

}

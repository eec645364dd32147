/*
 * Mediation command of type GET_CLIENT_AD that carries a token, a network id and a read-only view
 * of the settings for that network.
 */
package com.belleria.sdk.banner;

import java.util.Collections;
import java.util.Map;

/**
 * Command from a server to load 3rd party ad network
 */
public final class GetClientAdCommand extends MediationCommand {

    protected final Map<String, String> adNetworkSettings;

    public GetClientAdCommand(String token, String networkId, Map<String, String> settings) {
        super(CommandType.GET_CLIENT_AD, token, networkId);
        // The view is backed by the caller's map, so later changes to that map show through; a
        // null map throws NullPointerException.
        this.adNetworkSettings = Collections.unmodifiableMap(settings);
    }

    public final Map<String, String> getAdNetworkSettings() {
        return adNetworkSettings;
    }
}

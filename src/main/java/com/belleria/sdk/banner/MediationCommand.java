/*
 * Common base for server commands: a fixed command type, a mediation token and an ad network id,
 * set once by the subclass constructor and read through final getters.
 */
package com.belleria.sdk.banner;

/**
 * Basic model for mediation commands from server
 */
abstract public class MediationCommand {

    protected final CommandType type;
    protected final String mediationToken;
    protected final String adNetworkId;

    protected MediationCommand(CommandType type, String mediationToken, String adNetworkId) {
        this.type = type;
        this.mediationToken = mediationToken;
        this.adNetworkId = adNetworkId;
    }

    public final CommandType getType() {
        return type;
    }

    public final String getMediationToken() {
        return mediationToken;
    }

    public final String getAdNetworkId() {
        return adNetworkId;
    }

    /**
     * Prints only the three base fields, so subclass data such as settings or HTML is left out.
     */
    @Override
    public String toString() {
        return "MediationCommand{" +
                "type=" + type +
                ", mediationToken='" + mediationToken + '\'' +
                ", adNetworkId='" + adNetworkId + '\'' +
                '}';
    }
}

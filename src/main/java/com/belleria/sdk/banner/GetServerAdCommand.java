package com.belleria.sdk.banner;

/**
 * Command from a server to load Belleria ad network
 */
public final class GetServerAdCommand extends MediationCommand {

    private final String requestData;

    public GetServerAdCommand(String token, String requestData) {
        // The network id is always fixed to "belleria". Only the token and request data vary.
        super(CommandType.GET_SERVER_AD, token, "belleria");
        this.requestData = requestData;
    }

    public final String getRequestData() {
        return requestData;
    }
}

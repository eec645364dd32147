package com.ironsource.mediationsdk.logger;

/**
 * STAND-IN for the ironSource SDK's error (com.ironsource.mediationsdk.logger.IronSourceError).
 * The game reads one accessor, {@code b()}, whose public name (code or message) the call does not
 * make certain; it keeps its letter and gives the message.
 */
public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String b() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + ", errorMessage:" + errorMessage;
    }
}

package com.privito.sdk.mediation;

/**
 * Suggested network timeouts for adapter operations.
 *
 * @see MediationListener#onStartLoad(NetworkTimeout)
 */
public enum NetworkTimeout {
    /**
     * Standard timeout, 15000 millis.
     */
    STANDARD(15_000),
    /**
     * Extended timeout for video ads, 30000 millis.
     */
    VIDEO(30_000);

    /**
     * Fixed for each constant and handed to onStartLoad receivers.
     */
    public final int delayMillis;

    NetworkTimeout(int delayMillis) {
        this.delayMillis = delayMillis;
    }
}

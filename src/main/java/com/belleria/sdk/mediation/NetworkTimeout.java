/*
 * Load timeouts in milliseconds: 15000 for standard, 30000 for video.
 */
package com.belleria.sdk.mediation;

public enum NetworkTimeout {
    STANDARD(15000),
    VIDEO(30000);

    public final int delayMillis;

    NetworkTimeout(int delayMillis) {
        this.delayMillis = delayMillis;
    }
}

/*
 * Holds the refresh and delay intervals of an ad placement. The nested Builder reads them from a
 * JSON object, and build() fills each value that is missing with a default: -1 for refresh and 0
 * for delay.
 */
package com.belleria.sdk.network.parsers;

import org.json.JSONObject;

public final class AdPlaceSettings {

    public int refreshInterval;
    public int delayInterval;


    public AdPlaceSettings(int refreshInterval, int delayInterval) {
        this.refreshInterval = refreshInterval;
        this.delayInterval = delayInterval;
    }

    public static final class Builder {

        private Integer refreshInterval;
        private Integer delayInterval;

        public Builder() {
        }

        public Builder(JSONObject json) {
            // optInt with a -1 fallback leaves the field null when the key is missing or not
            // numeric, and also when it holds -1 itself, so build() then supplies the default.
            if (json.optInt("refreshInterval", -1) != -1) {
                refreshInterval = json.optInt("refreshInterval");
            }
            if (json.optInt("delayInterval", -1) != -1) {
                delayInterval = json.optInt("delayInterval");
            }
        }

        public final AdPlaceSettings build() {
            if (refreshInterval == null) {
                refreshInterval = -1;
            }
            if (delayInterval == null) {
                delayInterval = 0;
            }

            return new AdPlaceSettings(refreshInterval, delayInterval);
        }
    }
}

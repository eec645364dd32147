/*
 * Server-sent pause on banner requests, either forever or until a deadline that is computed once,
 * at the moment the object is built. The builders gather optional values, build fills in defaults,
 * and isDoNotDisturb compares the stored deadline with the clock on each call.
 */
package com.belleria.sdk.banner;

import org.json.JSONObject;

/**
 * Timer which sent to client with the banner config.
 * The timer must stop requests of banners by some time on the client side.
 */
public final class DoNotDisturb {

    private final int minutes;
    private final boolean foreverMode;
    private final long expiredMillis;

    public static final class Builder {

        private Integer minutes;
        private Boolean foreverMode;

        public Builder() {

        }

        public Builder(JSONObject response) {
            foreverMode = true;
            // A missing key yields -1 and keeps forever mode on; any other value, 0 included,
            // switches to a timed pause of that many minutes.
            if (response.optInt("minutes", -1) != -1) {
                this.minutes = response.optInt("minutes");
                this.foreverMode = false;
            }
        }

        public final Builder setForeverMode(Boolean foreverMode) {
            this.foreverMode = foreverMode;
            return this;
        }

        public final DoNotDisturb build() {
            if (this.minutes == null) {
                this.minutes = 0;
            }

            if (this.foreverMode == null) {
                this.foreverMode = false;
            }

            return new DoNotDisturb(this.minutes, this.foreverMode);
        }

    }

    private DoNotDisturb(int minutes, boolean foreverMode) {
        this.minutes = minutes;
        this.foreverMode = foreverMode;
        // For 30 minutes the deadline is now plus 1,800,000 ms; 0 gives a deadline of 0, so then
        // only forever mode can make the pause active.
        this.expiredMillis = minutes == 0 ? 0 : System.currentTimeMillis() + minutes * 60L * 1000L;
    }

    public final boolean isDoNotDisturb() {
        return foreverMode || (expiredMillis > System.currentTimeMillis());
    }

}

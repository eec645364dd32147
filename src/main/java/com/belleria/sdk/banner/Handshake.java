/*
 * Parsed handshake reply: a key plus a lifetime in minutes, turned into an absolute expiry time
 * when built. The Builder reads both fields from JSON and wraps a parse failure in
 * ResponseParsingException. The key can be cleared afterwards, which makes the handshake expired
 * and invalid without changing its time.
 */
package com.belleria.sdk.banner;

import android.text.TextUtils;

import com.belleria.sdk.network.parsers.ResponseParsingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contain key for passing to banner Url request and ttl
 * ttl - time to live
 */
@SuppressWarnings("ALL")
public final class Handshake {

    private final int ttlMinutes;
    private final long ttlExpiredMillis;
    private String key;

    public static final class Builder {

        private String key;
        private Integer ttlMinutes;

        public Builder(JSONObject jsonObject) throws ResponseParsingException {
            try {
                this.key = jsonObject.getString("key");
                // getString and getInt throw when their key is missing or can't be converted, so
                // both fields are required.
                this.ttlMinutes = jsonObject.getInt("ttl");
            } catch (JSONException e) {
                throw new ResponseParsingException("Couldn't parse response: [" + jsonObject + "]", e);
            }
        }

        public final Handshake build() {
            if (ttlMinutes == null) {
                ttlMinutes = 0;
            }
            return new Handshake(key, ttlMinutes);
        }

    }

    private Handshake(String key, int ttlMinutes) {
        this.key = key;
        this.ttlMinutes = ttlMinutes;
        // The product is computed in int: a ttl of 5 gives now plus 300,000 ms, and a ttl of 0
        // expires at build time.
        this.ttlExpiredMillis = System.currentTimeMillis() + ttlMinutes * 60 * 1000;
    }

    public final boolean isExpired() {
        return TextUtils.isEmpty(key) || (ttlExpiredMillis < System.currentTimeMillis());
    }

    /**
     * Checks handshake header key and expired time
     * @return true if the key is set and not expired
     */
    public final boolean isValid() {
        return !TextUtils.isEmpty(key) && ttlExpiredMillis > System.currentTimeMillis();
    }

    public final String getKey() {
        return key;
    }

    /**
     * Resets handshake
     */
    public final void resetHandshakeKey() {
        this.key = null;
    }

}

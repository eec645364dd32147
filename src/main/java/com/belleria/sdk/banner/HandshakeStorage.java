/*
 * Process-wide singleton that keeps, for each ad place id, a handshake and an optional
 * do-not-disturb timer in a concurrent map. Entries are created by putAdPlaceSettings, later
 * handshakes replace only the handshake part, and the queries treat an unknown id as expired,
 * invalid and not paused.
 */
package com.belleria.sdk.banner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Storing handshake, when create request by ad place token
 * and return handshake when create request
 */
public class HandshakeStorage {

    private static final HandshakeStorage INSTANCE = new HandshakeStorage();

    private final Map<String, AdPlaceSettings> data = new ConcurrentHashMap<>();

    private HandshakeStorage() {

    }

    public static HandshakeStorage getInstance() {
        return INSTANCE;
    }

    public void putAdPlaceSettings(String adPlaceId, Handshake handshake, DoNotDisturb doNotDisturb) {
        if (handshake != null) {
            // A null handshake is ignored, so every stored entry has one, and the handshake
            // queries below depend on that; doNotDisturb may be null.
            data.put(adPlaceId, new AdPlaceSettings(handshake, doNotDisturb));
        }
    }

    public void putHandshake(String adPlaceId, Handshake handshake) {
        // Without an existing entry this does nothing; with one, the new handshake is paired with
        // the old timer in a fresh entry.
        if (handshake != null && data.containsKey(adPlaceId)) {
            AdPlaceSettings adPlaceSettings = data.get(adPlaceId);
            data.put(adPlaceId, new AdPlaceSettings(handshake, adPlaceSettings.doNotDisturb));
        }
    }


    public Handshake getHandshake(String adPlaceId) {
        return data.containsKey(adPlaceId) ? data.get(adPlaceId).handshake : null;
    }

    /**
     * Erase handshake
     */
    public void resetHandshake(String adPlaceId) {
        if (data.containsKey(adPlaceId)) {
            // Clears the key on the stored object itself, so anything holding that Handshake also
            // sees it as expired.
            data.get(adPlaceId).handshake.resetHandshakeKey();
        }
    }

    public boolean isHandshakeExpired(String adPlaceId) {
        return !data.containsKey(adPlaceId) || data.get(adPlaceId).handshake.isExpired();
    }

    public boolean isDoNotDisturb(String adPlaceId) {
        AdPlaceSettings adPlaceSettings = data.get(adPlaceId);
        // No entry, or an entry without a timer, means requests are not paused.
        return (adPlaceSettings != null && adPlaceSettings.doNotDisturb != null) &&
                adPlaceSettings.doNotDisturb.isDoNotDisturb();
    }

    /**
     * Checks handshake by current ad place
     * @param adPlaceId ad place id
     * @return if contains and valid true, else false
     */
    public boolean hasValidHandshake(String adPlaceId) {
        return data.containsKey(adPlaceId) && data.get(adPlaceId).handshake.isValid();
    }

    private static final class AdPlaceSettings {

        private final Handshake handshake;
        private final DoNotDisturb doNotDisturb;

        private AdPlaceSettings(Handshake handshake, DoNotDisturb doNotDisturb) {
            this.handshake = handshake;
            this.doNotDisturb = doNotDisturb;
        }

    }

}

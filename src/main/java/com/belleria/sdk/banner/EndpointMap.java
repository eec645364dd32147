/*
 * Process-wide singleton that maps ad place ids to endpoint strings in a concurrent map and keeps
 * the handshake URL in a static field. The URL has no plain setter: setHandshakeUrl and
 * getHandshakeField reach the private field through reflection.
 */
package com.belleria.sdk.banner;

import com.belleria.sdk.utils.BelleriaLogger;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handshake endpoint storage
 */
public class EndpointMap {

    private final static EndpointMap instance = new EndpointMap();
    @SuppressWarnings("FieldCanBeLocal")
    private static String handshakeURL = "https://api.adservice.example";

    private final Map<String, String> endpointMap = new ConcurrentHashMap<>();

    private EndpointMap() {

    }

    public static EndpointMap getInstance() {
        return instance;
    }

    public static String getHandshakeURL() {
        return handshakeURL;
    }

    public static Field getHandshakeField() throws NoSuchFieldException {
        Field handshake = EndpointMap.class.getDeclaredField("handshakeURL");
        handshake.setAccessible(true);
        return handshake;
    }

    /**
     * The field is looked up by name, so renaming handshakeURL makes this throw
     * NoSuchFieldException at run time.
     */
    public static void setHandshakeUrl(String url) throws NoSuchFieldException, IllegalAccessException {
        Field handshakeUrl = EndpointMap.class.getDeclaredField("handshakeURL");
        handshakeUrl.setAccessible(true);
        handshakeUrl.set(null, url);
    }

    public void putEndpoint(String adPlaceId, String endpoint) {
        // ConcurrentHashMap rejects null keys and values, so a pair with a null is logged and
        // dropped instead of throwing.
        if (adPlaceId != null && endpoint != null) {
            endpointMap.put(adPlaceId, endpoint);
        } else {
            BelleriaLogger.debug("Not correct values for endpoint");
        }
    }

    public String getEndpoint(String adPlaceId) {
        // A null adPlaceId throws NullPointerException from containsKey; an unknown id returns
        // null.
        return endpointMap.containsKey(adPlaceId) ? endpointMap.get(adPlaceId) : null;
    }

    public boolean hasEndpoint(String adPlaceId) {
        return endpointMap.containsKey(adPlaceId);
    }
}

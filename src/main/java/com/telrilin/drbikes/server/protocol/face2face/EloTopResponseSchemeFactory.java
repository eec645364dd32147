package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new EloTopResponseStandardScheme on every call; nothing is cached.
 */
final class EloTopResponseSchemeFactory implements SchemeFactory {
    private EloTopResponseSchemeFactory() {
    }

    EloTopResponseSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new EloTopResponseStandardScheme((byte) 0);
    }
}

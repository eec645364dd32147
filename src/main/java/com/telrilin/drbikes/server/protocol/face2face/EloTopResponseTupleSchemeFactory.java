package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new EloTopResponseTupleScheme on every call; nothing is cached.
 */
final class EloTopResponseTupleSchemeFactory implements SchemeFactory {
    private EloTopResponseTupleSchemeFactory() {
    }

    EloTopResponseTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new EloTopResponseTupleScheme((byte) 0);
    }
}

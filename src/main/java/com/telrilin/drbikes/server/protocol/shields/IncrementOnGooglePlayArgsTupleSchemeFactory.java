package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new IncrementOnGooglePlayArgsTupleScheme on every call; nothing is cached.
 */
final class IncrementOnGooglePlayArgsTupleSchemeFactory implements SchemeFactory {
    private IncrementOnGooglePlayArgsTupleSchemeFactory() {
    }

    IncrementOnGooglePlayArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new IncrementOnGooglePlayArgsTupleScheme((byte) 0);
    }
}

package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new IncrementOnGooglePlayResultTupleScheme on every call; nothing is cached.
 */
final class IncrementOnGooglePlayResultTupleSchemeFactory implements SchemeFactory {
    private IncrementOnGooglePlayResultTupleSchemeFactory() {
    }

    IncrementOnGooglePlayResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new IncrementOnGooglePlayResultTupleScheme((byte) 0);
    }
}

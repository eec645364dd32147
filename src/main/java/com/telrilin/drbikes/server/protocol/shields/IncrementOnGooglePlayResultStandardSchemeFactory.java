package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new IncrementOnGooglePlayResultStandardScheme on every call; nothing is cached.
 */
final class IncrementOnGooglePlayResultStandardSchemeFactory implements SchemeFactory {
    private IncrementOnGooglePlayResultStandardSchemeFactory() {
    }

    IncrementOnGooglePlayResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new IncrementOnGooglePlayResultStandardScheme((byte) 0);
    }
}

package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new IncrementOnGooglePlayArgsStandardScheme on every call; nothing is cached.
 */
final class IncrementOnGooglePlayArgsStandardSchemeFactory implements SchemeFactory {
    private IncrementOnGooglePlayArgsStandardSchemeFactory() {
    }

    IncrementOnGooglePlayArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new IncrementOnGooglePlayArgsStandardScheme((byte) 0);
    }
}

package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new IncrementOnOfferArgsStandardScheme on every call; nothing is cached.
 */
final class IncrementOnOfferArgsStandardSchemeFactory implements SchemeFactory {
    private IncrementOnOfferArgsStandardSchemeFactory() {
    }

    IncrementOnOfferArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new IncrementOnOfferArgsStandardScheme((byte) 0);
    }
}

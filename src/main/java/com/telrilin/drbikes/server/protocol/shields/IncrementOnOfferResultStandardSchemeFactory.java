package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new IncrementOnOfferResultStandardScheme on every call; nothing is cached.
 */
final class IncrementOnOfferResultStandardSchemeFactory implements SchemeFactory {
    private IncrementOnOfferResultStandardSchemeFactory() {
    }

    IncrementOnOfferResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new IncrementOnOfferResultStandardScheme((byte) 0);
    }
}

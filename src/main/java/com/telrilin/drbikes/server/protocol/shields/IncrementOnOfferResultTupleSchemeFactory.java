package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new IncrementOnOfferResultTupleScheme on every call; nothing is cached.
 */
final class IncrementOnOfferResultTupleSchemeFactory implements SchemeFactory {
    private IncrementOnOfferResultTupleSchemeFactory() {
    }

    IncrementOnOfferResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new IncrementOnOfferResultTupleScheme((byte) 0);
    }
}

package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new IncrementOnOfferArgsTupleScheme on every call; nothing is cached.
 */
final class IncrementOnOfferArgsTupleSchemeFactory implements SchemeFactory {
    private IncrementOnOfferArgsTupleSchemeFactory() {
    }

    IncrementOnOfferArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new IncrementOnOfferArgsTupleScheme((byte) 0);
    }
}

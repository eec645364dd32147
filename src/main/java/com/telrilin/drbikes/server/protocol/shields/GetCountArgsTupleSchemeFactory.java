package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetCountArgsTupleScheme on every call; nothing is cached.
 */
final class GetCountArgsTupleSchemeFactory implements SchemeFactory {
    private GetCountArgsTupleSchemeFactory() {
    }

    GetCountArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetCountArgsTupleScheme((byte) 0);
    }
}

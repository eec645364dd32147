package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetCountResultTupleScheme on every call; nothing is cached.
 */
final class GetCountResultTupleSchemeFactory implements SchemeFactory {
    private GetCountResultTupleSchemeFactory() {
    }

    GetCountResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetCountResultTupleScheme((byte) 0);
    }
}

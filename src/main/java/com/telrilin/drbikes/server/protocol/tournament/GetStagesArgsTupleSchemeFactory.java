package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetStagesArgsTupleScheme on every call; nothing is cached.
 */
final class GetStagesArgsTupleSchemeFactory implements SchemeFactory {
    private GetStagesArgsTupleSchemeFactory() {
    }

    GetStagesArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetStagesArgsTupleScheme((byte) 0);
    }
}

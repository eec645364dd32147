package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetStagesResultTupleScheme on every call; nothing is cached.
 */
final class GetStagesResultTupleSchemeFactory implements SchemeFactory {
    private GetStagesResultTupleSchemeFactory() {
    }

    GetStagesResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetStagesResultTupleScheme((byte) 0);
    }
}

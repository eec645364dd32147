package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetRaceResultTupleScheme on every call; nothing is cached.
 */
final class GetRaceResultTupleSchemeFactory implements SchemeFactory {
    private GetRaceResultTupleSchemeFactory() {
    }

    GetRaceResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResultTupleScheme((byte) 0);
    }
}

package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetRaceArgsTupleScheme on every call; nothing is cached.
 */
final class GetRaceArgsTupleSchemeFactory implements SchemeFactory {
    private GetRaceArgsTupleSchemeFactory() {
    }

    GetRaceArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceArgsTupleScheme((byte) 0);
    }
}

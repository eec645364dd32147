package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new SaveRaceArgsTupleScheme on every call; nothing is cached.
 */
final class SaveRaceArgsTupleSchemeFactory implements SchemeFactory {
    private SaveRaceArgsTupleSchemeFactory() {
    }

    SaveRaceArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceArgsTupleScheme((byte) 0);
    }
}

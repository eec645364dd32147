package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetRaceArgsStandardScheme on every call; nothing is cached.
 */
final class GetRaceArgsStandardSchemeFactory implements SchemeFactory {
    private GetRaceArgsStandardSchemeFactory() {
    }

    GetRaceArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceArgsStandardScheme((byte) 0);
    }
}

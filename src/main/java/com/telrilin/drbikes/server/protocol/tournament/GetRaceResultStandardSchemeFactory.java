package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetRaceResultStandardScheme on every call; nothing is cached.
 */
final class GetRaceResultStandardSchemeFactory implements SchemeFactory {
    private GetRaceResultStandardSchemeFactory() {
    }

    GetRaceResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResultStandardScheme((byte) 0);
    }
}

package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetStagesArgsStandardScheme on every call; nothing is cached.
 */
final class GetStagesArgsStandardSchemeFactory implements SchemeFactory {
    private GetStagesArgsStandardSchemeFactory() {
    }

    GetStagesArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetStagesArgsStandardScheme((byte) 0);
    }
}

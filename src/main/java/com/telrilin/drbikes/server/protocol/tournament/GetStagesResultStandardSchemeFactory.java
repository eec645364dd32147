package com.telrilin.drbikes.server.protocol.tournament;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetStagesResultStandardScheme on every call; nothing is cached.
 */
final class GetStagesResultStandardSchemeFactory implements SchemeFactory {
    private GetStagesResultStandardSchemeFactory() {
    }

    GetStagesResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetStagesResultStandardScheme((byte) 0);
    }
}

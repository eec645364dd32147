package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetCountArgsStandardScheme on every call; nothing is cached.
 */
final class GetCountArgsStandardSchemeFactory implements SchemeFactory {
    private GetCountArgsStandardSchemeFactory() {
    }

    GetCountArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetCountArgsStandardScheme((byte) 0);
    }
}

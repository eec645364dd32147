package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetCountResultStandardScheme on every call; nothing is cached.
 */
final class GetCountResultStandardSchemeFactory implements SchemeFactory {
    private GetCountResultStandardSchemeFactory() {
    }

    GetCountResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetCountResultStandardScheme((byte) 0);
    }
}

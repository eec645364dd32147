package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetWorldTopResultStandardScheme on every call; nothing is cached.
 */
final class GetWorldTopResultStandardSchemeFactory implements SchemeFactory {
    private GetWorldTopResultStandardSchemeFactory() {
    }

    GetWorldTopResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetWorldTopResultStandardScheme((byte) 0);
    }
}

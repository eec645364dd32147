package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetRegionTopResultStandardScheme on every call; nothing is cached.
 */
final class GetRegionTopResultStandardSchemeFactory implements SchemeFactory {
    private GetRegionTopResultStandardSchemeFactory() {
    }

    GetRegionTopResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRegionTopResultStandardScheme((byte) 0);
    }
}

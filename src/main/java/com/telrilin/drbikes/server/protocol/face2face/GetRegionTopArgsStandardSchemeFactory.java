package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetRegionTopArgsStandardScheme on every call; nothing is cached.
 */
final class GetRegionTopArgsStandardSchemeFactory implements SchemeFactory {
    private GetRegionTopArgsStandardSchemeFactory() {
    }

    GetRegionTopArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRegionTopArgsStandardScheme((byte) 0);
    }
}

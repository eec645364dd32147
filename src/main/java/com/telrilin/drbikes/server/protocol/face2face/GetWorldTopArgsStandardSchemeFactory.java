package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new GetWorldTopArgsStandardScheme on every call; nothing is cached.
 */
final class GetWorldTopArgsStandardSchemeFactory implements SchemeFactory {
    private GetWorldTopArgsStandardSchemeFactory() {
    }

    GetWorldTopArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetWorldTopArgsStandardScheme((byte) 0);
    }
}

package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new UnknownGoogleProductExceptionStandardScheme on every call; nothing is cached.
 */
final class UnknownGoogleProductExceptionStandardSchemeFactory implements SchemeFactory {
    private UnknownGoogleProductExceptionStandardSchemeFactory() {
    }

    UnknownGoogleProductExceptionStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new UnknownGoogleProductExceptionStandardScheme((byte) 0);
    }
}

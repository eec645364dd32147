package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new BadGoogleProductDataExceptionStandardScheme on every call; nothing is cached.
 */
final class BadGoogleProductDataExceptionStandardSchemeFactory implements SchemeFactory {
    private BadGoogleProductDataExceptionStandardSchemeFactory() {
    }

    BadGoogleProductDataExceptionStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new BadGoogleProductDataExceptionStandardScheme((byte) 0);
    }
}

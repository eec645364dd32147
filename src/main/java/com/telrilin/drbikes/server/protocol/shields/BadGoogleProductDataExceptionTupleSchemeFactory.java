package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new BadGoogleProductDataExceptionTupleScheme on every call; nothing is cached.
 */
final class BadGoogleProductDataExceptionTupleSchemeFactory implements SchemeFactory {
    private BadGoogleProductDataExceptionTupleSchemeFactory() {
    }

    BadGoogleProductDataExceptionTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new BadGoogleProductDataExceptionTupleScheme((byte) 0);
    }
}

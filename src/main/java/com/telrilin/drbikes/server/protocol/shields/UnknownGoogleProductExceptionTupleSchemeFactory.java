package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new UnknownGoogleProductExceptionTupleScheme on every call; nothing is cached.
 */
final class UnknownGoogleProductExceptionTupleSchemeFactory implements SchemeFactory {
    private UnknownGoogleProductExceptionTupleSchemeFactory() {
    }

    UnknownGoogleProductExceptionTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new UnknownGoogleProductExceptionTupleScheme((byte) 0);
    }
}

package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new InvalidSignatureExceptionTupleScheme on every call; nothing is cached.
 */
final class InvalidSignatureExceptionTupleSchemeFactory implements SchemeFactory {
    private InvalidSignatureExceptionTupleSchemeFactory() {
    }

    InvalidSignatureExceptionTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new InvalidSignatureExceptionTupleScheme((byte) 0);
    }
}

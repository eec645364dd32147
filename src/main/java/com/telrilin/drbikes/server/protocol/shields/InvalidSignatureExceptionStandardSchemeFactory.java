package com.telrilin.drbikes.server.protocol.shields;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new InvalidSignatureExceptionStandardScheme on every call; nothing is cached.
 */
final class InvalidSignatureExceptionStandardSchemeFactory implements SchemeFactory {
    private InvalidSignatureExceptionStandardSchemeFactory() {
    }

    InvalidSignatureExceptionStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new InvalidSignatureExceptionStandardScheme((byte) 0);
    }
}

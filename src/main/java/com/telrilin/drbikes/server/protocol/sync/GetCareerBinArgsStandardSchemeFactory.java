/*
 * Builds a new GetCareerBinArgsStandardScheme on every getScheme call; the byte constructor
 * argument is never read and only reaches the private constructor.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetCareerBinArgsStandardSchemeFactory implements SchemeFactory {
    private GetCareerBinArgsStandardSchemeFactory() {}

    GetCareerBinArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetCareerBinArgsStandardScheme((byte) 0);
    }
}

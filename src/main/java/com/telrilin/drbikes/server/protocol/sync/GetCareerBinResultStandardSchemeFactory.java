/*
 * Each getScheme call builds a new GetCareerBinResultStandardScheme; the constructor's byte
 * argument is never read.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetCareerBinResultStandardSchemeFactory implements SchemeFactory {
    private GetCareerBinResultStandardSchemeFactory() {}

    GetCareerBinResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetCareerBinResultStandardScheme((byte) 0);
    }
}

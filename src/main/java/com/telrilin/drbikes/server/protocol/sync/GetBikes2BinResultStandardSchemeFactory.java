/*
 * Each getScheme call builds a new GetBikes2BinResultStandardScheme; the constructor's byte
 * argument is never read.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetBikes2BinResultStandardSchemeFactory implements SchemeFactory {
    private GetBikes2BinResultStandardSchemeFactory() {}

    GetBikes2BinResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetBikes2BinResultStandardScheme((byte) 0);
    }
}

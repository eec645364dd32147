/*
 * Builds a new GetBikes2BinArgsStandardScheme on every getScheme call; the byte constructor
 * argument is never read and only reaches the private constructor.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetBikes2BinArgsStandardSchemeFactory implements SchemeFactory {
    private GetBikes2BinArgsStandardSchemeFactory() {}

    GetBikes2BinArgsStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetBikes2BinArgsStandardScheme((byte) 0);
    }
}

/*
 * Each getScheme call creates a new TBinFileResponseStandardScheme, so callers never share a
 * scheme instance; the constructor's byte argument is never read.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

// Supplies the standard scheme for TBinFileResponse.
final class GetTimeResultStandardSchemeFactory2 implements SchemeFactory {
    private GetTimeResultStandardSchemeFactory2() {}

    GetTimeResultStandardSchemeFactory2(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new TBinFileResponseStandardScheme((byte) 0);
    }
}

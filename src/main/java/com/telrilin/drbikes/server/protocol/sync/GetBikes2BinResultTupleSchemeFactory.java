/*
 * Returns a new GetBikes2BinResultTupleScheme per getScheme call; the byte given to the
 * constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetBikes2BinResultTupleSchemeFactory implements SchemeFactory {
    private GetBikes2BinResultTupleSchemeFactory() {}

    GetBikes2BinResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetBikes2BinResultTupleScheme((byte) 0);
    }
}

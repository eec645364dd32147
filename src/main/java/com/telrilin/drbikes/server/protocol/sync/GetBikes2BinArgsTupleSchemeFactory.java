/*
 * Returns a new GetBikes2BinArgsTupleScheme per getScheme call; the byte given to the constructor
 * is ignored.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetBikes2BinArgsTupleSchemeFactory implements SchemeFactory {
    private GetBikes2BinArgsTupleSchemeFactory() {}

    GetBikes2BinArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetBikes2BinArgsTupleScheme((byte) 0);
    }
}

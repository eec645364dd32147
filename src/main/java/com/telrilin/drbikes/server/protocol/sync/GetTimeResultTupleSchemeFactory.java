/*
 * Returns a new GetTimeResultTupleScheme per getScheme call; the byte given to the constructor is
 * ignored.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetTimeResultTupleSchemeFactory implements SchemeFactory {
    private GetTimeResultTupleSchemeFactory() {}

    GetTimeResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetTimeResultTupleScheme((byte) 0);
    }
}

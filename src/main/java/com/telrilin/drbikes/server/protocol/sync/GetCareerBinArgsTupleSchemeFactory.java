/*
 * Returns a new GetCareerBinArgsTupleScheme per getScheme call; the byte given to the constructor
 * is ignored.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetCareerBinArgsTupleSchemeFactory implements SchemeFactory {
    private GetCareerBinArgsTupleSchemeFactory() {}

    GetCareerBinArgsTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetCareerBinArgsTupleScheme((byte) 0);
    }
}

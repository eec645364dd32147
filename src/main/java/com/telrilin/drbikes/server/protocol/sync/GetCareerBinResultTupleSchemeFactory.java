/*
 * Returns a new GetCareerBinResultTupleScheme per getScheme call; the byte given to the
 * constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.sync;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetCareerBinResultTupleSchemeFactory implements SchemeFactory {
    private GetCareerBinResultTupleSchemeFactory() {}

    GetCareerBinResultTupleSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetCareerBinResultTupleScheme((byte) 0);
    }
}

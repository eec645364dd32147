/*
 * Hands out a new GetRaceResultTupleScheme on each getScheme call. The byte argument of the
 * package constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResultTupleSchemeFactory implements SchemeFactory {
    private GetRaceResultTupleSchemeFactory() {
    }

    GetRaceResultTupleSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResultTupleScheme((byte) 0);
    }
}

/*
 * Hands out a new SaveRaceResultTupleScheme on each getScheme call. The byte argument of the
 * package constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultTupleSchemeFactory implements SchemeFactory {
    private SaveRaceResultTupleSchemeFactory() {
    }

    SaveRaceResultTupleSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceResultTupleScheme((byte) 0);
    }
}

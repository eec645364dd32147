/*
 * Hands out a new SaveRaceResponseTupleScheme on each getScheme call. The byte argument of the
 * package constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResponseTupleSchemeFactory implements SchemeFactory {
    private SaveRaceResponseTupleSchemeFactory() {
    }

    SaveRaceResponseTupleSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceResponseTupleScheme((byte) 0);
    }
}

/*
 * Hands out a new SaveRaceArgsTupleScheme on each getScheme call. The byte argument of the package
 * constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceArgsTupleSchemeFactory implements SchemeFactory {
    private SaveRaceArgsTupleSchemeFactory() {
    }

    SaveRaceArgsTupleSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceArgsTupleScheme((byte) 0);
    }
}

/*
 * Supplies the tuple-protocol scheme for save-race responses: each getScheme call returns a fresh
 * SaveRaceResponseTupleScheme, built through its package constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResponseTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
        return new SaveRaceResponseTupleScheme((byte) 0);
    }

    private SaveRaceResponseTupleSchemeFactory() {
    }

    SaveRaceResponseTupleSchemeFactory(byte b) {
        this();
    }
}

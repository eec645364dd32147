/*
 * Supplies the tuple-protocol scheme for race data: each getScheme call creates a fresh
 * RaceDataTupleScheme through its package-level constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RaceDataTupleSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
        return new RaceDataTupleScheme((byte) 0);
    }

    private RaceDataTupleSchemeFactory() {
    }

    RaceDataTupleSchemeFactory(byte b) {
        this();
    }
}

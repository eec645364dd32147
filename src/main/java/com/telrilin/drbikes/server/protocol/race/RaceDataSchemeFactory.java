/*
 * Supplies the standard-protocol scheme for race data: each getScheme call returns a new
 * RaceDataStandardScheme, built through its package-level constructor.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RaceDataSchemeFactory implements SchemeFactory {
    @Override
    public final IScheme getScheme() {
        return new RaceDataStandardScheme((byte) 0);
    }

    private RaceDataSchemeFactory() {
    }

    RaceDataSchemeFactory(byte b) {
        this();
    }
}

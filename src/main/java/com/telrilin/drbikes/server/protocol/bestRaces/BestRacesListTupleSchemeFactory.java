/*
 * Supplies the tuple scheme for TBestRacesList, building a new BestRacesListTupleScheme through
 * its package constructor on each getScheme call.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class BestRacesListTupleSchemeFactory implements SchemeFactory {

    BestRacesListTupleSchemeFactory(byte b) {
        this();
    }

    private BestRacesListTupleSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new BestRacesListTupleScheme((byte) 0);
    }
}

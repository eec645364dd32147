/*
 * Tuple encoding for the empty getBestRacesOverall arguments. Both methods are empty, so the
 * struct takes zero bytes on the wire and reading consumes nothing.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetBestRacesOverallArgsTupleScheme extends TupleScheme {

    private GetBestRacesOverallArgsTupleScheme() {
    }

    @Override
    public final void write(TProtocol prot, TBase struct) {
    }

    @Override
    public final void read(TProtocol prot, TBase struct) {
    }

    GetBestRacesOverallArgsTupleScheme(byte b) {
        this();
    }
}

/*
 * Returns a new GetRaceForBikeArgsTupleScheme on every getScheme call. The ignored byte argument
 * only picks the package constructor.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceForBikeArgsTupleSchemeFactory implements SchemeFactory {

    GetRaceForBikeArgsTupleSchemeFactory(byte b) {
        this();
    }

    private GetRaceForBikeArgsTupleSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceForBikeArgsTupleScheme((byte) 0);
    }
}

/*
 * Creates a new GetBestRacesOverallResultTupleScheme on every getScheme call. The byte argument
 * only selects the package-visible constructor.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetBestRacesOverallResultTupleSchemeFactory implements SchemeFactory {

    GetBestRacesOverallResultTupleSchemeFactory(byte b) {
        this();
    }

    private GetBestRacesOverallResultTupleSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new GetBestRacesOverallResultTupleScheme((byte) 0);
    }
}

/*
 * Returns a new GetBestRacesOverallResultStandardScheme for each getScheme call, using the
 * scheme's package constructor since the no-argument one is private.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetBestRacesOverallResultStandardSchemeFactory implements SchemeFactory {

    GetBestRacesOverallResultStandardSchemeFactory(byte b) {
        this();
    }

    private GetBestRacesOverallResultStandardSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new GetBestRacesOverallResultStandardScheme((byte) 0);
    }
}

/*
 * Gives out a new GetRaceForBikeArgsStandardScheme on each getScheme call through the scheme's
 * byte-argument constructor.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceForBikeArgsStandardSchemeFactory implements SchemeFactory {

    GetRaceForBikeArgsStandardSchemeFactory(byte b) {
        this();
    }

    private GetRaceForBikeArgsStandardSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceForBikeArgsStandardScheme((byte) 0);
    }
}

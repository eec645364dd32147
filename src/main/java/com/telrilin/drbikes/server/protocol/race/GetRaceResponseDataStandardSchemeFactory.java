/*
 * Supplies GetRaceResponseDataStandardScheme instances, building a new one on every getScheme call
 * through that class's byte-taking constructor. This factory's own byte-taking constructor only
 * delegates.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResponseDataStandardSchemeFactory implements SchemeFactory {

    private GetRaceResponseDataStandardSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResponseDataStandardScheme((byte) 0);
    }

    GetRaceResponseDataStandardSchemeFactory(byte b) {
        this();
    }

}

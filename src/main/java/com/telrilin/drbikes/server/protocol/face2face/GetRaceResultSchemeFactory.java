/*
 * Hands out a new GetRaceResultStandardScheme for the getRace result struct on each call. The byte
 * argument of the package constructor is ignored.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResultSchemeFactory implements SchemeFactory {
    private GetRaceResultSchemeFactory() {
    }

    GetRaceResultSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResultStandardScheme((byte) 0);
    }
}

/*
 * Hands out a new SaveRaceResultStandardScheme for the saveRace result struct on each call. The
 * byte constructor argument is ignored.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultSchemeFactory implements SchemeFactory {
    private SaveRaceResultSchemeFactory() {
    }

    SaveRaceResultSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceResultStandardScheme((byte) 0);
    }
}

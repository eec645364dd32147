/*
 * Hands out a new SaveRaceArgsStandardScheme for the saveRace argument struct on each call. The
 * byte constructor argument is ignored.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceArgsSchemeFactory implements SchemeFactory {
    private SaveRaceArgsSchemeFactory() {
    }

    SaveRaceArgsSchemeFactory(byte b) {
        super();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceArgsStandardScheme((byte) 0);
    }
}

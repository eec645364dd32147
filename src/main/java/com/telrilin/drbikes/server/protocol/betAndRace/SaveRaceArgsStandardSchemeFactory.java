/*
 * Supplies the saveRace arguments standard scheme; each getScheme call returns a new instance
 * built through the package-private byte constructor, which ignores its argument.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceArgsStandardSchemeFactory implements SchemeFactory {

    private SaveRaceArgsStandardSchemeFactory() {}

    SaveRaceArgsStandardSchemeFactory(byte b) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceArgsStandardScheme((byte) 0);
    }

}

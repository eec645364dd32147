/*
 * Supplies the saveRace result tuple scheme; each getScheme call returns a new instance built
 * through the package-private byte constructor, which ignores its argument.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SaveRaceResultTupleSchemeFactory implements SchemeFactory {

    private SaveRaceResultTupleSchemeFactory() {}

    SaveRaceResultTupleSchemeFactory(byte b) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new SaveRaceResultTupleScheme((byte) 0);
    }

}

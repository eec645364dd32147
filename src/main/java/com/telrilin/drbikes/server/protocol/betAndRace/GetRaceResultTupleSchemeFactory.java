/*
 * Supplies the getRace result tuple scheme; each getScheme call returns a new instance built
 * through the package-private byte constructor, which ignores its argument.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResultTupleSchemeFactory implements SchemeFactory {

    private GetRaceResultTupleSchemeFactory() {}

    GetRaceResultTupleSchemeFactory(byte b) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResultTupleScheme((byte) 0);
    }

}

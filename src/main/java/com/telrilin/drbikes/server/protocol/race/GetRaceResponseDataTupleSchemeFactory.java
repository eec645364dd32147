/*
 * Supplies a new GetRaceResponseDataTupleScheme on every getScheme call. The byte-taking
 * constructors on both classes just delegate to their private no-argument ones.
 */
package com.telrilin.drbikes.server.protocol.race;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetRaceResponseDataTupleSchemeFactory implements SchemeFactory {

    GetRaceResponseDataTupleSchemeFactory(byte b) {
        this();
    }

    private GetRaceResponseDataTupleSchemeFactory() {
    }

    @Override
    public final IScheme getScheme() {
        return new GetRaceResponseDataTupleScheme((byte) 0);
    }
}

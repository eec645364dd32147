/*
 * Supplies a fresh tuple-form scheme for the getPlayersMetRacesForUser argument struct on each
 * getScheme call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetPlayersMetRacesForUserArgsTupleSchemeFactory implements SchemeFactory {
    private GetPlayersMetRacesForUserArgsTupleSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    GetPlayersMetRacesForUserArgsTupleSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetPlayersMetRacesForUserArgsTupleScheme(
                (byte) 0);
    }


}

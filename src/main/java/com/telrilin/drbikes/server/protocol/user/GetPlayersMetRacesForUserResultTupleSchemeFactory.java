/*
 * Supplies a fresh tuple-form scheme for the getPlayersMetRacesForUser result struct on every
 * getScheme call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetPlayersMetRacesForUserResultTupleSchemeFactory implements SchemeFactory {
    private GetPlayersMetRacesForUserResultTupleSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    GetPlayersMetRacesForUserResultTupleSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetPlayersMetRacesForUserResultTupleScheme(
                (byte) 0);
    }


}

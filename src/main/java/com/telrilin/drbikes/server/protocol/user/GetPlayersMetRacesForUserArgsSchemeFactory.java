/*
 * Supplies the standard scheme for the getPlayersMetRacesForUser argument struct, building a new
 * scheme on every getScheme call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetPlayersMetRacesForUserArgsSchemeFactory implements SchemeFactory {
    private GetPlayersMetRacesForUserArgsSchemeFactory() {
    }

    /**
     * The byte is ignored; this is the only constructor reachable from outside the class, and it
     * delegates to the private one.
     */
    GetPlayersMetRacesForUserArgsSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetPlayersMetRacesForUserArgsStandardScheme(
                (byte) 0);
    }


}

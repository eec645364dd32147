/*
 * Supplies the standard scheme for the getPlayersMetRacesForUser result struct, creating a new
 * scheme on each getScheme call.
 */
package com.telrilin.drbikes.server.protocol.user;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetPlayersMetRacesForUserResultSchemeFactory implements SchemeFactory {
    private GetPlayersMetRacesForUserResultSchemeFactory() {
    }

    /**
     * The byte is ignored; this constructor only delegates to the private one.
     */
    GetPlayersMetRacesForUserResultSchemeFactory(byte byte0) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetPlayersMetRacesForUserResultStandardScheme(
                (byte) 0);
    }


}

/*
 * Wraps a tournament race response from the server protocol and exposes only its race data. The
 * wrapped object is fixed at construction and read on each call.
 */
package com.telrilin.bikes.network;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentGetRaceResponse;

public final class TournamentGetRaceResponse {

    private final TTournamentGetRaceResponse tournamentGetRaceResponse;

    /**
     * A null argument is accepted here but makes getResponseData throw.
     */
    public TournamentGetRaceResponse(final TTournamentGetRaceResponse tournamentGetRaceResponse) {
        this.tournamentGetRaceResponse = tournamentGetRaceResponse;
    }

    public final TGetRaceResponseData getResponseData() {
        return tournamentGetRaceResponse.getResponseData();
    }
}

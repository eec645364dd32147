/*
 * Wraps a tournament race response so callers read its race data without touching the protocol
 * type.
 */
package com.telrilin.bikes.c;

import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentGetRaceResponse;

public final class TournamentRaceWrapper {
    /**
     * Set once in the constructor and never replaced.
     */
    private final TTournamentGetRaceResponse response;

    public TournamentRaceWrapper(TTournamentGetRaceResponse response) {
        this.response = response;
    }

    public final TGetRaceResponseData getRaceData() {
        return response.getResponseData();
    }
}

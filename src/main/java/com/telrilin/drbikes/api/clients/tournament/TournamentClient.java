/*
 * Wraps the tournament service. Each method sends its arguments through a send-prefixed call on
 * the inherited rawClient and then reads the reply with the same-named call without the prefix,
 * always in that order. This stub names its methods sendX and X rather than send_X and recv_X, so
 * getStages on rawClient is the receive step and not a new request. The constructor fixes the
 * service by passing the generated factory and the URL supplier to AbstractClient.
 */
package com.telrilin.drbikes.api.clients.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentGetRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentService;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import java.util.Map;

import org.apache.thrift.TException;

public final class TournamentClient extends AbstractClient<TTournamentService.Client> {

    public TournamentClient(SecureThriftTransport.URLSupplier urlSupplier) {
        super(new TTournamentService.Client.Factory(), urlSupplier);
    }

    /**
     * The reply maps each rating type to the user's stage, so one call returns every stage at
     * once.
     */
    public final Map<TRatingType, TournamentStage> getStages(String userId) throws TDragRacingBEException, TException {
        rawClient.sendGetStages(userId);
        return rawClient.getStages();
    }

    public final TTournamentGetRaceResponse getRace(String userId, TRatingType ratingType) throws TDragRacingBEException, TException {
        rawClient.sendGetRace (
                userId, 
                ratingType
                 );
        return rawClient.getRace();
    }

    public final TTournamentSaveRaceResponse saveRace(String userId, TRaceData raceData, int lastUpdate) throws TDragRacingBEException, TException {
        rawClient.sendSaveRace (
                userId, 
                raceData, 
                lastUpdate
                 );
        return rawClient.saveRace();
    }

    /**
     * The public name postShieldRace maps to the stub's sendShieldRace and shieldRace pair. The
     * reply is a single TournamentStage rather than a race response.
     */
    public final TournamentStage postShieldRace(String userId, TRatingType ratingType) throws TDragRacingBEException, TException {
        rawClient.sendShieldRace (
                userId, 
                ratingType
                 );
        return rawClient.shieldRace();
    }
}

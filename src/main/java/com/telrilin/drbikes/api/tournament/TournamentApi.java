/*
 * Talks to the tournament service: getStages returns a TournamentStage per rating type for a user,
 * getRace and saveRace fetch and store tournament races, and getStage asks about one rating type.
 * Every method sends its request on the client ServiceApi holds for the
 * TournamentServiceClientFactory and connection. It then reads the reply through the client method
 * of the same base name, which here has no recv prefix.
 */
package com.telrilin.drbikes.api.tournament;

import com.telrilin.thrift.ServerConnection;
import com.telrilin.thrift.ServiceApi;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentGetRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;
import com.telrilin.drbikes.server.protocol.tournament.TournamentServiceClient;
import com.telrilin.drbikes.server.protocol.tournament.TournamentServiceClientFactory;

import java.util.Map;

import org.apache.thrift.TException;

// Each call sends the request and then waits for the server's reply.
public final class TournamentApi extends ServiceApi<TournamentServiceClient> {
    public TournamentApi(ServerConnection connection) {
        super(new TournamentServiceClientFactory(), connection);
    }

    public final Map<TRatingType, TournamentStage> getStages(String userId) throws TException {
        // The reply comes back as a map keyed by rating type, read by the client's getStages.
        TournamentServiceClient client = this.client;
        client.sendGetStages(userId);
        return client.getStages();
    }

    public final TTournamentGetRaceResponse getRace(String userId, TRatingType ratingType) throws TException {
        TournamentServiceClient client = this.client;
        client.sendGetRace(userId, ratingType);
        return client.getRace();
    }

    public final TTournamentSaveRaceResponse saveRace(String userId, TRaceData raceData, int i) throws TException {
        TournamentServiceClient client = this.client;
        client.sendSaveRace(userId, raceData, i);
        return client.saveRace();
    }

    public final TournamentStage getStage(String userId, TRatingType ratingType) throws TException {
        TournamentServiceClient client = this.client;
        // Sends the shieldRace request and reads its reply with shieldRace; the result is a single
        // TournamentStage for the given rating type.
        client.sendShieldRace(userId, ratingType);
        return client.shieldRace();
    }
}

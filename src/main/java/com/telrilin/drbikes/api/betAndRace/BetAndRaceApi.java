/*
 * Exposes the bet-and-race remote service as two blocking calls: one fetches a race for a user,
 * rating type and bet, and the other saves a finished race. The constructor gives ServiceApi a
 * RaceServiceClientFactory and the connection. Each method sends its request on the inherited
 * client and then reads the reply of the same kind.
 */
package com.telrilin.drbikes.api.betAndRace;

import com.telrilin.thrift.ServerConnection;
import com.telrilin.thrift.ServiceApi;
import com.telrilin.drbikes.server.protocol.betAndRace.TBet;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.betAndRace.RaceServiceClient;
import com.telrilin.drbikes.server.protocol.betAndRace.RaceServiceClientFactory;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TException;

// Each call sends the request and then waits for the server's reply.
public final class BetAndRaceApi extends ServiceApi<RaceServiceClient> {
    public BetAndRaceApi(ServerConnection connection) {
        super(new RaceServiceClientFactory(), connection);
    }

    public final TBetAndRaceGetRaceResponse getRace(String userId, TRatingType ratingType, TBet bet) throws TException {
        // Taken once so the request and the reply use one client.
        RaceServiceClient client = this.client;
        client.sendGetRace(userId, ratingType, bet);
        return client.recvGetRace();
    }

    public final TBetAndRaceSaveRaceResponse saveRace(String userId, TRaceData raceData, int i) throws TException {
        RaceServiceClient client = this.client;
        client.sendSaveRace(userId, raceData, i);
        return client.recvSaveRace();
    }
}

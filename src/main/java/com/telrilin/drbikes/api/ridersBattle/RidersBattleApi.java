/*
 * Wraps the riders-battle race service in two blocking calls: getRace fetches a race for a user
 * and rating type, and saveRace submits race data with i and returns a TSaveRaceResponse. The
 * constructor passes a TRidersBattleRaceServiceClientFactory and the connection to ServiceApi, and
 * each method sends on the inherited client before reading its reply.
 */
package com.telrilin.drbikes.api.ridersBattle;

import com.telrilin.thrift.ServerConnection;
import com.telrilin.thrift.ServiceApi;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleRaceServiceClient;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleRaceServiceClientFactory;

import org.apache.thrift.TException;

// Each call sends the request and then waits for the server's reply.
public final class RidersBattleApi extends ServiceApi<TRidersBattleRaceServiceClient> {
    public RidersBattleApi(ServerConnection connection) {
        super(new TRidersBattleRaceServiceClientFactory(), connection);
    }

    public final TRidersBattleGetRaceResponse getRace(String userId, TRatingType ratingType) throws TException {
        // Kept in a local so the request and reply pass through one client.
        TRidersBattleRaceServiceClient client = this.client;
        client.sendGetRace(userId, ratingType);
        return client.recvGetRace();
    }

    public final TSaveRaceResponse saveRace(String userId, TRaceData raceData, int i) throws TException {
        TRidersBattleRaceServiceClient client = this.client;
        client.sendSaveRace(userId, raceData, i);
        return client.recvSaveRace();
    }
}

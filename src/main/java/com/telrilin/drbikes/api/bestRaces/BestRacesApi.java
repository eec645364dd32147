/*
 * Wraps the best-races remote service as blocking calls. The constructor hands a
 * BestRacesServiceClientFactory and the server connection to ServiceApi. Every method uses the
 * inherited client field to send one request and then read the matching reply, returning it or
 * passing on any TException. The methods share that one client and keep no state of their own, so
 * each call is a complete round trip.
 */
package com.telrilin.drbikes.api.bestRaces;

import com.telrilin.thrift.ServerConnection;
import com.telrilin.thrift.ServiceApi;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesGetRaceResponse;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesList;
import com.telrilin.drbikes.server.protocol.bestRaces.BestRacesServiceClient;
import com.telrilin.drbikes.server.protocol.bestRaces.BestRacesServiceClientFactory;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import org.apache.thrift.TException;

// Each call sends the request and then waits for the server's reply.
public final class BestRacesApi extends ServiceApi<BestRacesServiceClient> {
    public BestRacesApi(ServerConnection connection) {
        super(new BestRacesServiceClientFactory(), connection);
    }

    public final TBestRacesList getBestRaces() throws TException {
        // Reads the field once so the send and the receive below go through the same client
        // object.
        BestRacesServiceClient client = this.client;
        client.sendGetBestRaces();
        return client.recvGetBestRaces();
    }

    public final TBestRacesGetRaceResponse getRace(String userId, TRatingType ratingType) throws TException {
        BestRacesServiceClient client = this.client;
        client.sendGetRace(userId, ratingType);
        return client.recvGetRace();
    }

    public final TBestRacesGetRaceResponse getRaceAt(String userId, TRatingType ratingType, int i) throws TException {
        BestRacesServiceClient client = this.client;
        client.sendGetRaceAt(userId, ratingType, i);
        return client.recvGetRaceAt();
    }

    public final TSaveRaceResponse saveRace(String userId, TRaceData raceData, int i) throws TException {
        BestRacesServiceClient client = this.client;
        client.sendSaveRace(userId, raceData, i);
        return client.recvSaveRace();
    }
}

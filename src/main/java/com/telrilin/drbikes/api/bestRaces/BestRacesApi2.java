/*
 * Wraps a remote best-races service. Each public method takes the client it inherits from
 * ServiceApi, writes one request with a send call, then blocks on the matching read and returns
 * that result unchanged. The four calls share only that inherited client, so each request and its
 * read must stay paired, with nothing else sent between them on the same client. A TException from
 * either step goes straight to the caller.
 */
package com.telrilin.drbikes.api.bestRaces;

import com.telrilin.drbikes.server.protocol.bestRaces.BestRacesRaceServiceClient;
import com.telrilin.drbikes.server.protocol.bestRaces.BestRacesRaceServiceClientFactory;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesGetRaceResponse;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesList;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.service.ServiceApi;
import com.telrilin.service.ServiceConnection;

import org.apache.thrift.TException;

public final class BestRacesApi2 extends ServiceApi<BestRacesRaceServiceClient> {
   public BestRacesApi2(ServiceConnection connection) {
      super(new BestRacesRaceServiceClientFactory(), connection);
   }

   public final TBestRacesGetRaceResponse getRace(String userId, TRatingType ratingType) throws TException {
      // Reading the field once into a local keeps the send and the read below on the same client
      // object, even if the inherited field is reassigned between the two calls.
      BestRacesRaceServiceClient client = this.client;
      client.sendGetRace(userId, ratingType);
      return client.getRace();
   }

   public final TBestRacesGetRaceResponse getRaceForBike(String userId, TRatingType ratingType, int bikeId) throws TException {
      BestRacesRaceServiceClient client = this.client;
      client.sendGetRaceForBike(userId, ratingType, bikeId);
      return client.getRaceForBike();
   }

   public final TBestRacesList getBestRacesOverall() throws TException {
      BestRacesRaceServiceClient client = this.client;
      client.sendGetBestRacesOverall();
      return client.getBestRacesOverall();
   }

   public final TSaveRaceResponse saveRace(String userId, TRaceData raceData, int bikeId) throws TException {
      BestRacesRaceServiceClient client = this.client;
      client.sendSaveRace(userId, raceData, bikeId);
      return client.saveRace();
   }
}

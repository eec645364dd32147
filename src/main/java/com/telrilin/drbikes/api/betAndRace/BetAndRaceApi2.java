/*
 * Gives callers blocking access to a bet-and-race service through the client inherited from
 * ServiceApi, which the base gets from the factory passed to its constructor. Each method sends
 * one request and then reads the reply with the paired recv call, so the value returned belongs to
 * the request just sent. A TException from either step reaches the caller untouched, with no retry
 * here.
 */
package com.telrilin.drbikes.api.betAndRace;

import com.telrilin.drbikes.server.protocol.betAndRace.RaceServiceClient;
import com.telrilin.drbikes.server.protocol.betAndRace.RaceServiceClientFactory;
import com.telrilin.drbikes.server.protocol.betAndRace.TBet;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.service.ServiceApi;
import com.telrilin.service.ServiceConnection;

import org.apache.thrift.TException;

public final class BetAndRaceApi2 extends ServiceApi<RaceServiceClient> {
   public BetAndRaceApi2(ServiceConnection connection) {
      super(new RaceServiceClientFactory(), connection);
   }

   public final TBetAndRaceGetRaceResponse getRace(String userId, TRatingType ratingType, TBet bet) throws TException {
      RaceServiceClient client = this.client;
      client.sendGetRace(userId, ratingType, bet);
      return client.recvGetRace();
   }

   public final TBetAndRaceSaveRaceResponse saveRace(String userId, TRaceData raceData, int bikeId) throws TException {
      RaceServiceClient client = this.client;
      client.sendSaveRace(userId, raceData, bikeId);
      return client.recvSaveRace();
   }
}

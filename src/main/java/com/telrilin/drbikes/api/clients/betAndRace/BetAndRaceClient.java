/*
 * Wraps the bet-and-race service. getRace asks for a race for a user, rating type and TBet, and
 * saveRace reports back with the race data and an int pl. Both send on the shared rawClient and
 * read the reply at once, using the Thrift send_/recv_ split.
 */
package com.telrilin.drbikes.api.clients.betAndRace;

import com.telrilin.drbikes.server.protocol.betAndRace.TBet;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceRaceService;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class BetAndRaceClient extends AbstractClient<TBetAndRaceRaceService.Client> {

  public BetAndRaceClient(final SecureThriftTransport.URLSupplier urlSource) {
    super(new TBetAndRaceRaceService.Client.Factory(), urlSource);
  }

  /**
   * The TBet goes to the server as given; this class does not check its contents.
   */
  public final TBetAndRaceGetRaceResponse getRace(final String userId, final TRatingType composite, final TBet bet) throws TDragRacingBEException, TException {
    rawClient.send_getRace(userId, composite, bet);
    return rawClient.recv_getRace();
  }

  public final TBetAndRaceSaveRaceResponse saveRace(final String userId, final TRaceData data, final int pl) throws TDragRacingBEException, TException {
    rawClient.send_saveRace(userId, data, pl);
    return rawClient.recv_saveRace();
  }
}

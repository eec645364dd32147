/*
 * Talks to the best-races service: it fetches the overall list, gets a race for a rating type
 * (optionally narrowed to one bike id), and saves a finished race. Each method issues a send call
 * on the shared rawClient and reads the result with its paired call right after, so one instance
 * serves one request at a time.
 */
package com.telrilin.drbikes.api.clients.bestRaces;

import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesGetRaceResponse;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesList;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesRaceService;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class BestRacesClient extends AbstractClient<TBestRacesRaceService.Client> {

  public BestRacesClient(final SecureThriftTransport.URLSupplier urlSource) {
    super(new TBestRacesRaceService.Client.Factory(), urlSource);
  }

  public final TBestRacesList getList() throws TDragRacingBEException, TException {
    rawClient.sendGetBestRacesOverall();
    return rawClient.getBestRacesOverall();
  }

  public final TBestRacesGetRaceResponse getRace(final String userId, final TRatingType composite) throws TDragRacingBEException, TException {
    rawClient.sendGetRace(userId, composite);
    return rawClient.getRace();
  }

  public final TBestRacesGetRaceResponse getRaceForBike(final String userId, final TRatingType composite, final int bikeId) throws TDragRacingBEException, TException {
    rawClient.sendGetRaceForBike(userId, composite, bikeId);
    return rawClient.getRaceForBike();
  }

  /**
   * pl is passed through as an int with no range check here, and the server's TSaveRaceResponse is
   * returned as is.
   */
  public final TSaveRaceResponse saveRace(final String userId, final TRaceData data, final int pl) throws TDragRacingBEException, TException {
    rawClient.sendSaveRace(userId, data, pl);
    return rawClient.saveRace();
  }
}

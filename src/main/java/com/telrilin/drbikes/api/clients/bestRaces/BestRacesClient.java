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

/**
 * Wraps the best-races service. send_ and recv_ must stay back to back, because recv_ expects the
 * reply to the latest request on this transport.
 */
public final class BestRacesClient extends AbstractClient<TBestRacesRaceService.Client> {

  public BestRacesClient(final SecureThriftTransport.URLSupplier urlSource) {
    super(new TBestRacesRaceService.Client.Factory(), urlSource);
  }

  public final TBestRacesList getBestRacesOverall() throws TDragRacingBEException, TException {
    rawClient.send_getBestRacesOverall();
    return rawClient.recv_getBestRacesOverall();
  }

  public final TBestRacesGetRaceResponse getRace(final String userId, final TRatingType composite) throws TDragRacingBEException, TException {
    rawClient.send_getRace(userId, composite);
    return rawClient.recv_getRace();
  }

  /**
   * Makes the same request as getRace plus bikeId. The bikeId is sent as given, with no range
   * check here.
   */
  public final TBestRacesGetRaceResponse getRaceForBike(final String userId, final TRatingType composite, final int bikeId) throws TDragRacingBEException, TException {
    rawClient.send_getRaceForBike(userId, composite, bikeId);
    return rawClient.recv_getRaceForBike();
  }

  /**
   * data and pl go to the server unchanged, and the outcome comes back as a TSaveRaceResponse.
   */
  public final TSaveRaceResponse saveRace(final String userId, final TRaceData data, final int pl) throws TDragRacingBEException, TException {
    rawClient.send_saveRace(userId, data, pl);
    return rawClient.recv_saveRace();
  }
}

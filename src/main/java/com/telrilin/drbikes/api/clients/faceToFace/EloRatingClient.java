/*
 * Fetches Elo leaderboards from the rating service, either worldwide or for one country, both
 * keyed by user id and rating type and returned as TEloTopResponse. Each method sends on the
 * shared rawClient and reads the reply in the next step.
 */
package com.telrilin.drbikes.api.clients.faceToFace;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.face2face.TEloRatingService;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class EloRatingClient extends AbstractClient<TEloRatingService.Client> {

  public EloRatingClient(final SecureThriftTransport.URLSupplier urlSource) {
    super(new TEloRatingService.Client.Factory(), urlSource);
  }

  public final TEloTopResponse getWorldTop(final String userId, final TRatingType ratingType) throws TDragRacingBEException, TException {
    rawClient.sendGetWorldTop(userId, ratingType);
    return rawClient.recvGetWorldTop();
  }

  /**
   * country is forwarded as a plain string with no format check here, so the server decides what
   * an unknown value yields.
   */
  public final TEloTopResponse getRegionTop(final String userId, final TRatingType ratingType, final String country) throws TDragRacingBEException, TException {
    rawClient.sendGetRegionTop(userId, ratingType, country);
    return rawClient.recvGetRegionTop();
  }
}

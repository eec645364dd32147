/*
 * Wraps the face-to-face race service. getRace requests a race for a user and rating type, and
 * saveRace submits the race data with an int pl and returns the server's save response. Each
 * method sends through the shared rawClient and reads the reply right after, so one instance
 * carries one request at a time.
 */
package com.telrilin.drbikes.api.clients.faceToFace;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceRaceService;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import org.apache.thrift.TException;

public final class FaceToFaceClient extends AbstractClient<TFaceToFaceRaceService.Client> {

  public FaceToFaceClient(final SecureThriftTransport.URLSupplier urlSource) {
    super(new TFaceToFaceRaceService.Client.Factory(), urlSource);
  }

  public final TFaceToFaceGetRaceResponse getRace(final String userId, final TRatingType compositeType) throws TDragRacingBEException, TException {
    rawClient.sendGetRace(userId, compositeType);
    return rawClient.recvGetRace();
  }

  /**
   * pl is passed through without any check on this side.
   */
  public final TFaceToFaceSaveRaceResponse saveRace(final String userId, final TRaceData data, final int pl) throws TDragRacingBEException, TException {
    rawClient.sendSaveRace(userId, data, pl);
    return rawClient.recvSaveRace();
  }
}

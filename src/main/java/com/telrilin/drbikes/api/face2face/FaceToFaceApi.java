/*
 * Wraps a face-to-face race service with two blocking exchanges on the client inherited from
 * ServiceApi. Each method makes one send and then the recv of the same name. The client is copied
 * into a local first so that both steps use the same object.
 */
package com.telrilin.drbikes.api.face2face;

import com.telrilin.drbikes.server.protocol.face2face.FaceToFaceRaceServiceClient;
import com.telrilin.drbikes.server.protocol.face2face.FaceToFaceRaceServiceClientFactory;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.service.ServiceApi;
import com.telrilin.service.ServiceConnection;

import org.apache.thrift.TException;

public final class FaceToFaceApi extends ServiceApi<FaceToFaceRaceServiceClient> {
   public FaceToFaceApi(ServiceConnection connection) {
      super(new FaceToFaceRaceServiceClientFactory(), connection);
   }

   public final TFaceToFaceGetRaceResponse getRace(String userId, TRatingType ratingType) throws TException {
      FaceToFaceRaceServiceClient client = this.client;
      client.sendGetRace(userId, ratingType);
      return client.recvGetRace();
   }

   public final TFaceToFaceSaveRaceResponse saveRace(String userId, TRaceData raceData, int bikeId) throws TException {
      FaceToFaceRaceServiceClient client = this.client;
      // The save is neither retried nor checked here: whatever the recv step returns or throws is
      // passed straight back to the caller.
      client.sendSaveRace(userId, raceData, bikeId);
      return client.recvSaveRace();
   }
}

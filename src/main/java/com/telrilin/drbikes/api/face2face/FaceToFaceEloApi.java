/*
 * Reads rating tables from a remote service through the client inherited from ServiceApi. The
 * world and region queries both return a TEloTopResponse and differ only in the region argument
 * the second one sends. Each does a send and then a read on that one client, so calls must not
 * interleave on it.
 */
package com.telrilin.drbikes.api.face2face;

import com.telrilin.drbikes.server.protocol.face2face.EloRatingServiceClient;
import com.telrilin.drbikes.server.protocol.face2face.EloRatingServiceClientFactory;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.service.ServiceApi;
import com.telrilin.service.ServiceConnection;

import org.apache.thrift.TException;

public final class FaceToFaceEloApi extends ServiceApi<EloRatingServiceClient> {
   public FaceToFaceEloApi(ServiceConnection connection) {
      super(new EloRatingServiceClientFactory(), connection);
   }

   public final TEloTopResponse getWorldTop(String userId, TRatingType ratingType) throws TException {
      EloRatingServiceClient client = this.client;
      client.sendGetWorldTop(userId, ratingType);
      return client.recvGetWorldTop();
   }

   public final TEloTopResponse getRegionTop(String userId, TRatingType ratingType, String region) throws TException {
      EloRatingServiceClient client = this.client;
      // region is sent as given; nothing here checks it for null or empty before sending.
      client.sendGetRegionTop(userId, ratingType, region);
      return client.recvGetRegionTop();
   }
}

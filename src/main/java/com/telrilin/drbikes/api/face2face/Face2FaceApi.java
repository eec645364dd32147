/*
 * Wraps the face-to-face race service: getRace requests a race for a user and rating type, and
 * saveRace sends a user's race data with i and returns the server's save result. Each method is
 * one blocking round trip on the client ServiceApi keeps for the
 * FaceToFaceRaceServiceClientFactory and connection from the constructor, with the send before the
 * matching receive.
 */
package com.telrilin.drbikes.api.face2face;

import com.telrilin.thrift.ServerConnection;
import com.telrilin.thrift.ServiceApi;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.FaceToFaceRaceServiceClient;
import com.telrilin.drbikes.server.protocol.face2face.FaceToFaceRaceServiceClientFactory;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TException;

// Each call sends the request and then waits for the server's reply.
public final class Face2FaceApi extends ServiceApi<FaceToFaceRaceServiceClient> {
    public Face2FaceApi(ServerConnection connection) {
        super(new FaceToFaceRaceServiceClientFactory(), connection);
    }

    public final TFaceToFaceGetRaceResponse getRace(String userId, TRatingType ratingType) throws TException {
        // The client is read once so both halves of the call use the same object.
        FaceToFaceRaceServiceClient client = this.client;
        client.sendGetRace(userId, ratingType);
        return client.recvGetRace();
    }

    public final TFaceToFaceSaveRaceResponse saveRace(String userId, TRaceData raceData, int i) throws TException {
        FaceToFaceRaceServiceClient client = this.client;
        client.sendSaveRace(userId, raceData, i);
        return client.recvSaveRace();
    }
}

/*
 * Fetches Elo tops from the remote service in blocking round trips: getTop asks for the top for a
 * user and rating type, and getUserTop adds otherUserId to the request. Both reuse the client that
 * ServiceApi holds for the EloTopServiceClientFactory and connection given in the constructor,
 * sending first and then reading the reply.
 */
package com.telrilin.drbikes.api.face2face;

import com.telrilin.thrift.ServerConnection;
import com.telrilin.thrift.ServiceApi;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.face2face.EloTopServiceClient;
import com.telrilin.drbikes.server.protocol.face2face.EloTopServiceClientFactory;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TException;

// Each call sends the request and then waits for the server's reply.
public final class EloTopApi extends ServiceApi<EloTopServiceClient> {

    public EloTopApi(ServerConnection connection) {
        super(new EloTopServiceClientFactory(), connection);
    }

    public final TEloTopResponse getTop(String userId, TRatingType ratingType) throws TException {
        EloTopServiceClient client = this.client;
        client.sendGetTop(userId, ratingType);
        return client.recvGetTop();
    }

    public final TEloTopResponse getUserTop(String userId, TRatingType ratingType, String otherUserId) throws TException {
        EloTopServiceClient client = this.client;
        client.sendGetUserTop(userId, ratingType, otherUserId);
        return client.recvGetUserTop();
    }
}

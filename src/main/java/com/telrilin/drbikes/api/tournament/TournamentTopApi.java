/*
 * Reads tournament rewards and tops from the remote service. getRewards returns a reward per
 * rating type for a user, getTop returns the top for a rating type, and getUserTop does the same
 * with otherUserId added. Each method is one blocking exchange on the client ServiceApi holds for
 * the TournamentTopServiceClientFactory and connection, sending the request before reading the
 * reply of the same name.
 */
package com.telrilin.drbikes.api.tournament;

import com.telrilin.thrift.ServerConnection;
import com.telrilin.thrift.ServiceApi;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TReward;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;
import com.telrilin.drbikes.server.protocol.tournament.TournamentTopServiceClient;
import com.telrilin.drbikes.server.protocol.tournament.TournamentTopServiceClientFactory;

import java.util.Map;

import org.apache.thrift.TException;

// Each call sends the request and then waits for the server's reply.
public final class TournamentTopApi extends ServiceApi<TournamentTopServiceClient> {
    public TournamentTopApi(ServerConnection connection) {
        super(new TournamentTopServiceClientFactory(), connection);
    }

    public final Map<TRatingType, TReward> getRewards(String userId) throws TException {
        TournamentTopServiceClient client = this.client;
        client.sendGetRewards(userId);
        return client.recvGetRewards();
    }

    /**
     * getTop and getUserTop share the TTournamentTopResponse type but use separate send and
     * receive methods on the client.
     */
    public final TTournamentTopResponse getTop(String userId, TRatingType ratingType) throws TException {
        TournamentTopServiceClient client = this.client;
        client.sendGetTop(userId, ratingType);
        return client.recvGetTop();
    }

    public final TTournamentTopResponse getUserTop(String userId, TRatingType ratingType, String otherUserId) throws TException {
        TournamentTopServiceClient client = this.client;
        client.sendGetUserTop(userId, ratingType, otherUserId);
        return client.recvGetUserTop();
    }
}

/*
 * Queries and updates friend-related race data on the remote friends service. Four list methods
 * return TFriendRaceRecord lists, either for one user or narrowed to a given friend. getRace
 * fetches a race against a friend for a rating type, and saveRace stores race data. Every method
 * sends on the client that ServiceApi holds for the FriendsServiceClientFactory and connection
 * given in the constructor, then blocks on the matching receive, so each call finishes its
 * exchange before returning.
 */
package com.telrilin.drbikes.api.friends;

import com.telrilin.thrift.ServerConnection;
import com.telrilin.thrift.ServiceApi;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;
import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;
import com.telrilin.drbikes.server.protocol.user.FriendsServiceClient;
import com.telrilin.drbikes.server.protocol.user.FriendsServiceClientFactory;

import java.util.List;

import org.apache.thrift.TException;

// Each call sends the request and then waits for the server's reply.
public final class FriendsApi extends ServiceApi<FriendsServiceClient> {
    public FriendsApi(ServerConnection connection) {
        super(new FriendsServiceClientFactory(), connection);
    }

    public final List<TFriendRaceRecord> getFriendRaces(String userId) throws TException {
        // Each method copies the shared client into a local so the send and the receive it pairs
        // with go to the same object.
        FriendsServiceClient client = this.client;
        client.sendGetFriendRaces(userId);
        return client.recvGetFriendRaces();
    }

    public final List<TFriendRaceRecord> getFriendRecords(String userId) throws TException {
        FriendsServiceClient client = this.client;
        client.sendGetFriendRecords(userId);
        return client.recvGetFriendRecords();
    }

    /**
     * Same exchange as getFriendRaces, but with friendId added to the request and the reply read
     * back through recvGetFriendRacesWith.
     */
    public final List<TFriendRaceRecord> getFriendRacesWith(String userId, String friendId) throws TException {
        FriendsServiceClient client = this.client;
        client.sendGetFriendRacesWith(userId, friendId);
        return client.recvGetFriendRacesWith();
    }

    public final List<TFriendRaceRecord> getFriendRecordsWith(String userId, String friendId) throws TException {
        FriendsServiceClient client = this.client;
        client.sendGetFriendRecordsWith(userId, friendId);
        return client.recvGetFriendRecordsWith();
    }

    public final TFriendsGetRaceResponse getRace(String userId, String friendId, TRatingType ratingType) throws TException {
        FriendsServiceClient client = this.client;
        client.sendGetRace(userId, friendId, ratingType);
        return client.recvGetRace();
    }

    public final TSaveRaceResponse saveRace(String userId, TRaceData raceData, int i) throws TException {
        FriendsServiceClient client = this.client;
        client.sendSaveRace(userId, raceData, i);
        return client.recvSaveRace();
    }
}

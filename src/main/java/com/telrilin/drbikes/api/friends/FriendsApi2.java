/*
 * Wraps a friends service reached through the client inherited from ServiceApi. It saves and
 * fetches races, and reads or changes a user's friend records. Each method is one blocking
 * exchange, a send followed by the recv of the same name, and returns the reply as it comes. All
 * four list calls return List<TFriendRaceRecord>, so addFriend and removeFriend hand back a record
 * list rather than a status.
 */
package com.telrilin.drbikes.api.friends;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.user.FriendsServiceClient;
import com.telrilin.drbikes.server.protocol.user.FriendsServiceClientFactory;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;
import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;
import com.telrilin.service.ServiceApi;
import com.telrilin.service.ServiceConnection;

import java.util.List;

import org.apache.thrift.TException;

public final class FriendsApi2 extends ServiceApi<FriendsServiceClient> {
   public FriendsApi2(ServiceConnection connection) {
      super(new FriendsServiceClientFactory(), connection);
   }

   public final TSaveRaceResponse saveRace(String userId, TRaceData raceData, int bikeId) throws TException {
      FriendsServiceClient client = this.client;
      // The bikeId travels with the race data in the same request, so the race and its bike are
      // saved in one exchange, not two.
      client.sendSaveRace(userId, raceData, bikeId);
      return client.recvSaveRace();
   }

   public final TFriendsGetRaceResponse getRace(String userId, String friendId, TRatingType ratingType) throws TException {
      FriendsServiceClient client = this.client;
      client.sendGetRace(userId, friendId, ratingType);
      return client.recvGetRace();
   }

   public final List<TFriendRaceRecord> getPlayersMetRacesForUser(String userId) throws TException {
      FriendsServiceClient client = this.client;
      client.sendGetPlayersMetRacesForUser(userId);
      return client.recvGetPlayersMetRacesForUser();
   }

   public final List<TFriendRaceRecord> addFriend(String userId, String friendId) throws TException {
      FriendsServiceClient client = this.client;
      client.sendAddFriend(userId, friendId);
      // The list comes straight from the reply; this class neither copies it nor checks it for
      // null before returning it.
      return client.recvAddFriend();
   }

   public final List<TFriendRaceRecord> getFriendsForUser(String userId) throws TException {
      FriendsServiceClient client = this.client;
      client.sendGetFriendsForUser(userId);
      return client.recvGetFriendsForUser();
   }

   public final List<TFriendRaceRecord> removeFriend(String userId, String friendId) throws TException {
      FriendsServiceClient client = this.client;
      client.sendRemoveFriend(userId, friendId);
      // Like addFriend, the removal answers with the record list from the service, returned
      // without change.
      return client.recvRemoveFriend();
   }
}

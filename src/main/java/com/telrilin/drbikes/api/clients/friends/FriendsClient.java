/*
 * Wraps the friends service so that each call is one blocking round trip. Every method hands its
 * arguments to the matching send_ method of the inherited rawClient and then returns whatever the
 * paired recv_ method reads back. The constructor picks the service by passing the generated
 * client factory and the URL supplier to AbstractClient, which holds rawClient. A request and its
 * reply go through that one rawClient, so each send has to be followed by its own receive before
 * the next call starts.
 */
package com.telrilin.drbikes.api.clients.friends;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;
import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;
import com.telrilin.drbikes.server.protocol.user.TFriendsService;
import com.telrilin.thrift.AbstractClient;
import com.telrilin.thrift.SecureThriftTransport;

import java.util.List;

import org.apache.thrift.TException;

public final class FriendsClient extends AbstractClient<TFriendsService.Client> {

    /**
     * The factory decides which service stub AbstractClient builds for rawClient. The URL supplier
     * is passed on as given.
     */
    public FriendsClient(SecureThriftTransport.URLSupplier urlSupplier) {
        super(new TFriendsService.Client.Factory(), urlSupplier);
    }

    /**
     * The public name differs from the service operation it uses, getPlayersMetRacesForUser, so
     * anyone renaming or searching must check both names.
     */
    public final List<TFriendRaceRecord> getPlayersMet(String userId) throws TDragRacingBEException, TException {
        rawClient.send_getPlayersMetRacesForUser (
                userId
                 );
        return rawClient.recv_getPlayersMetRacesForUser();
    }

    public final List<TFriendRaceRecord> getFriends(String userId) throws TDragRacingBEException, TException {
        rawClient.send_getFriendsForUser (
                userId
                 );
        return rawClient.recv_getFriendsForUser();
    }

    /**
     * Both addFriend and removeFriend return a list of friend race records rather than a status,
     * so callers read the outcome from that list.
     */
    public final List<TFriendRaceRecord> addFriend(String userId, String friendId) throws TDragRacingBEException, TException {
        rawClient.send_addFriend (
                userId, 
                friendId
                 );
        return rawClient.recv_addFriend();
    }

    public final List<TFriendRaceRecord> removeFriend(String userId, String friendId) throws TDragRacingBEException, TException {
        rawClient.send_removeFriend (
                userId, 
                friendId
                 );
        return rawClient.recv_removeFriend();
    }

    /**
     * Sends the friend's id together with the user and rating type, so the reply describes a race
     * against that particular friend.
     */
    public final TFriendsGetRaceResponse getRace(String userId, String friendId, TRatingType ratingType) throws TDragRacingBEException, TException {
        rawClient.send_getRace (
                userId, 
                friendId, 
                ratingType
                 );
        return rawClient.recv_getRace();
    }

    /**
     * lastUpdate is sent unchanged next to the race data, and this class does no checks on it.
     */
    public final TSaveRaceResponse saveRace(String userId, TRaceData raceData, int lastUpdate) throws TDragRacingBEException, TException {
        rawClient.send_saveRace (
                userId, 
                raceData, 
                lastUpdate
                 );
        return rawClient.recv_saveRace();
    }
}

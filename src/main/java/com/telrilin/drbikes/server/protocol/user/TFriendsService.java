/*
 * Exposes the friends service's blocking client under the send_x and recv_x method names. The
 * outer class holds no state. Its nested Client extends FriendsServiceClient, and each wrapper
 * passes its arguments on unchanged to the matching camel-case method and returns what that method
 * returns. The nested Factory builds a Client from either one protocol or two, as
 * TServiceClientFactory requires.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Holds the blocking Client; this service's structs and field enums are the TFriendsService$ classes.
 */
public final class TFriendsService {

  /**
   * The blocking client under its generated name: FriendsServiceClient with the generated send_x/recv_x
   * method names, each handing over to the matching sendX/recvX.
   */
  public static class Client extends FriendsServiceClient {
    /**
     * Implements TServiceClientFactory, so it can be passed wherever one is expected. It keeps no
     * state, and each call builds a new Client.
     */
    public static class Factory implements TServiceClientFactory<Client> {
      public Factory() {
      }

      public Client getClient(TProtocol prot) {
        return new Client(prot);
      }

      /**
       * Passes the two protocols, in the order given, to the two-argument constructor.
       */
      public Client getClient(TProtocol iprot, TProtocol oprot) {
        return new Client(iprot, oprot);
      }
    }

    public Client(TProtocol prot) {
      super(prot);
    }

    public Client(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
    }

    public void send_getFriendsForUser(String password) throws TException {
      sendGetFriendsForUser(password);
    }

    public List<TFriendRaceRecord> recv_getFriendsForUser() throws TException {
      return recvGetFriendsForUser();
    }

    public void send_getPlayersMetRacesForUser(String password) throws TException {
      sendGetPlayersMetRacesForUser(password);
    }

    public List<TFriendRaceRecord> recv_getPlayersMetRacesForUser() throws TException {
      return recvGetPlayersMetRacesForUser();
    }

    public void send_addFriend(String password, String playerName) throws TException {
      sendAddFriend(password, playerName);
    }

    public List<TFriendRaceRecord> recv_addFriend() throws TException {
      return recvAddFriend();
    }

    public void send_removeFriend(String password, String playerId) throws TException {
      sendRemoveFriend(password, playerId);
    }

    public List<TFriendRaceRecord> recv_removeFriend() throws TException {
      return recvRemoveFriend();
    }

    /**
     * ratingType and the other arguments are handed over exactly as given, with no checks in this
     * wrapper.
     */
    public void send_getRace(String password, String friendId, TRatingType ratingType) throws TException {
      sendGetRace(password, friendId, ratingType);
    }

    public TFriendsGetRaceResponse recv_getRace() throws TException {
      return recvGetRace();
    }

    /**
     * time is forwarded as a plain int, alongside the race data and password.
     */
    public void send_saveRace(String password, TRaceData race, int time) throws TException {
      sendSaveRace(password, race, time);
    }

    public TSaveRaceResponse recv_saveRace() throws TException {
      return recvSaveRace();
    }
  }
}

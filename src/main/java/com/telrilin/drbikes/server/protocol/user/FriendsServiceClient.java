/*
 * Client stub for a friends service, built on TServiceClient. Each remote call is a pair: a send
 * method builds the matching args struct and passes it to sendBase under the method name, and a
 * recv method reads the reply into a fresh result struct through receiveBase. A recv method
 * returns the success value when it is set. Otherwise it throws the declared exception carried in
 * the result, or a MISSING_RESULT TApplicationException when neither is present. A caller must
 * pair send and recv for the same method, in that order, on one client.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class FriendsServiceClient extends TServiceClient {
    
    /**
     * Uses one protocol for both input and output, which suits a single bidirectional transport.
     */
    public FriendsServiceClient(final TProtocol prot) {
        super(prot, prot);
    }
    
    
    /**
     * Reads the getPlayersMetRacesForUser reply, so it must follow sendGetPlayersMetRacesForUser.
     */
    public List<TFriendRaceRecord> recvGetPlayersMetRacesForUser()
            throws TException {
        TFriendsService$getPlayersMetRacesForUser_result res = new TFriendsService$getPlayersMetRacesForUser_result();
        // receiveBase reads the whole reply message into res, and a server-side application error
        // arrives here as a thrown TApplicationException.
        receiveBase(res, "getPlayersMetRacesForUser");
        // Success is checked before the error field, so a reply carrying both yields the list.
        if (res.isSetSuccess()) {
            return res.success;
        }
        if (res.unknownError != null) {
            throw res.unknownError;
        }
        // Reached only when the reply held neither a result nor an error, for example a reply with
        // an empty result struct.
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getPlayersMetRacesForUser failed: unknown result");
    }
    
    public void sendGetPlayersMetRacesForUser(final String password)
            throws TException {
        TFriendsService$getPlayersMetRacesForUser_args args = new TFriendsService$getPlayersMetRacesForUser_args();
        args.setPassword(password);
        // The method name passed to sendBase must match the one later passed to receiveBase in the
        // paired recv method.
        sendBase("getPlayersMetRacesForUser", args);
    }
    
    public void sendSaveRace(final String password, final TRaceData race, final int time)
            throws TException {
        TFriendsService$saveRace_args args = new TFriendsService$saveRace_args();
        args.setPassword(password);
        args.setRace(race);
        // time is a primitive int and is set unconditionally, so zero is sent as an ordinary
        // value.
        args.setTime(time);
        sendBase("saveRace", args);
    }
    
    public void sendAddFriend(final String password, final String playerName)
            throws TException {
        TFriendsService$addFriend_args args = new TFriendsService$addFriend_args();
        args.setPassword(password);
        args.setPlayerName(playerName);
        sendBase("addFriend", args);
    }
    
    public void sendGetRace(final String password, final String playerName, final TRatingType ratingType)
            throws TException {
        TFriendsService$getRace_args args = new TFriendsService$getRace_args();
        args.setPassword(password);
        // The playerName parameter is stored in the args field named friendId.
        args.setFriendId(playerName);
        args.setRatingType(ratingType);
        sendBase("getRace", args);
    }
    
    public List<TFriendRaceRecord> recvGetFriendsForUser()
            throws TException {
        TFriendsService$getFriendsForUser_result res = new TFriendsService$getFriendsForUser_result();
        receiveBase(res, "getFriendsForUser");
        if (res.isSetSuccess()) {
            return res.success;
        }
        if (res.unknownError != null) {
            throw res.unknownError;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getFriendsForUser failed: unknown result");
    }
    
    public void sendGetFriendsForUser(final String password)
            throws TException {
        TFriendsService$getFriendsForUser_args args = new TFriendsService$getFriendsForUser_args();
        args.setPassword(password);
        sendBase("getFriendsForUser", args);
    }
    
    public void sendRemoveFriend(final String password, final String playerName)
            throws TException {
        TFriendsService$removeFriend_args args = new TFriendsService$removeFriend_args();
        args.setPassword(password);
        // The playerName parameter is stored in the args field named playerId.
        args.setPlayerId(playerName);
        sendBase("removeFriend", args);
    }
    
    /**
     * The addFriend reply carries a list of TFriendRaceRecord rather than a single status.
     */
    public List<TFriendRaceRecord> recvAddFriend()
            throws TException {
        TFriendsService$addFriend_result res = new TFriendsService$addFriend_result();
        receiveBase(res, "addFriend");
        if (res.isSetSuccess()) {
            return res.success;
        }
        if (res.unknownError != null) {
            throw res.unknownError;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "addFriend failed: unknown result");
    }
    
    public List<TFriendRaceRecord> recvRemoveFriend()
            throws TException {
        TFriendsService$removeFriend_result res = new TFriendsService$removeFriend_result();
        receiveBase(res, "removeFriend");
        // This result type reports presence through isSuccessSet rather than isSetSuccess.
        if (res.isSuccessSet()) {
            return res.success;
        }
        if (res.unknownError != null) {
            throw res.unknownError;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "removeFriend failed: unknown result");
    }
    
    public TFriendsGetRaceResponse recvGetRace()
            throws TException {
        TFriendsService$getRace_result res = new TFriendsService$getRace_result();
        receiveBase(res, "getRace");
        if (res.isSetSuccess()) {
            return res.success;
        }
        // The getRace failure path checks dragRacingException instead of unknownError.
        if (res.dragRacingException != null) {
            throw res.dragRacingException;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getRace failed: unknown result");
    }
    
    public TSaveRaceResponse recvSaveRace()
            throws TException {
        TFriendsService$saveRace_result res = new TFriendsService$saveRace_result();
        receiveBase(res, "saveRace");
        // A set success is returned even when it holds default values, since only presence is
        // checked.
        if (res.isSuccessSet()) {
            return res.success;
        }
        if (res.dragRacingException != null) {
            throw res.dragRacingException;
        }
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "saveRace failed: unknown result");
    }
    

    /**
     * Allows separate protocols for reading and writing, for example over two distinct transports.
     */
    public FriendsServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }
}

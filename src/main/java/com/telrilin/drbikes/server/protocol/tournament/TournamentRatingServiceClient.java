/*
 * Client side of a Thrift rating service with three calls. Each call is split into a send method,
 * which packs the password and any arguments into an args struct, and a receive method, which
 * reads the reply. A caller must invoke sendX and then receiveX on the same client, because
 * receiveBase reads the next reply for that method name. Each receive returns the success value
 * when it is set, throws a service exception delivered in the reply, or otherwise fails with a
 * missing-result error.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class TournamentRatingServiceClient extends TServiceClient {
   public TournamentRatingServiceClient(TProtocol protocol) {
      // With one protocol, requests are written and replies are read over the same channel.
      super(protocol, protocol);
   }

   public TournamentRatingServiceClient(TProtocol iprot, TProtocol oprot) {
      super(iprot, oprot);
   }

   public final Map<TRatingType, TReward> receiveGetReward() throws TException {
      TTournamentRatingService$getReward_result result = new TTournamentRatingService$getReward_result();
      this.receiveBase(result, "getReward");
      // Success takes precedence over the exception field; if neither is set, the reply carried no
      // result.
      if(result.isSetSuccess()) {
         return result.success;
      } else {
         if(result.dragRacingException != null) {
            throw result.dragRacingException;
         } else {
            // Code 5 is Thrift's missing-result type, signalling a reply with neither a value nor
            // an exception.
            throw new TApplicationException(5, "getReward failed: unknown result");
         }
      }
   }

   public final void sendGetReward(String password) throws TException {
      TTournamentRatingService$getReward_args args = new TTournamentRatingService$getReward_args();
      // Only the password is sent, because getReward takes no other arguments.
      args.setPassword(password);
      this.sendBase("getReward", args);
   }

   public final void sendGetWorldTop(String password, TRatingType request) throws TException {
      TTournamentRatingService$getWorldTop_args args = new TTournamentRatingService$getWorldTop_args();
      args.setPassword(password);
      args.setRequest(request);
      this.sendBase("getWorldTop", args);
   }

   public final void sendGetRegionTop(String password, TRatingType request, String country) throws TException {
      TTournamentRatingService$getRegionTop_args args = new TTournamentRatingService$getRegionTop_args();
      args.setPassword(password);
      args.setRequest(request);
      // country narrows the top to one region; the other send methods carry no such field.
      args.setCountry(country);
      this.sendBase("getRegionTop", args);
   }

   public final TTournamentTopResponse receiveGetWorldTop() throws TException {
      TTournamentRatingService$getWorldTop_result result = new TTournamentRatingService$getWorldTop_result();
      this.receiveBase(result, "getWorldTop");
      if(result.isSetSuccess()) {
         return result.success;
      } else {
         if(result.dragRacingException != null) {
            throw result.dragRacingException;
         } else {
            throw new TApplicationException(5, "getWorldTop failed: unknown result");
         }
      }
   }

   public final TTournamentTopResponse receiveGetRegionTop() throws TException {
      TTournamentRatingService$getRegionTop_result result = new TTournamentRatingService$getRegionTop_result();
      this.receiveBase(result, "getRegionTop");
      if(result.isSetSuccess()) {
         return result.success;
      } else {
         if(result.dragRacingException != null) {
            throw result.dragRacingException;
         } else {
            throw new TApplicationException(5, "getRegionTop failed: unknown result");
         }
      }
   }
}

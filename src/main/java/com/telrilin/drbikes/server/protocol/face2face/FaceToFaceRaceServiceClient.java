/*
 * Client stub for a two-call race service, getRace and saveRace. Each call is split into a send
 * method, which writes the named request with its arguments, and a recv method, which reads the
 * matching reply and then returns its success value or throws. A caller pairs each send with its
 * own recv on the same client.
 */
package com.telrilin.drbikes.server.protocol.face2face;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class FaceToFaceRaceServiceClient extends TServiceClient {
    /**
     * One protocol serves as both input and output.
     */
    public FaceToFaceRaceServiceClient(TProtocol prot)
    {
      super(prot, prot);
    }

    public FaceToFaceRaceServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    public final void sendGetRace(String password, TRatingType ratingType) throws TException
    {
      TFaceToFaceRaceService$getRace_args args = new TFaceToFaceRaceService$getRace_args();
      args.setPassword(password);
      args.setRatingType(ratingType);
      sendBase("getRace", args);
    }

    public final TFaceToFaceGetRaceResponse recvGetRace() throws TException
    {
      TFaceToFaceRaceService$getRace_result result = new TFaceToFaceRaceService$getRace_result();
      receiveBase(result, "getRace");
      // Outcomes are checked in order: a set success wins, then the service's declared
      // dragRacingException is rethrown, and a reply carrying neither becomes a MISSING_RESULT
      // application error.
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.dragRacingException != null) {
        throw result.dragRacingException;
      }else{
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "getRace failed: unknown result");
      }
    }

    /**
     * Same send pattern as getRace, with the race and an int time added to the password.
     */
    public final void sendSaveRace(String password, TRaceData race, int time) throws TException
    {
      TFaceToFaceRaceService$saveRace_args args = new TFaceToFaceRaceService$saveRace_args();
      args.setPassword(password);
      args.setRace(race);
      args.setTime(time);
      sendBase("saveRace", args);
    }

    /**
     * Same receive pattern as getRace: success first, then dragRacingException, otherwise
     * MISSING_RESULT.
     */
    public final TFaceToFaceSaveRaceResponse recvSaveRace() throws TException
    {
      TFaceToFaceRaceService$saveRace_result result = new TFaceToFaceRaceService$saveRace_result();
      receiveBase(result, "saveRace");
      if (result.isSetSuccess()) {
        return result.success;
      }
      if (result.dragRacingException != null) {
        throw result.dragRacingException;
      }else{
        throw new TApplicationException(TApplicationException.MISSING_RESULT, "saveRace failed: unknown result");
      }
    }
  }

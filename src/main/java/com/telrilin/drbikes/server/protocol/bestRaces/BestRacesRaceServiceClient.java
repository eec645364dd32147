/*
 * Client stub for the best-races remote service, built on Thrift's TServiceClient. Each call is
 * split in two: a send method fills an args struct and sends it under the method name, and a
 * receive method reads the matching result struct. Callers must pair them in order, sendX then X,
 * because receiveBase reads the next reply from the input protocol. Each receive returns the
 * success value, rethrows the result's dragRacingException, or else fails with a missing-result
 * error.
 */
package com.telrilin.drbikes.server.protocol.bestRaces;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class BestRacesRaceServiceClient extends TServiceClient {

    /**
     * Uses the same protocol for both reading and writing.
     */
    public BestRacesRaceServiceClient(TProtocol prot) {
        super(prot, prot);
    }

    public BestRacesRaceServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }

    /**
     * getBestRacesOverall takes no arguments, so an empty args struct is sent.
     */
    public final void sendGetBestRacesOverall() throws TException {
        sendBase("getBestRacesOverall", new TBestRacesRaceService$getBestRacesOverall_args());
    }

    /**
     * Only reads the reply, so sendGetBestRacesOverall must have been called first. Success is
     * checked before the exception, so a reply carrying both returns the list.
     */
    public final TBestRacesList getBestRacesOverall() throws TException {
        TBestRacesRaceService$getBestRacesOverall_result _result = new TBestRacesRaceService$getBestRacesOverall_result();
        receiveBase(_result, "getBestRacesOverall");
        if (_result.isSetSuccess()) {
            return _result.success;
        }
        if (_result.dragRacingException != null) {
            throw _result.dragRacingException;
        }
        // Type code 5 is Thrift's missing-result error, reached when the reply held neither a
        // success value nor the exception.
        throw new TApplicationException(5, "getBestRacesOverall failed: unknown result");
    }

    /**
     * Fills the saveRace args struct from the three parameters and sends it. The reply is read by
     * saveRace().
     */
    public final void sendSaveRace(String password, TRaceData race, int time) throws TException {
        TBestRacesRaceService$saveRace_args _args = new TBestRacesRaceService$saveRace_args();
        _args.setPassword(password);
        _args.setRace(race);
        _args.setTime(time);
        sendBase("saveRace", _args);
    }

    /**
     * Reads the reply to sendSaveRace, checking in the same order as the other calls: success
     * first, then the exception, then the missing-result error.
     */
    public final TSaveRaceResponse saveRace() throws TException {
        TBestRacesRaceService$saveRace_result _result = new TBestRacesRaceService$saveRace_result();
        receiveBase(_result, "saveRace");
        if (_result.isSetSuccess()) {
            return _result.success;
        }
        if (_result.dragRacingException != null) {
            throw _result.dragRacingException;
        }
        throw new TApplicationException(5, "saveRace failed: unknown result");
    }

    /**
     * Sends the getRace request with a password and a rating type. Pair it with getRace().
     */
    public final void sendGetRace(String password, TRatingType ratingType) throws TException {
        TBestRacesRaceService$getRace_args _args = new TBestRacesRaceService$getRace_args();
        _args.setPassword(password);
        _args.setRatingType(ratingType);
        sendBase("getRace", _args);
    }

    /**
     * Returns the TBestRacesGetRaceResponse from the reply to sendGetRace.
     */
    public final TBestRacesGetRaceResponse getRace() throws TException {
        TBestRacesRaceService$getRace_result _result = new TBestRacesRaceService$getRace_result();
        receiveBase(_result, "getRace");
        if (_result.isSetSuccess()) {
            return _result.success;
        }
        if (_result.dragRacingException != null) {
            throw _result.dragRacingException;
        }
        throw new TApplicationException(5, "getRace failed: unknown result");
    }

    /**
     * Same as sendGetRace plus a bike id. bikeId is a primitive int, so a value is always passed
     * to the setter.
     */
    public final void sendGetRaceForBike(String password, TRatingType ratingType, int bikeId) throws TException {
        TBestRacesRaceService$getRaceForBike_args _args = new TBestRacesRaceService$getRaceForBike_args();
        _args.setPassword(password);
        _args.setRatingType(ratingType);
        _args.setBikeId(bikeId);
        sendBase("getRaceForBike", _args);
    }

    /**
     * Reads the reply to sendGetRaceForBike, which carries the same response type as getRace.
     */
    public final TBestRacesGetRaceResponse getRaceForBike() throws TException {
        TBestRacesRaceService$getRaceForBike_result _result = new TBestRacesRaceService$getRaceForBike_result();
        receiveBase(_result, "getRaceForBike");
        if (_result.isSetSuccess()) {
            return _result.success;
        }
        if (_result.dragRacingException != null) {
            throw _result.dragRacingException;
        }
        throw new TApplicationException(5, "getRaceForBike failed: unknown result");
    }
}

/*
 * Client stub for the riders-battle race service; it exposes getRace and saveRace as separate send
 * and receive steps. Each send method packs its arguments into the matching args struct and passes
 * it to TServiceClient.sendBase under the method name. The matching recv method reads a result
 * struct with receiveBase and either returns the success value or throws. Calls must be paired in
 * order on the same connection: a send, then its recv.
 */
package com.telrilin.drbikes.server.protocol.ridersBattle;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class TRidersBattleRaceServiceClient extends TServiceClient {

    /**
     * Uses one protocol object for both input and output.
     */
    public TRidersBattleRaceServiceClient(TProtocol protocol) {
        super(protocol, protocol);
    }

    public final TRidersBattleGetRaceResponse recvGetRace()
            throws TException {
        TRidersBattleRaceService$getRace_result raceResult = new TRidersBattleRaceService$getRace_result();
        receiveBase(raceResult, "getRace");
        // A set success value wins; otherwise the service exception is rethrown, and an empty
        // result becomes TApplicationException type 5, Thrift's MISSING_RESULT.
        if (raceResult.isSetSuccess()) {
            return raceResult.success;
        }
        if (raceResult.dragRacingException != null) {
            throw raceResult.dragRacingException;
        } else {
            throw new TApplicationException(5, "getRace failed: unknown result");
        }
    }

    /**
     * Only sends; the reply must be fetched with recvSaveRace before the next call goes out.
     */
    public final void sendSaveRace(String password, TRaceData raceData, int time)
            throws TException {
        TRidersBattleRaceService$saveRace_args raceArgs = new TRidersBattleRaceService$saveRace_args();
        raceArgs.setPassword(password);
        raceArgs.setRace(raceData);
        raceArgs.setTime(time);
        sendBase("saveRace", raceArgs);
    }

    public final void sendGetRace(String password, TRatingType ratingType)
            throws TException {
        TRidersBattleRaceService$getRace_args raceArgs = new TRidersBattleRaceService$getRace_args();
        raceArgs.setPassword(password);
        raceArgs.setRatingType(ratingType);
        sendBase("getRace", raceArgs);
    }

    /**
     * Mirrors recvGetRace: it returns success, throws the service exception, or fails with a
     * missing-result error.
     */
    public final TSaveRaceResponse recvSaveRace()
            throws TException {
        TRidersBattleRaceService$saveRace_result raceResult = new TRidersBattleRaceService$saveRace_result();
        receiveBase(raceResult, "saveRace");
        if (raceResult.isSetSuccess()) {
            return raceResult.success;
        }
        if (raceResult.dragRacingException != null) {
            throw raceResult.dragRacingException;
        } else {
            throw new TApplicationException(5, "saveRace failed: unknown result");
        }
    }

    public TRidersBattleRaceServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }
}

/*
 * Client side of a race service with two calls, getRace and saveRace. Each call is split into a
 * send method, which fills an argument struct and passes it to sendBase, and a recv method, which
 * reads the reply through receiveBase. Each send must be followed by its matching recv on the same
 * client before another call is issued.
 */
package com.telrilin.drbikes.server.protocol.betAndRace;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class RaceServiceClient extends TServiceClient {

	public RaceServiceClient(final TProtocol prot) {
		// This single-protocol form uses the same protocol for both input and output.
		super(prot, prot);
	}

	/**
	 * Returns the success value if it is set; otherwise rethrows the TDragRacingBEException the
	 * server sent, and if neither is present it reports MISSING_RESULT.
	 */
	public final TBetAndRaceGetRaceResponse recvGetRace() throws TException {
		TBetAndRaceRaceService$getRace_result result = new TBetAndRaceRaceService$getRace_result();
		receiveBase(result, "getRace");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.dragRacingException != null) {
			throw result.dragRacingException;
		}
		throw new TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "getRace failed: unknown result");
	}

	/**
	 * The three values are set on a fresh saveRace_args and sent under the method name saveRace,
	 * the same name recvSaveRace expects on the reply.
	 */
	public final void sendSaveRace(final String password, final TRaceData race, final int time) throws TException {
		TBetAndRaceRaceService$saveRace_args args = new TBetAndRaceRaceService$saveRace_args();
		args.setPassword(password);
		args.setRace(race);
		args.setTime(time);
		sendBase("saveRace", args);
	}

	public final void sendGetRace(final String password, final TRatingType ratingType, final TBet bet) throws TException {
		TBetAndRaceRaceService$getRace_args args = new TBetAndRaceRaceService$getRace_args();
		args.setPassword(password);
		args.setRatingType(ratingType);
		args.setBet(bet);
		sendBase("getRace", args);
	}

	public final TBetAndRaceSaveRaceResponse recvSaveRace() throws TException {
		TBetAndRaceRaceService$saveRace_result result = new TBetAndRaceRaceService$saveRace_result();
		receiveBase(result, "saveRace");
		if (result.isSetSuccess()) {
			return result.success;
		}
		if (result.dragRacingException != null) {
			throw result.dragRacingException;
		}
		throw new TApplicationException(org.apache.thrift.TApplicationException.MISSING_RESULT, "saveRace failed: unknown result");
	}

    public RaceServiceClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
    }
}

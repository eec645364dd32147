/*
 * Calls a remote tournament service over Thrift by pairing send methods, which serialize the
 * arguments and send them, with receive methods that read the reply. Every call goes through the
 * sendBase and receiveBase methods inherited from TServiceClient, so a caller must issue a send
 * and then its matching receive before starting another call. Each receive method returns the
 * success value when it is set, throws the service exception when one is present, and otherwise
 * throws a missing-result error.
 */
package com.telrilin.drbikes.server.protocol.tournament;

import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;

import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class TournamentServiceClient extends TServiceClient {
	public TournamentServiceClient(TProtocol protocol) {
		// With a single protocol, requests and replies share the same transport.
		super(protocol, protocol);
	}

	public TournamentServiceClient(TProtocol iprot, TProtocol oprot) {
		super(iprot, oprot);
	}

	/**
	 * Reads the reply to sendGetStages, which is a map from rating type to tournament stage.
	 */
	public final Map<TRatingType, TournamentStage> getStages() throws TException {
		TTournamentService$getStages_result stagesResult = new TTournamentService$getStages_result();
		receiveBase(stagesResult, "getStages");
		// Success is checked before the exception, so a reply that carries both returns the value.
		if (stagesResult.isSetSuccess()) {
			return stagesResult.success;
		}
		if (stagesResult.dragRacingException != null) {
			throw stagesResult.dragRacingException;
		}
		// Code 5 is TApplicationException.MISSING_RESULT: the reply held neither a value nor a
		// service exception.
		throw new TApplicationException(5,
				"getStages failed: unknown result");
	}

	/**
	 * Only sends the request; the reply must be collected with getStages().
	 */
	public final void sendGetStages(String password) throws TException {
		TTournamentService$getStages_args stagesArgs = new TTournamentService$getStages_args();
		stagesArgs.setPassword(password);
		sendBase("getStages", stagesArgs);
	}

	/**
	 * Packs the password, race data and time into the args struct and sends it under the name
	 * saveRace; saveRace() reads the answer.
	 */
	public final void sendSaveRace(String password, TRaceData race,
			int time) throws TException {
		TTournamentService$saveRace_args saveRaceArgs = new TTournamentService$saveRace_args();
		saveRaceArgs.setPassword(password);
		saveRaceArgs.setRace(race);
		saveRaceArgs.setTime(time);
		sendBase("saveRace", saveRaceArgs);
	}

	/**
	 * Sends the password and rating type under the name getRace; getRace() collects the reply.
	 */
	public final void sendGetRace(String password, TRatingType ratingType)
			throws TException {
		TTournamentService$getRace_args getRaceArgs = new TTournamentService$getRace_args();
		getRaceArgs.setPassword(password);
		getRaceArgs.setRequest(ratingType);
		sendBase("getRace", getRaceArgs);
	}

	public final TTournamentGetRaceResponse getRace() throws TException {
		TTournamentService$getRace_result getRaceResult = new TTournamentService$getRace_result();
		receiveBase(getRaceResult, "getRace");
		if (getRaceResult.isSetSuccess()) {
			return getRaceResult.success;
		}
		if (getRaceResult.dragRacingException != null) {
			throw getRaceResult.dragRacingException;
		}
		throw new TApplicationException(5, "getRace failed: unknown result");
	}

	/**
	 * Sends under the name shieldRace; the stage that comes back is read with shieldRace().
	 */
	public final void sendShieldRace(String password, TRatingType ratingType)
			throws TException {
		TTournamentService$shieldRace_args shieldRaceArgs = new TTournamentService$shieldRace_args();
		shieldRaceArgs.setPassword(password);
		shieldRaceArgs.setRequest(ratingType);
		sendBase("shieldRace", shieldRaceArgs);
	}

	/**
	 * Reads the reply to sendSaveRace in the same order: success, then the service exception, then
	 * the missing-result error.
	 */
	public final TTournamentSaveRaceResponse saveRace() throws TException {
		TTournamentService$saveRace_result saveRaceResult = new TTournamentService$saveRace_result();
		receiveBase(saveRaceResult, "saveRace");
		if (saveRaceResult.isSetSuccess()) {
			return saveRaceResult.success;
		}
		if (saveRaceResult.dragRacingException != null) {
			throw saveRaceResult.dragRacingException;
		}
		throw new TApplicationException(5,
				"saveRace failed: unknown result");

	}

	/**
	 * Returns the stage sent back for the last sendShieldRace, or throws as the other receive
	 * methods do.
	 */
	public final TournamentStage shieldRace() throws TException {
		TTournamentService$shieldRace_result shieldRaceResult = new TTournamentService$shieldRace_result();
		receiveBase(shieldRaceResult, "shieldRace");
		if (shieldRaceResult.isSetSuccess()) {
			return shieldRaceResult.success;
		}
		if (shieldRaceResult.dragRacingException != null) {
			throw shieldRaceResult.dragRacingException;
		}
		throw new TApplicationException(5,
				"shieldRace failed: unknown result");
	}
}

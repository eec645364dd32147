/*
 * Wraps a tournament service client so callers can read tournament stages, fetch and save races,
 * and read the stage for a chosen rating mode. Every method does one exchange on the inherited
 * client field. It sends a request with the caller's public key, then reads the matching reply.
 * The receive must follow its own send before any other request goes out on that client. Errors
 * surface to the caller as TDragRacingBEException or TException.
 */
package com.telrilin.drbikes.api.tournament;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentGetRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TournamentServiceClient;
import com.telrilin.drbikes.server.protocol.tournament.TournamentServiceClientFactory;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;
import com.telrilin.thrift.ApiUrls.BaseUrlSupplier;
import com.telrilin.thrift.ThriftServiceClient;

import java.util.Map;

import org.apache.thrift.TException;

public final class TournamentClient extends ThriftServiceClient<TournamentServiceClient> {
	
    /**
     * Passes the tournament client factory and the URL supplier to the base class; the methods
     * below use the client field it exposes.
     */
    public TournamentClient(final BaseUrlSupplier urlSupplier) {
		super(new TournamentServiceClientFactory(), urlSupplier);
	}

    /** get tournament stages per rating type. */
	public final Map<TRatingType, TournamentStage> getStages(final String publicKey) throws TDragRacingBEException, TException {
		client.sendGetStages(publicKey);
		// The reply maps each rating type to its stage, so one call covers every mode.
		return client.getStages();
	}
	
	/** get race data by current selected rating mode. */
	public final TTournamentGetRaceResponse getRace(final String publicKey, final TRatingType selectedMode) throws TDragRacingBEException, TException {
		client.sendGetRace(publicKey, selectedMode);
		return client.getRace();
	}
	
	/** save race result. */
	public final TTournamentSaveRaceResponse saveRace(String publicKey, TRaceData raceData, int gameTime) throws TException, TDragRacingBEException {
		client.sendSaveRace(publicKey, raceData, gameTime);
		return client.saveRace();
	}
	
	/** get current stage info. */
	public final TournamentStage getStage(final String publicKey, final TRatingType selectedMode) throws TDragRacingBEException, TException {
		// Uses the shieldRace request and reply pair and returns the stage for the given mode.
		client.sendShieldRace(publicKey, selectedMode);
		return client.shieldRace();
	}

}

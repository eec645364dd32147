/*
 * Builds the client-side entry point to the backend: one Connection is handed to twelve service
 * clients, each wrapped in a PathConnection with its own path string, and the services are exposed
 * through getters. All services are created eagerly in the constructor and kept in final fields.
 * Every getter therefore returns the same instance for the life of this object, and all services
 * are built on the one connection passed in.
 */
package com.telrilin.drbikes.api;

import com.telrilin.net.Connection;
import com.telrilin.net.PathConnection;
import com.telrilin.drbikes.api.betAndRace.BetAndRaceApi2;
import com.telrilin.drbikes.api.bestRaces.BestRacesApi2;
import com.telrilin.drbikes.api.face2face.FaceToFaceApi;
import com.telrilin.drbikes.api.face2face.FaceToFaceEloApi;
import com.telrilin.drbikes.api.friends.FriendsApi2;
import com.telrilin.drbikes.api.ridersBattle.RidersBattleApi;
import com.telrilin.drbikes.api.services.BackupService;
import com.telrilin.drbikes.api.services.ResourcesService;
import com.telrilin.drbikes.api.services.SyncService;
import com.telrilin.drbikes.api.services.UserService;
import com.telrilin.drbikes.api.tournament.TournamentApi;
import com.telrilin.drbikes.api.tournament.TournamentTopApi;

public final class ServerApi {

	protected final UserService users;
	protected final SyncService sync;
	protected final FaceToFaceApi faceToFace;
	protected final FaceToFaceEloApi rating;
	protected final TournamentApi tournament;
	protected final TournamentTopApi tournamentRating;
	protected final ResourcesService resources;
	protected final RidersBattleApi ridersBattle;
	protected final BetAndRaceApi2 betAndRace;
	protected final BestRacesApi2 bestRaces;
	protected final FriendsApi2 friends;
	protected final BackupService backup;
	
	/**
	 * The path strings do not always follow the class names: FaceToFaceEloApi gets "rating/" and
	 * TournamentTopApi gets "tournamentRating/". Editing a string changes only the path handed to
	 * that service's PathConnection.
	 */
	public ServerApi(Connection connection) {
		super();
		users = new UserService(new PathConnection(connection, "users/"));
		sync = new SyncService(new PathConnection(connection, "sync/"));
		faceToFace = new FaceToFaceApi(new PathConnection(connection, "faceToFace/"));
		rating = new FaceToFaceEloApi(new PathConnection(connection, "rating/"));
		tournament = new TournamentApi(new PathConnection(connection, "tournament/"));
		tournamentRating = new TournamentTopApi(new PathConnection(connection, "tournamentRating/"));
		resources = new ResourcesService(new PathConnection(connection, "resources/"));
		ridersBattle = new RidersBattleApi(new PathConnection(connection, "ridersBattle/"));
		betAndRace = new BetAndRaceApi2(new PathConnection(connection, "betAndRace/"));
		bestRaces = new BestRacesApi2(new PathConnection(connection, "bestRaces/"));
		friends = new FriendsApi2(new PathConnection(connection, "friends/"));
		backup = new BackupService(new PathConnection(connection, "backup/"));
	}
	
	

    // ----------------------------------------------- getters -----------------------------------------------

    public final UserService getUsers() {
        // Getters only return the fields assigned in the constructor, so they never yield null and
        // never create a new service.
        return users;
    }

    public final SyncService getSync() {
        return sync;
    }

    public final FaceToFaceApi getFaceToFace() {
        return faceToFace;
    }

    public final FaceToFaceEloApi getRating() {
        return rating;
    }

    public final TournamentApi getTournament() {
        return tournament;
    }

    public final TournamentTopApi getTournamentRating() {
        return tournamentRating;
    }

    public final ResourcesService getResources() {
        return resources;
    }

    public final RidersBattleApi getRidersBattle() {
        return ridersBattle;
    }

    public final BetAndRaceApi2 getBetAndRace() {
        return betAndRace;
    }

    public final BestRacesApi2 getBestRaces() {
        return bestRaces;
    }

    public final FriendsApi2 getFriends() {
        return friends;
    }



    /**
     * BackupService makes single blocking client calls, unlike the send/recv pairs used by
     * SyncService.
     */
    public final BackupService getBackup() {
        return backup;
    }
}

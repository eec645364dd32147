/*
 * Builds one client object for each of twelve game service areas (users, sync, face-to-face,
 * rating, tournaments, resources, riders battle, bet-and-race, best races, friends, backup) and
 * hands them out through getters. The constructor does all the work: it pairs a single base URL
 * supplier with a different path segment per service, wraps each pair in a RelativeUrlSupplier and
 * passes it to that service's client. After construction the object holds no other state and needs
 * no further calls.
 */
package com.telrilin.drbikes.api;

import com.telrilin.drbikes.api.services.BackupApi;
import com.telrilin.drbikes.api.services.GameResourcesApi;
import com.telrilin.drbikes.api.services.SyncApi;
import com.telrilin.drbikes.api.services.UsersApi;
import com.telrilin.drbikes.api.services.bestraces.BestRacesApi2;
import com.telrilin.drbikes.api.services.betandrace.BetAndRaceApi2;
import com.telrilin.drbikes.api.services.facetoface.EloRatingApi;
import com.telrilin.drbikes.api.services.facetoface.FaceToFaceApi;
import com.telrilin.drbikes.api.services.friends.FriendsApi2;
import com.telrilin.drbikes.api.ridersbattle.RidersBattleRaceClient;
import com.telrilin.drbikes.api.tournament.TournamentClient;
import com.telrilin.drbikes.api.tournament.TournamentRatingClient;
import com.telrilin.thrift.ApiUrls;
import com.telrilin.thrift.RelativeUrlSupplier;

public final class DragRacingApi {
    /**
     * Each field is assigned exactly once in the constructor and is never null once construction
     * returns, unless a client constructor itself fails.
     */
    protected final UsersApi usersApi;
    protected final SyncApi syncApi;
    protected final FaceToFaceApi faceToFaceApi;
    protected final EloRatingApi ratingApi;
    protected final TournamentClient tournamentApi;
    protected final TournamentRatingClient tournamentRatingApi;
    protected final GameResourcesApi resourcesApi;
    protected final RidersBattleRaceClient ridersBattleApi;
    protected final BetAndRaceApi2 betAndRaceApi;
    protected final BestRacesApi2 bestRacesApi;
    protected final FriendsApi2 friendsApi;
    protected final BackupApi backupApi;

    /**
     * Each getter returns the same client instance on every call, so callers share one client per
     * service rather than getting a new one.
     */
    public UsersApi getUsersApi() {
        return usersApi;
    }

    public SyncApi getSyncApi() {
        return syncApi;
    }

    public FaceToFaceApi getFaceToFaceApi() {
        return faceToFaceApi;
    }

    public EloRatingApi getRatingApi() {
        return ratingApi;
    }

    public TournamentClient getTournamentApi() {
        return tournamentApi;
    }

    public TournamentRatingClient getTournamentRatingApi() {
        return tournamentRatingApi;
    }

    public GameResourcesApi getResourcesApi() {
        return resourcesApi;
    }

    public RidersBattleRaceClient getRidersBattleApi() {
        return ridersBattleApi;
    }

    public BetAndRaceApi2 getBetAndRaceApi() {
        return betAndRaceApi;
    }

    public BestRacesApi2 getBestRacesApi() {
        return bestRacesApi;
    }

    public FriendsApi2 getFriendsApi() {
        return friendsApi;
    }

    public BackupApi getBackupApi() {
        return backupApi;
    }

    /**
     * Every client gets its own RelativeUrlSupplier, but all of them wrap this same
     * baseUrlSupplier object. Each segment is the service name followed by a trailing slash, for
     * example "users/" for the users client.
     */
    public DragRacingApi(ApiUrls.BaseUrlSupplier baseUrlSupplier) {
        usersApi = new UsersApi(new RelativeUrlSupplier(baseUrlSupplier, "users/"));
        syncApi = new SyncApi(new RelativeUrlSupplier(baseUrlSupplier, "sync/"));
        faceToFaceApi = new FaceToFaceApi(new RelativeUrlSupplier(baseUrlSupplier, "faceToFace/"));
        ratingApi = new EloRatingApi(new RelativeUrlSupplier(baseUrlSupplier, "rating/"));
        tournamentApi = new TournamentClient(new RelativeUrlSupplier(baseUrlSupplier, "tournament/"));
        // "tournamentRating/" is a segment of its own, separate from "tournament/", so the two
        // tournament clients are built on different relative URLs.
        tournamentRatingApi = new TournamentRatingClient(new RelativeUrlSupplier(baseUrlSupplier, "tournamentRating/"));
        resourcesApi = new GameResourcesApi(new RelativeUrlSupplier(baseUrlSupplier, "resources/"));
        ridersBattleApi = new RidersBattleRaceClient(new RelativeUrlSupplier(baseUrlSupplier, "ridersBattle/"));
        betAndRaceApi = new BetAndRaceApi2(new RelativeUrlSupplier(baseUrlSupplier, "betAndRace/"));
        bestRacesApi = new BestRacesApi2(new RelativeUrlSupplier(baseUrlSupplier, "bestRaces/"));
        friendsApi = new FriendsApi2(new RelativeUrlSupplier(baseUrlSupplier, "friends/"));
        // Adding a service means adding a field, a getter and one more line here with its own
        // segment.
        backupApi = new BackupApi(new RelativeUrlSupplier(baseUrlSupplier, "backup/"));
    }
}

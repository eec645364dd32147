/*
 * Builds one remote client per service area from a single base URL supplier and hands each out
 * through a getter. Every client gets a DelegatingURLSupplier made from that same base supplier
 * and a fixed path segment, so all services hang off one base and are told apart by their segment.
 * All clients are created in the constructor and held in final fields, so the set is fixed for the
 * object's life and each getter returns the same instance on every call. Adding a service means a
 * field, a getter and one constructor line with its own segment.
 */
package com.telrilin.drbikes.api;

import com.telrilin.drbikes.api.clients.BackupClient;
import com.telrilin.drbikes.api.clients.ResourcesClient;
import com.telrilin.drbikes.api.clients.SyncClient;
import com.telrilin.drbikes.api.clients.UsersClient;
import com.telrilin.drbikes.api.clients.bestRaces.BestRacesClient;
import com.telrilin.drbikes.api.clients.betAndRace.BetAndRaceClient;
import com.telrilin.drbikes.api.clients.faceToFace.EloRatingClient;
import com.telrilin.drbikes.api.clients.faceToFace.FaceToFaceClient;
import com.telrilin.drbikes.api.clients.friends.FriendsClient;
import com.telrilin.drbikes.api.clients.ridersBattle.RidersBattleClient;
import com.telrilin.drbikes.api.clients.tournament.TournamentClient;
import com.telrilin.drbikes.api.clients.tournament.TournamentRatingClient;
import com.telrilin.thrift.DelegatingURLSupplier;
import com.telrilin.thrift.SecureThriftTransport;

/**
 * The class is final, so its protected fields can only be reached from this class and its package,
 * never from a subclass.
 */
public final class DRBikesAPI {
    /**
     * Each field is assigned exactly once in the constructor and read only by its matching getter
     * here.
     */
    protected final UsersClient usersClient;
    protected final SyncClient syncClient;
    protected final FaceToFaceClient faceToFaceClient;
    protected final EloRatingClient eloRatingClient;
    protected final TournamentClient tournamentClient;
    protected final TournamentRatingClient tournamentRatingClient;
    protected final ResourcesClient resourcesClient;
    protected final RidersBattleClient ridersBattleClient;
    protected final BetAndRaceClient betAndRaceClient;
    protected final BestRacesClient bestRacesClient;
    protected final FriendsClient friendsClient;
    protected final BackupClient backupClient;

    /**
     * Callers share the single client made in the constructor rather than getting a new one per
     * call.
     */
    public final UsersClient getUsersClient() {
        return usersClient;
    }

    public final SyncClient getSyncClient() {
        return syncClient;
    }

    public final FaceToFaceClient getFaceToFaceClient() {
        return faceToFaceClient;
    }

    public final EloRatingClient getEloRatingClient() {
        return eloRatingClient;
    }

    public final TournamentClient getTournamentClient() {
        return tournamentClient;
    }

    public final TournamentRatingClient getTournamentRatingClient() {
        return tournamentRatingClient;
    }

    public final ResourcesClient getResourcesClient() {
        return resourcesClient;
    }

    public final RidersBattleClient getRidersBattleClient() {
        return ridersBattleClient;
    }

    public final BetAndRaceClient getBetAndRaceClient() {
        return betAndRaceClient;
    }

    public final BestRacesClient getBestRacesClient() {
        return bestRacesClient;
    }

    public final FriendsClient getFriendsClient() {
        return friendsClient;
    }

    public final BackupClient getBackupClient() {
        return backupClient;
    }

    /**
     * Every path segment passed here ends with a slash, and each client has its own segment.
     */
    public DRBikesAPI(SecureThriftTransport.URLSupplier baseUrlSupplier) {
        usersClient = new UsersClient(new DelegatingURLSupplier(baseUrlSupplier, "users/"));
        syncClient = new SyncClient(new DelegatingURLSupplier(baseUrlSupplier, "sync/"));
        faceToFaceClient = new FaceToFaceClient(new DelegatingURLSupplier(baseUrlSupplier, "faceToFace/"));
        // The Elo rating client uses the rating/ segment, which does not follow its class name.
        eloRatingClient = new EloRatingClient(new DelegatingURLSupplier(baseUrlSupplier, "rating/"));
        tournamentClient = new TournamentClient(new DelegatingURLSupplier(baseUrlSupplier, "tournament/"));
        // Tournament ratings use their own tournamentRating/ segment, kept apart from the rating/
        // segment used for Elo ratings.
        tournamentRatingClient = new TournamentRatingClient(new DelegatingURLSupplier(baseUrlSupplier,
                "tournamentRating/"));
        resourcesClient = new ResourcesClient(new DelegatingURLSupplier(baseUrlSupplier, "resources/"));
        ridersBattleClient = new RidersBattleClient(new DelegatingURLSupplier(baseUrlSupplier, "ridersBattle/"));
        betAndRaceClient = new BetAndRaceClient(new DelegatingURLSupplier(baseUrlSupplier, "betAndRace/"));
        bestRacesClient = new BestRacesClient(new DelegatingURLSupplier(baseUrlSupplier, "bestRaces/"));
        friendsClient = new FriendsClient(new DelegatingURLSupplier(baseUrlSupplier, "friends/"));
        // Backup is the last client built; none of them depends on another, so the order of these
        // lines does not matter.
        backupClient = new BackupClient(new DelegatingURLSupplier(baseUrlSupplier, "backup/"));
    }
}

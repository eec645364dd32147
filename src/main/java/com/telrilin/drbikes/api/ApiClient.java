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
import com.telrilin.net.UrlProvider;
import com.telrilin.thrift.SecureThriftTransport;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The game's entry to the server: the clients of DRBikesAPI under the names ServerApi calls. The
 * base URL is the provider's unless the system property {@value #SERVER_URL_PROPERTY} names
 * another one (runs and tests point it at a local server).
 */
public final class ApiClient {
    public static final String SERVER_URL_PROPERTY = "drbikes.server.url";

    private final DRBikesAPI api;

    public ApiClient(final UrlProvider urlProvider) {
        api = new DRBikesAPI(new SecureThriftTransport.URLSupplier() {
            @Override
            public URL getUrl() throws MalformedURLException {
                String url = System.getProperty(SERVER_URL_PROPERTY);
                return url != null ? new URL(url) : urlProvider.getUrl();
            }
        });
    }

    public final UsersClient getUsers() {
        return api.getUsersClient();
    }

    public final SyncClient getSync() {
        return api.getSyncClient();
    }

    public final FaceToFaceClient getFaceToFace() {
        return api.getFaceToFaceClient();
    }

    public final EloRatingClient getRating() {
        return api.getEloRatingClient();
    }

    public final TournamentClient getTournament() {
        return api.getTournamentClient();
    }

    public final TournamentRatingClient getTournamentRating() {
        return api.getTournamentRatingClient();
    }

    public final ResourcesClient getResources() {
        return api.getResourcesClient();
    }

    public final RidersBattleClient getRidersBattle() {
        return api.getRidersBattleClient();
    }

    public final BetAndRaceClient getBetAndRace() {
        return api.getBetAndRaceClient();
    }

    public final BestRacesClient getBestRaces() {
        return api.getBestRacesClient();
    }

    public final FriendsClient getFriends() {
        return api.getFriendsClient();
    }

    public final BackupClient getBackup() {
        return api.getBackupClient();
    }
}

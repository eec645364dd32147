/*
 * Wraps each server request in one method that logs it, checks under Java assertions that the
 * caller is on the thread named ConsecutiveAsyncThread, and forwards to a per-feature service
 * taken from the shared ApiClient. initServerHost must run first, because it creates the ApiClient
 * that every request method dereferences; until then any request throws NullPointerException.
 * Services' results are returned as is and TException passes straight to the caller. getBetAndRace
 * is the one method that reshapes its input, converting the client-side bet into a protocol TBet
 * before sending it. ServerHost supplies the base address the client connects to.
 */
package com.telrilin.bikes.api;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.dragracing.backup.TProfileBackup;
import com.telrilin.drbikes.api.ApiClient;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesGetRaceResponse;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesList;
import com.telrilin.drbikes.server.protocol.betAndRace.TBet;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.resources.Quantity;
import com.telrilin.drbikes.server.protocol.resources.TGold;
import com.telrilin.drbikes.server.protocol.resources.TPricesResponse;
import com.telrilin.drbikes.server.protocol.resources.TResource;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;
import com.telrilin.drbikes.server.protocol.tournament.TReward;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentGetRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;
import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;
import com.telrilin.drbikes.server.protocol.user.TUser;
import com.telrilin.net.UrlProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class ServerApi {
    /**
     * Null until initServerHost runs, and replaced by each later call, so switching host swaps the
     * client for every request made afterwards.
     */
    private ApiClient apiClient;

    // Always returns true so that it can be used inside an assert statement.
    private static boolean assertAsyncThread() {
        // The inner assert does the real check and throws AssertionError with this message on a
        // thread of any other name. With assertions disabled, neither this line nor the outer
        // assert at each call site runs, so the method is not even invoked.
        assert Thread.currentThread().getName().equals("ConsecutiveAsyncThread") : "All DragRacingApi methods MUST be called in ConsecutiveAsyncThread";
        return true;
    }

    public final long getServerTime() throws TException {
        Logger.log("<-- request server time");
        // Logging comes before the thread check, so a call made on the wrong thread still reaches
        // the log before the AssertionError.
        assert assertAsyncThread();

        return this.apiClient.getSync().getServerTime();
    }

    /**
     * userId, osType and version go to the backup service unchanged; the returned TProfileBackup
     * is whatever that service sends back.
     */
    public final TProfileBackup restoreBackup(String userId, OsType osType, int version) throws TException {
        Logger.log("<-- restore backup");
        assert assertAsyncThread();

        return this.apiClient.getBackup().restoreBackup(userId, osType, version);
    }

    public final TBestRacesGetRaceResponse getBestRaceForBike(String userId, TRatingType ratingType, int bikeId) throws TException {
        // BikeApi.BikeNameId is consulted only to make the log line readable; the request itself
        // carries the raw numeric bikeId.
        Logger.log("<-- request best race %s for bike: %s", ratingType, BikeApi.BikeNameId.get(bikeId));
        assert assertAsyncThread();

        return this.apiClient.getBestRaces().getRaceForBike(userId, ratingType, bikeId);
    }

    public final TBetAndRaceGetRaceResponse getBetAndRace(String userId, TRatingType ratingType, BetAndRaceApi.Bet bet) throws TException {
        Logger.log("<-- request bet and race race. %s", ratingType);
        assert assertAsyncThread();

        // Exactly one of gold or credits is filled in on the protocol bet, chosen by the resource
        // type of the client bet.
        TBet tBet = new TBet();
        // Only GOLD takes the nested path, and every other ResourceType is sent as credits. For
        // example, a 50 gold bet becomes TBet.gold.resource.amount = 50, while a 50 credit bet
        // becomes TBet.credits = 50. A null bet or resourceValue throws NullPointerException here,
        // before any request is sent.
        if(bet.resourceValue.type == ResourceValue.ResourceType.GOLD) {
            TGold gold = new TGold();
            TResource resource = new TResource();
            resource.setAmount(bet.resourceValue.amount.getValue());
            gold.setResource(resource);
            tBet.setGold(gold);
        } else {
            tBet.setCredits(bet.resourceValue.amount.getValue());
        }

        return this.apiClient.getBetAndRace().getRace(userId, ratingType, tBet);
    }

    public final TEloTopResponse getFaceToFaceRegionTop(String userId, TRatingType ratingType, String region) throws TException {
        Logger.log("<-- request face to face region top. %s : %s", ratingType, region);
        assert assertAsyncThread();

        // Face-to-face region and world tops both come from the rating service; the face-to-face
        // service is used only to fetch and save races.
        return this.apiClient.getRating().getRegionTop(userId, ratingType, region);
    }

    public final TFaceToFaceGetRaceResponse getFaceToFaceRace(String userId, TRatingType ratingType) throws TException {
        Logger.log("<-- request face to face race. %s", ratingType);
        assert assertAsyncThread();

        return this.apiClient.getFaceToFace().getRace(userId, ratingType);
    }

    /**
     * raceData and time are logged and forwarded as is. Every save method in this class shares the
     * same userId, raceData, time shape.
     */
    public final TFaceToFaceSaveRaceResponse saveFaceToFaceRace(String userId, TRaceData raceData, int time) throws TException {
        Logger.log("--> post face to face race. %s. time: %d", raceData, time);
        assert assertAsyncThread();

        return this.apiClient.getFaceToFace().saveRace(userId, raceData, time);
    }

    /**
     * This signature takes pack before userId, the reverse of the service call below, so callers
     * must follow this method's order.
     */
    public final TResourceContainer purchaseGold(GoldPack pack, String userId) throws TException {
        Logger.log("<-- request purchase resources for gold. %s", pack);
        assert assertAsyncThread();

        return this.apiClient.getResources().purchaseForGold(userId, pack);
    }

    public final TResourceContainer watchAd(WatchAd ad, String userId, String adNetwork, String adToken) throws TException {
        Logger.log("<-- request watch advert. %s", ad);
        assert assertAsyncThread();

        // adNetwork and adToken are passed through without being inspected here.
        return this.apiClient.getResources().watchAd(userId, ad, adNetwork, adToken);
    }

    public final TResourceContainer purchaseAutoTune(String userId, GoldPack pack) throws TException {
        Logger.log("<-- request purchase auto tune.");
        assert assertAsyncThread();

        return this.apiClient.getResources().purchaseAutoTune(userId, pack);
    }

    public final TResourceContainer purchaseCollectibles(String userId, GoldPack pack, Quantity quantity) throws TException {
        // quantity.getValue() runs inside the log call, so a null quantity throws
        // NullPointerException before the request is made.
        Logger.log("<-- request purchase collectible items. %d", quantity.getValue());
        assert assertAsyncThread();

        return this.apiClient.getResources().purchaseCollectibles(userId, pack, quantity);
    }

    /**
     * receipt and signature are forwarded exactly as given; nothing in this method reads or checks
     * them.
     */
    public final TResourceContainer purchaseResourcesForReal(String userId, String receipt, String signature) throws TException {
        Logger.log("<-- request purchase resources for real.");
        assert assertAsyncThread();

        return this.apiClient.getResources().purchaseForReal(userId, receipt, signature);
    }

    /**
     * The version string is logged and sent unchanged. getCareerBin and getPurchasePrices follow
     * the same pattern with their own services.
     */
    public final TBinFileResponse getBikesBin(String version) throws TException {
        Logger.log("<-- request bikes bin. ver.: %s", version);
        assert assertAsyncThread();

        return this.apiClient.getSync().getBikesBin(version);
    }

    public final TFriendsGetRaceResponse getFriendsRace(String userId, String friendId, TRatingType ratingType) throws TException {
        Logger.log("<-- request friends race. %s; friend id: %s", ratingType, friendId);
        assert assertAsyncThread();

        return this.apiClient.getFriends().getRace(userId, friendId, ratingType);
    }

    /**
     * Registration sends only osType and deviceId and returns the TUser the users service creates.
     * migrateUser below adds the old user id.
     */
    public final TUser registerUser(OsType osType, String deviceId) throws TException {
        Logger.log("--> register user. %s, %s", osType, deviceId);
        assert assertAsyncThread();

        return this.apiClient.getUsers().register(osType, deviceId);
    }

    public final TUser migrateUser(String oldUserId, OsType osType, String deviceId) throws TException {
        Logger.log("--> migrate user: %s. %s, %s", oldUserId, osType, deviceId);
        assert assertAsyncThread();

        return this.apiClient.getUsers().migrate(oldUserId, osType, deviceId);
    }

    public final String transferApp(String userId, TProfileBackup backup) throws TException {
        // This line builds the message by string concatenation instead of a format argument, so
        // the backup's toString runs on every call.
        Logger.log("<-- transfer app: " + backup);
        assert assertAsyncThread();

        return this.apiClient.getBackup().transferApp(userId, backup);
    }

    public final Map<TRatingType, TReward> getTournamentReward(String userId, int tournamentId) throws TException {
        // tournamentId appears only in this log line. The reward request below sends userId alone
        // and gets back rewards keyed by rating type.
        Logger.log("<-- request tournament reward. %s ", tournamentId);
        assert assertAsyncThread();

        return this.apiClient.getTournamentRating().getReward(userId);
    }

    public final void initServerHost(final ServerApi.ServerHost serverHost) {
        // The anonymous UrlProvider captures serverHost and builds a new URL from its host each
        // time getUrl is called. A malformed host therefore surfaces as MalformedURLException from
        // getUrl, not from this method.
        this.apiClient = new ApiClient(new UrlProvider() {
            @Override
            public final URL getUrl() throws MalformedURLException {
                return new URL(serverHost.host);
            }
        });
    }

    public final boolean changeUserName(String newName, String userId) throws TException {
        Logger.log("<-- request change user name: %s ", newName);
        assert assertAsyncThread();

        return this.apiClient.getUsers().changeName(newName, userId);
    }

    /**
     * This is the only request here that sends no userId; the list it returns is the same for any
     * caller.
     */
    public final TBestRacesList getBestRacesList() throws TException {
        Logger.log("<-- request best races list");
        assert assertAsyncThread();

        return this.apiClient.getBestRaces().getList();
    }

    public final TEloTopResponse getFaceToFaceWorldTop(String userId, TRatingType ratingType) throws TException {
        Logger.log("<-- request face to face world top. %s", ratingType);
        assert assertAsyncThread();

        return this.apiClient.getRating().getWorldTop(userId, ratingType);
    }

    public final TSaveRaceResponse saveRidersBattleRace(String userId, TRaceData raceData, int time) throws TException {
        Logger.log("--> post riders battle race. %s. time: %d", raceData, time);
        assert assertAsyncThread();

        // Riders battle saves return the plain TSaveRaceResponse, as friends and best-race saves
        // do. Tournament, face-to-face and bet-and-race saves have their own response types.
        return this.apiClient.getRidersBattle().saveRace(userId, raceData, time);
    }

    public final TBinFileResponse getCareerBin(String version) throws TException {
        Logger.log("<-- request career bin. ver.: %s", version);
        assert assertAsyncThread();

        return this.apiClient.getSync().getCareerBin(version);
    }

    public final TTournamentTopResponse getTournamentRegionTop(String userId, TRatingType ratingType, String region) throws TException {
        Logger.log("<-- request tournament region top. %s : %s", ratingType, region);
        assert assertAsyncThread();

        return this.apiClient.getTournamentRating().getRegionTop(userId, ratingType, region);
    }

    public final List<TFriendRaceRecord> addFriend(String userId, String friendId) throws TException {
        Logger.log("<-- request add friend. %s", friendId);
        assert assertAsyncThread();

        // Adding or removing a friend returns the friend race records the friends service sends
        // back, so callers can refresh their list from the reply without a separate getFriendsList
        // call.
        return this.apiClient.getFriends().addFriend(userId, friendId);
    }

    public final TBetAndRaceSaveRaceResponse saveBetAndRace(String userId, TRaceData raceData, int time) throws TException {
        Logger.log("--> post bet and race race. %s. time: %d", raceData, time);
        assert assertAsyncThread();

        return this.apiClient.getBetAndRace().saveRace(userId, raceData, time);
    }

    public final TPricesResponse getPurchasePrices(String version) throws TException {
        Logger.log("<-- request purchase prices. ver.: %s", version);
        assert assertAsyncThread();

        return this.apiClient.getResources().getPrices(version);
    }

    public final TRidersBattleGetRaceResponse getRidersBattleRace(String userId, TRatingType ratingType) throws TException {
        Logger.log("<-- request riders battle race. %s", ratingType);
        assert assertAsyncThread();

        return this.apiClient.getRidersBattle().getRace(userId, ratingType);
    }

    public final List<TFriendRaceRecord> removeFriend(String userId, String friendId) throws TException {
        Logger.log("<-- request remove friend. %s", friendId);
        assert assertAsyncThread();

        return this.apiClient.getFriends().removeFriend(userId, friendId);
    }

    public final TSaveRaceResponse saveFriendsRace(String userId, TRaceData raceData, int time) throws TException {
        Logger.log("--> post friends race. %s. time: %d", raceData, time);
        assert assertAsyncThread();

        return this.apiClient.getFriends().saveRace(userId, raceData, time);
    }

    /**
     * Returns the user's resource container, the same type that the purchase and watchAd calls
     * return.
     */
    public final TResourceContainer getResources(String userId) throws TException {
        Logger.log("<-- request resources");
        assert assertAsyncThread();

        return this.apiClient.getResources().getResources(userId);
    }

    public final TTournamentGetRaceResponse getTournamentRace(String userId, TRatingType ratingType) throws TException {
        Logger.log("<-- request tournament race. %s", ratingType);
        assert assertAsyncThread();

        return this.apiClient.getTournament().getRace(userId, ratingType);
    }

    public final TTournamentSaveRaceResponse saveTournamentRace(String userId, TRaceData raceData, int time) throws TException {
        // Unlike the other save methods, this log line leaves out raceData and records only the
        // time.
        Logger.log("--> post tournament race. time: %d", time);
        assert assertAsyncThread();

        return this.apiClient.getTournament().saveRace(userId, raceData, time);
    }

    public final TournamentStage getTournamentStage(String userId, TRatingType ratingType) throws TException {
        // The request sent is postShieldRace on the tournament service. The TournamentStage it
        // yields is returned for the given rating type.
        Logger.log("--> post shield tournament race. %s", ratingType);
        assert assertAsyncThread();

        return this.apiClient.getTournament().postShieldRace(userId, ratingType);
    }

    public final Map<TRatingType, TournamentStage> getTournamentStages(String userId) throws TException {
        Logger.log("<-- get tournament stages list.");
        assert assertAsyncThread();

        // Stages come back keyed by rating type, in one map for the whole user, as the tournament
        // service builds it.
        return this.apiClient.getTournament().getStages(userId);
    }

    public final TSaveRaceResponse saveBestRace(String userId, TRaceData raceData, int time) throws TException {
        Logger.log("--> post best race %s", raceData);
        assert assertAsyncThread();

        return this.apiClient.getBestRaces().saveRace(userId, raceData, time);
    }

    public final TTournamentTopResponse getTournamentWorldTop(String userId, TRatingType ratingType) throws TException {
        Logger.log("<-- request tournament world top. %s", ratingType);
        assert assertAsyncThread();

        return this.apiClient.getTournamentRating().getWorldTop(userId, ratingType);
    }

    public final List<TFriendRaceRecord> getPlayersMetList(String userId) throws TException {
        Logger.log("<-- request players met list");
        assert assertAsyncThread();

        return this.apiClient.getFriends().getPlayersMet(userId);
    }

    public final TBestRacesGetRaceResponse getBestRace(String userId, TRatingType ratingType) throws TException {
        Logger.log("<-- request best race %s", ratingType);
        assert assertAsyncThread();

        return this.apiClient.getBestRaces().getRace(userId, ratingType);
    }

    public final List<TFriendRaceRecord> getFriendsList(String userId) throws TException {
        Logger.log("<-- request friends list");
        assert assertAsyncThread();

        return this.apiClient.getFriends().getFriends(userId);
    }

    /**
     * PROD uses https and DEV plain http. host is the full base address that initServerHost hands
     * to new URL.
     */
    public static enum ServerHost {
        PROD("https://api-prod.example"),
        DEV("http://api-dev.example");

        public final String host;

        private ServerHost(String host) {
            this.host = host;
        }
    }
}

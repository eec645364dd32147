/*
 * Client-side gateway for the game's server calls. Each public request method first checks network
 * availability and, for most, that the network user has a password. It then queues a
 * ThriftRunnable through App.runConsecutiveAsync, which calls ServerApi, usually with that
 * password. The outcome comes back through a callback, notices, or both. Most failures give a null
 * or false callback argument plus a notice such as EVENT_SERVER_ERROR or EVENT_SEND_RACE_ERROR,
 * and server error codes become typed Error values. Purchase, sync and watch-ad replies copy
 * resource amounts into the shared NetworkUser, which setNetworkUser must supply first. Server
 * time is fetched on resume and re-queued after any failure.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.AppSettings;
import cm.common.gdx.GdxHelper;
import cm.common.gdx.api.common.Platform;
import cm.common.gdx.api.common.TimeApi;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.app.SetupListener;
import cm.common.util.CalcUtils;
import cm.common.util.Callable.CP;
import cm.common.util.Callable.CPBoolean;
import lorvario.util.lang.StringHelper;
import cm.common.util.time.TimeLog;

import com.badlogic.gdx.Gdx;
import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.BetAndRaceApi.Bet;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.bikes.network.FaceToFaceGetRaceResponse;
import com.telrilin.bikes.network.NetworkUser;
import com.telrilin.bikes.network.TournamentGetRaceResponse;
import com.telrilin.dragracing.backup.TProfileBackup;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesGetRaceResponse;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesList;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.race.TSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import com.telrilin.drbikes.server.protocol.resources.Quantity;
import com.telrilin.drbikes.server.protocol.resources.TPricesResponse;
import com.telrilin.drbikes.server.protocol.resources.TResourceContainer;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TReward;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentGetRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;
import com.telrilin.drbikes.server.protocol.tournament.TournamentStage;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;
import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class NetworkApi extends AppHandler implements SetupListener {
    /**
     * Every event name below is this prefix plus a suffix, and listeners compare the whole string.
     * The suffix is therefore what matters, not the constant's name: EVENT_SERVER_REQUEST carries
     * the suffix EVENT_NETWORK_REQUEST, and EVENT_PLAYER_NAME_CHANGE_BLOCKED carries
     * EVENT_CHANGE_PLAYER_NAME_BLOCKED.
     */
    public static final String NOTICE_PREFIX = getNoticePrefix(NetworkApi.class);

    public static final String EVENT_SERVER_TIME_PROVIDED = NOTICE_PREFIX + "EVENT_SERVER_TIME_PROVIDED";
    public static final String EVENT_NETWORK_UNAVAILABLE = NOTICE_PREFIX + "EVENT_NETWORK_UNAVAILABLE";
    public static final String EVENT_NAME_EXISTS = NOTICE_PREFIX + "EVENT_NAME_EXISTS";
    public static final String EVENT_DIRTY_NAME = NOTICE_PREFIX + "EVENT_DIRTY_NAME";
    public static final String EVENT_SERVER_REQUEST = NOTICE_PREFIX + "EVENT_NETWORK_REQUEST";
    public static final String EVENT_SERVER_RESPONSE = NOTICE_PREFIX + "EVENT_NETWORK_RESPONSE";
    public static final String EVENT_PLAYER_NAME_CHANGE_BLOCKED = NOTICE_PREFIX + "EVENT_CHANGE_PLAYER_NAME_BLOCKED";
    public static final String EVENT_PLAYER_NAME_CHANGED = NOTICE_PREFIX + "PLAYER_NAME_CHANGED";
    public static final String EVENT_CONNECTION_FAILED = NOTICE_PREFIX + "EVENT_CONNECTION_FAILED";
    public static final String EVENT_SERVER_ERROR = NOTICE_PREFIX + "EVENT_SERVER_ERROR";
    public static final String EVENT_SEND_RACE_ERROR = NOTICE_PREFIX + "EVENT_SEND_RACE_ERROR";
    public static final String EVENT_PLAYER_IS_NOT_REGISTERED = NOTICE_PREFIX + "EVENT_PLAYER_IS_NOT_REGISTERED";
    public static final String EVENT_USER_NOT_FOUND = NOTICE_PREFIX + "EVENT_USER_NOT_FOUND";
    public static final String EVENT_RACE_NOT_FOUND = NOTICE_PREFIX + "EVENT_RACE_NOT_FOUND";
    public static final String EVENT_FRIEND_ALREADY_ADDED = NOTICE_PREFIX + "EVENT_FRIEND_ALREADY_ADDED";
    public static final String EVENT_INVALID_RESTORE_CODE = NOTICE_PREFIX + "EVENT_INVALID_RESTORE_CODE";
    public static final String EVENT_RESTORE_UNSUPPORTED_DEVICE = NOTICE_PREFIX + "EVENT_RESTORE_UNSUPPORTED_DEVICE";
    public static final String EVENT_RESTORE_DATA_FAILED = NOTICE_PREFIX + "EVENT_RESTORE_DATA_FAILED";

    /**
     * Shared by every queued request. Its password is sent with most ServerApi calls, and
     * purchase, sync and watch-ad replies overwrite its gold, shields and tickets. It stays null
     * until setNetworkUser is called. A registration check made while it is null throws
     * NullPointerException, because isUserRegistered dereferences it.
     */
    private NetworkUser networkUser;

    /**
     * Package-private so the standalone bin-file, register and migrate request classes in this
     * package can reach the server through the same object.
     */
    ServerApi serverApi = new ServerApi();

    {
        // Java runs field initializers and instance blocks in textual order, so this block runs
        // after the serverApi field above is created and can safely point it at the production
        // host.
        serverApi.initServerHost(ServerApi.ServerHost.PROD);
        // Registers this handler as a consumer of its own notices as part of construction, before
        // any request can fire one.
        addNoticeConsumer(this);
    }

    /**
     * Returns the platform's answer. Each time the answer is false, it also logs a localized
     * warning and fires EVENT_NETWORK_UNAVAILABLE, so any request that fails this check has
     * already told listeners why before it returns.
     */
    public final boolean isNetworkAvailable() {
        boolean networkAvailable = App.get(Platform.class).isNetworkAvailable();
        if (!networkAvailable) {
            Log.warn(LocaleApi.get((short) 160));
            fireNotice(EVENT_NETWORK_UNAVAILABLE);
        }
        return networkAvailable;
    }

    /**
     * Maps the libGDX application type to the server's OsType. Any other application type gives
     * null, and that null is sent unchanged by the registration, migration, backup and restore
     * calls.
     */
    public static OsType getOsType() {
        switch (Gdx.app.getType()) {
            case Android:
                return OsType.ANDROID;
            case iOS:
                return OsType.IOS;
            case Desktop:
                return OsType.DESKTOP;
            default:
                return null;
        }
    }

    /**
     * Server-time fetch that queues itself again after a failure. It is started on each resume.
     */
    private ThriftRunnable getServerTime = new ThriftRunnable() {

        @Override
        public final void call() throws Exception {
            // Looked up before the try so the TException branch can still write a fallback time
            // into it.
            TimeApi timeApi = App.get(TimeApi.class);
            try {
                // On success, TimeApi receives the server's millisecond time and is marked as set.
                // Listeners then get EVENT_SERVER_TIME_PROVIDED carrying that same value, followed
                // by a log line showing it as a medium-format local time.
                long time = serverApi.getServerTime();
                timeApi.setServerTime(time);
                timeApi.timeSet();
                fireNotice(EVENT_SERVER_TIME_PROVIDED, time);
                Log.info("Server time provided: %s", DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date(time)));
            } catch (TException te) {
                // On a Thrift failure the device clock is written as server time, so TimeApi holds
                // some value. timeSet is not called in this branch. The same runnable is then
                // queued again, so attempts continue until one returns without an exception.
                timeApi.setServerTime(System.currentTimeMillis());
                Log.verbose("Unable to get server time. %s. %s", te, "Next attempt in 10 sec");
                // try get server time if an error while server call
                App.runConsecutiveAsync(getServerTime);
            } catch (Exception e) {
                // Any other exception, for example one thrown by TimeApi or by a notice consumer,
                // also re-queues the fetch, but without writing the device clock.
                App.runConsecutiveAsync(getServerTime);
            }
        }
    };

    /**
     * Every resume queues a fresh fetch, so server time is requested again each time this handler
     * is resumed, not only at start-up.
     */
    @Override
    public void resume() {
        // get server time
        App.runConsecutiveAsync(getServerTime);
    }

    /**
     * Nothing to prepare here: the host and the notice registration are already done in the
     * instance block.
     */
    @Override
    public final void setup() {
    }

    /**
     * Renames the player on the server and reports the result only through notices. It returns
     * silently when PlayerApi reports the player blocked, and when the name is null or equal to
     * the current one. It also returns after connectionOrUserInvalid has fired its own notice.
     */
    public final void changePlayerName(final String playerName) {
        if (App.get(PlayerApi.class).isBlocked()) {
            Log.debug("change player name failed. reason: blocked");
            return;
        }
        // This check must come before the name comparison below: it guarantees networkUser is
        // non-null before getPlayerName is read. It also guarantees the user is registered before
        // anything is queued.
        if (connectionOrUserInvalid()) {
            return;
        }
        // Comparing against the stored name avoids a server round trip when nothing would change;
        // null is rejected before equals is called.
        if ((playerName == null) || playerName.equals(networkUser.getPlayerName())) {
            Log.debug("change player name failed. reason: the same name");
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    // The server answers with a flag. The local name and EVENT_PLAYER_NAME_CHANGED
                    // change only when the flag is true, although the debug line is logged either
                    // way.
                    boolean changed = serverApi.changeUserName(playerName, networkUser.getPassword());
                    Log.debug("~~~ player name changed.");
                    if (changed) {
                        networkUser.setPlayerName(playerName);
                        fireNotice(EVENT_PLAYER_NAME_CHANGED, playerName);
                    }
                } catch (TDragRacingBEException e) {
                    Error restError = Error.from(e.getCode());
                    Log.warn("unable to change player name. Error code: %s", restError);
                    // Three known codes map to specific notices: name taken, player blocked, and a
                    // name the server rejects as dirty. Any other code falls back to the generic
                    // EVENT_SERVER_ERROR, so every server refusal produces exactly one notice.
                    switch (restError) {
                        case USER_NAME_EXISTS:
                            fireNotice(EVENT_NAME_EXISTS);
                            break;
                        case DIRTY_USER_IS_BLOCKED:
                            fireNotice(EVENT_PLAYER_NAME_CHANGE_BLOCKED);
                            break;
                        case DIRTY_USER_NAME:
                            fireNotice(EVENT_DIRTY_NAME);
                            break;
                        default:
                            fireNotice(EVENT_SERVER_ERROR);
                            break;
                    }
                } catch (TException e) {
                    e.printStackTrace();
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Treats a password that StringHelper.isEmpty accepts as meaning the user has never
     * registered. In that case it fires EVENT_PLAYER_IS_NOT_REGISTERED and returns false.
     */
    private boolean isUserRegistered() {
        if (StringHelper.isEmpty(networkUser.getPassword())) {
            fireNotice(EVENT_PLAYER_IS_NOT_REGISTERED);
            return false;
        }
        return true;
    }

    /**
     * Requests an opponent race for face-to-face mode. When the check fails, the callback gets
     * null immediately on the caller's thread. Otherwise it is called later from the queued
     * runnable, with the response wrapped in FaceToFaceGetRaceResponse.
     */
    public final void getFaceToFaceRace(final Distance distance, final int type, final CP<FaceToFaceGetRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    // The rating type is built inside the try, so a failure while building it,
                    // such as a null distance, lands in the Exception branch and still reaches the
                    // callback.
                    TRatingType ratingType = getRatingType(distance, type);
                    TFaceToFaceGetRaceResponse raceResponse = serverApi.getFaceToFaceRace(networkUser.getPassword(), ratingType);
                    Log.debug("~~~ face to face race received.\n%s", raceResponse);
                    // Because the later branch catches Exception, a runtime exception thrown by
                    // the callback itself lands there and the callback is called a second time
                    // with null. The same holds in every method below that catches Exception.
                    callback.call(new FaceToFaceGetRaceResponse(raceResponse));
                } catch (TDragRacingBEException e) {
                    // A server error code gives a null result and a log line only; no notice is
                    // fired for this mode.
                    callback.call(null);
                    Log.warn("get face to face race failed. Error: %s", Error.from(e.getCode()));
                } catch (Exception e) {
                    callback.call(null);
                    e.printStackTrace();
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Pairs the distance's Thrift value with the bike level whose number is type. Thrift's
     * findByValue gives null for a number with no matching level, so an out-of-range type yields a
     * rating type with a null level. Any null distance throws here.
     */
    public static TRatingType getRatingType(final Distance distance, final int type) {
        return new TRatingType(distance.tDistance, TBikeLevel.findByValue(type));
    }

    /**
     * Uploads a finished face-to-face race together with its tune value and returns the server's
     * save response.
     */
    public final void sendFaceToFaceRace(final TRaceData send, final int tune, final CP<TFaceToFaceSaveRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TFaceToFaceSaveRaceResponse raceResponse = serverApi.saveFaceToFaceRace(networkUser.getPassword(), send, tune);
                    Log.debug("~~~ face to face race sent.\n%s", raceResponse);
                    callback.call(raceResponse);
                } catch (TDragRacingBEException e) {
                    // A server refusal fires EVENT_SEND_RACE_ERROR carrying the typed Error, so
                    // listeners can tell the cause, then logs and passes null. A transport or
                    // other failure fires EVENT_SERVER_ERROR instead.
                    Error error = Error.from(e.getCode());
                    fireNotice(EVENT_SEND_RACE_ERROR, error);
                    Log.warn("save face to face race failed. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches the world leaderboard for a distance and bike level. A server error code is only
     * logged and gives null; a Thrift transport failure also fires EVENT_SERVER_ERROR. Runtime
     * exceptions are not caught here and go on to ThriftRunnable.run.
     */
    public final void getFaceToFaceWorldTopList(final Distance distance, final int type, final CP<TEloTopResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TEloTopResponse topResponse =
                            serverApi.getFaceToFaceWorldTop(networkUser.getPassword(), getRatingType(distance, type));
                    Log.debug("~~~ face to face world top list received.\n%s", topResponse);
                    callback.call(topResponse);
                } catch (TDragRacingBEException e) {
                    Log.warn("get face to face world top list failed. Error: %s", Error.from(e.getCode()));
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Same flow as the world list, but the server is asked for the given region, whose string is
     * passed through unchanged.
     */
    public final void getFaceToFaceRegionTopList(final Distance distance, final int type, final String region,
            final CP<TEloTopResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TEloTopResponse topResponse =
                            serverApi.getFaceToFaceRegionTop(networkUser.getPassword(), getRatingType(distance, type), region);
                    Log.debug("~~~ face to face region top list received.\n%s", topResponse);
                    callback.call(topResponse);
                } catch (TDragRacingBEException e) {
                    Log.warn("get face to face region top list failed. Error: %s", Error.from(e.getCode()));
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Riders battle fetch. Unlike face-to-face, the raw Thrift response is handed to the callback
     * without a wrapper object.
     */
    public final void getRidersBattleRace(final Distance distance, final int type, final CP<TRidersBattleGetRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TRatingType ratingType = getRatingType(distance, type);
                    TRidersBattleGetRaceResponse raceResponse = serverApi.getRidersBattleRace(networkUser.getPassword(), ratingType);
                    Log.debug("~~~ riders battle race received.\n%s", raceResponse);
                    callback.call(raceResponse);
                } catch (TDragRacingBEException e) {
                    callback.call(null);
                    Log.warn("get riders battle race failed. Error: %s", Error.from(e.getCode()));
                } catch (Exception e) {
                    callback.call(null);
                    e.printStackTrace();
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Uploads a riders battle race. A server code fires EVENT_SEND_RACE_ERROR with the Error; any
     * other exception fires EVENT_SERVER_ERROR. Both give a null callback.
     */
    public final void sendRidersBattleRace(final TRaceData send, final int tune, final CP<TSaveRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TSaveRaceResponse raceResponse = serverApi.saveRidersBattleRace(networkUser.getPassword(), send, tune);
                    Log.debug("~~~ riders battle race sent.\n%s", raceResponse);
                    callback.call(raceResponse);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    fireNotice(EVENT_SEND_RACE_ERROR, error);
                    Log.warn("save riders battle race failed. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Must be called before any request that passes the network check, since most queued calls
     * read the password from this object, and purchase replies write balances into it.
     */
    public final void setNetworkUser(NetworkUser networkUser) {
        this.networkUser = networkUser;
    }

    /**
     * Fetches a tournament race. Before handing it over, it tells TournamentApi when tickets
     * recover, using the response's time to recover.
     */
    public final void getTournamentRace(final Distance distance, final int type, final CP<TournamentGetRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TRatingType ratingType = getRatingType(distance, type);
                    TTournamentGetRaceResponse raceResponse = serverApi.getTournamentRace(networkUser.getPassword(), ratingType);
                    TournamentApi tournamentApi = App.get(TournamentApi.class);
                    // Scheduling happens before the callback, so code run by the callback already
                    // sees the updated ticket-restore schedule.
                    tournamentApi.scheduleTicketRestore(raceResponse.getTimeToRecover());
                    Log.debug("~~~ tournament race received.\n%s", raceResponse);
                    callback.call(new TournamentGetRaceResponse(raceResponse));
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to get tournament race. Error: %s", error);
                    // Only RESOURCES_NOT_ENOUGH gets a dedicated notice: a notEnoughResources
                    // notice naming tickets with amount 0. Every code, including that one, still
                    // ends in a null callback.
                    switch (error) {
                        case RESOURCES_NOT_ENOUGH:
                            fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceType.TICKET, 0));
                            break;
                        default:
                            break;
                    }
                    callback.call(null);
                } catch (Exception e) {
                    callback.call(null);
                    e.printStackTrace();
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Uploads a tournament race with its tune value. A server code fires EVENT_SEND_RACE_ERROR
     * with the Error; any other exception fires EVENT_SERVER_ERROR. Both pass null to the
     * callback.
     */
    public final void sendTournamentRace(final TRaceData raceData, final int tune, final CP<TTournamentSaveRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TTournamentSaveRaceResponse raceResponse = serverApi.saveTournamentRace(networkUser.getPassword(), raceData, tune);
                    Log.debug("~~~ tournament race sent.\n%s", raceResponse);
                    callback.call(raceResponse);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    fireNotice(EVENT_SEND_RACE_ERROR, error);
                    Log.warn("save tournament race failed. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches a bet-and-race opponent. The Bet object is sent to the server together with the
     * rating type.
     */
    public final void getBetAndRaceRace(final Distance distance, final int type, final Bet bet,
            final CP<TBetAndRaceGetRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TRatingType ratingType = getRatingType(distance, type);
                    TBetAndRaceGetRaceResponse response = serverApi.getBetAndRace(networkUser.getPassword(), ratingType, bet);
                    Log.debug("~~~ bet and race race received.\n%s", response);
                    callback.call(response);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to get bet and race race. Error: %s", error);
                    // Both cases pass null, but a shortage first fires notEnoughResources naming
                    // the resource type the bet stakes, with amount 0, rather than a fixed
                    // resource.
                    switch (error) {
                        case RESOURCES_NOT_ENOUGH:
                            fireNotice(PlayerApi.notEnoughResources, new ResourceValue(bet.resourceValue.type, 0));
                            callback.call(null);
                            break;
                        default:
                            callback.call(null);
                            break;
                    }
                } catch (Exception e) {
                    // This branch neither prints nor logs the exception. It only passes null and
                    // fires EVENT_SERVER_ERROR.
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Uploads a bet-and-race result. When the reply carries resources, local balances are
     * refreshed before the callback runs, so the caller already sees the settled amounts.
     */
    public final void sendBetAndRaceRace(final TRaceData raceData, final int tune, final CP<TBetAndRaceSaveRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TBetAndRaceSaveRaceResponse raceResponse = serverApi.saveBetAndRace(networkUser.getPassword(), raceData, tune);
                    Log.debug("~~~ bet and race race sent.\n%s", raceResponse);
                    TResourceContainer resourceContainer = raceResponse.getResourses();
                    if (resourceContainer != null) {
                        // Gold, shields and tickets are overwritten with the server's absolute
                        // amounts. Credits are applied as a change through PlayerApi, and only
                        // when non-zero. For example, an addCredits of 50 raises local credits by
                        // 50, while gold simply becomes the server's figure. The same block recurs
                        // in the purchase, sync and watch-ad calls.
                        networkUser.setGold(resourceContainer.getGold().getResource().getAmount());
                        networkUser.setShields(resourceContainer.getShields().getResource().getAmount());
                        networkUser.setTickets(resourceContainer.getTickets().getResource().getAmount());
                        // Ads are removed only when the server flags them disabled and
                        // PlayerApi.hasAds() returns false.
                        if (resourceContainer.isAdsDisabled() && !App.get(PlayerApi.class).hasAds()) {
                            App.get(AdManager.class).removeAds();
                        }
                        if (resourceContainer.getAddCredits() != 0) {
                            App.get(PlayerApi.class)
                                    .changeResource(ResourceType.CREDITS, resourceContainer.getAddCredits());
                        }
                    }
                    callback.call(raceResponse);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    fireNotice(EVENT_SEND_RACE_ERROR, error);
                    Log.warn("save bet and race race failed. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Sends the rating type to the server's tournament-stage call and passes back the stage it
     * returns. A RESOURCES_NOT_ENOUGH code fires a shield shortage notice with amount 0 before the
     * null callback.
     */
    public final void shieldTournamentStage(final TRatingType ratingType, final CP<TournamentStage> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TournamentStage stage = serverApi.getTournamentStage(networkUser.getPassword(), ratingType);
                    Log.debug("~~~ tournament stage shielded. now stage: %s", stage);
                    callback.call(stage);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("shield tournament stage failed. Error: %s", error);
                    switch (error) {
                        case RESOURCES_NOT_ENOUGH:
                            fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceType.SHIELD, 0));
                            break;
                        default:
                            break;
                    }
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches rewards keyed by rating type for the given stage number. The map is passed on
     * exactly as the server returns it.
     */
    public final void getTournamentReward(final int stage, final CP<Map<TRatingType, TReward>> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    Map<TRatingType, TReward> reward = serverApi.getTournamentReward(networkUser.getPassword(), stage);
                    Log.debug("~~~ tournament reward received.\n%s", reward);
                    callback.call(reward);
                } catch (TDragRacingBEException e) {
                    Log.warn("get tournament reward failed. Error: %s", Error.from(e.getCode()));
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches the current tournament stage for each rating type in a single call. Failures give
     * null.
     */
    public final void getTournamentStages(final CP<Map<TRatingType, TournamentStage>> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    Map<TRatingType, TournamentStage> stages = serverApi.getTournamentStages(networkUser.getPassword());
                    Log.debug("~~~ tournament stages received.\n%s", stages);
                    callback.call(stages);
                } catch (TDragRacingBEException e) {
                    Log.warn("get tournament stages failed. Error: %s", Error.from(e.getCode()));
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Checked only for network availability, not registration; the password is still read from
     * networkUser. A non-null response refreshes the tournament period in TournamentApi before the
     * callback, so the period matches the list being shown.
     */
    public final void getTournamentWorldTopList(final Distance distance, final int type,
            final CP<TTournamentTopResponse> callback) {
        if (!isNetworkAvailable()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TRatingType ratingType = getRatingType(distance, type);
                    TTournamentTopResponse topResponse = serverApi.getTournamentWorldTop(networkUser.getPassword(), ratingType);
                    if (topResponse != null) {
                        App.get(TournamentApi.class).updatePeriod(ratingType, topResponse);
                    }
                    Log.debug("~~~ tournament world top list received.\n%s", topResponse);
                    callback.call(topResponse);
                } catch (TDragRacingBEException e) {
                    Log.warn("get tournament world top list failed. Error: %s", Error.from(e.getCode()));
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Region leaderboard for tournaments. The period in TournamentApi is updated from the response
     * before the callback runs.
     */
    public final void getTournamentRegionTopList(final Distance distance, final int type, final String region,
            final CP<TTournamentTopResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TRatingType ratingType = getRatingType(distance, type);
                    TTournamentTopResponse topResponse =
                            serverApi.getTournamentRegionTop(networkUser.getPassword(), ratingType, region);
                    Log.debug("~~~ tournament region top list received.\n%s", topResponse);
                    App.get(TournamentApi.class).updatePeriod(ratingType, topResponse);
                    callback.call(topResponse);
                } catch (TDragRacingBEException e) {
                    Log.warn("get tournament region to list failed. Error: %s", Error.from(e.getCode()));
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches purchase prices for a key. No user credential is sent, so only network availability
     * is checked. A server error code gives null with no log and no notice.
     */
    public final void getBankItemsPrice(final String key, final CP<TPricesResponse> callback) {
        if (!isNetworkAvailable()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TPricesResponse response = serverApi.getPurchasePrices(key);
                    Log.debug("~~~ purchase prices response received.");
                    callback.call(response);
                } catch (TDragRacingBEException ignored) {
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Buys a gold pack. EVENT_SERVER_REQUEST fires on the calling thread before queuing.
     * EVENT_SERVER_RESPONSE fires once the server answers, on success or with an error code,
     * before the boolean callback. A transport failure fires EVENT_SERVER_ERROR instead of the
     * response event.
     */
    public final void purchaseResourceForGold(final GoldPack purchase, final CPBoolean callback) {
        if (connectionOrUserInvalid()) {
            callback.call(false);
            return;
        }
        // Fired only after the check passes, so a request that is refused up front never sends a
        // request event that would need a matching response.
        fire(EVENT_SERVER_REQUEST);
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TResourceContainer resourceContainer =
                            serverApi.purchaseGold(purchase, networkUser.getPassword());
                    Log.debug("~~~ purchase resources response received. %s", resourceContainer);
                    if (resourceContainer != null) {
                        networkUser.setGold(resourceContainer.getGold().getResource().getAmount());
                        networkUser.setShields(resourceContainer.getShields().getResource().getAmount());
                        networkUser.setTickets(resourceContainer.getTickets().getResource().getAmount());
                        if (resourceContainer.isAdsDisabled() && !App.get(PlayerApi.class).hasAds()) {
                            App.get(AdManager.class).removeAds();
                        }
                        if (resourceContainer.getAddCredits() != 0) {
                            App.get(PlayerApi.class)
                                    .changeResource(ResourceType.CREDITS, resourceContainer.getAddCredits());
                        }
                    }
                    fire(EVENT_SERVER_RESPONSE);
                    callback.call(true);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("purchase resources failed. Error: %s", error);
                    switch (error) {
                        // A gold shortage is reported with amount 0; the callback still receives
                        // false after the response event.
                        case RESOURCES_NOT_ENOUGH:
                            fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceType.GOLD, 0));
                            break;
                        default:
                            break;
                    }
                    fire(EVENT_SERVER_RESPONSE);
                    callback.call(false);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(false);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Buys auto tune with a gold pack. Its events, resource refresh and shortage handling follow
     * purchaseResourceForGold.
     */
    public final void purchaseAutoTune(final GoldPack purchase, final CPBoolean callback) {
        if (connectionOrUserInvalid()) {
            callback.call(false);
            return;
        }
        fire(EVENT_SERVER_REQUEST);
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TResourceContainer resourceContainer =
                            serverApi.purchaseAutoTune(networkUser.getPassword(), purchase);
                    Log.debug("~~~ purchase auto tune");
                    if (resourceContainer != null) {
                        networkUser.setGold(resourceContainer.getGold().getResource().getAmount());
                        networkUser.setShields(resourceContainer.getShields().getResource().getAmount());
                        networkUser.setTickets(resourceContainer.getTickets().getResource().getAmount());
                        if (resourceContainer.isAdsDisabled() && !App.get(PlayerApi.class).hasAds()) {
                            App.get(AdManager.class).removeAds();
                        }
                        if (resourceContainer.getAddCredits() != 0) {
                            App.get(PlayerApi.class)
                                    .changeResource(ResourceType.CREDITS, resourceContainer.getAddCredits());
                        }
                    }
                    fire(EVENT_SERVER_RESPONSE);
                    callback.call(true);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("purchase auto tune failed. %s", error);
                    switch (error) {
                        case RESOURCES_NOT_ENOUGH:
                            fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceType.GOLD, 0));
                            break;
                        default:
                            break;
                    }
                    fire(EVENT_SERVER_RESPONSE);
                    callback.call(false);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(false);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Redeems a store receipt and its signature for resources on the server. Unlike the gold
     * purchases, success calls back before EVENT_SERVER_RESPONSE, and that event is sent with
     * fireNotice rather than fire.
     */
    public final void purchaseResource(final String purchaseReceipt, final String purchaseReceiptSignature,
            final CPBoolean callback) {
        if (connectionOrUserInvalid()) {
            callback.call(false);
            return;
        }
        fire(EVENT_SERVER_REQUEST);
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TResourceContainer resourceContainer =
                            serverApi.purchaseResourcesForReal(networkUser.getPassword(), purchaseReceipt, purchaseReceiptSignature);
                    Log.debug("~~~ purchase resources response received");
                    if (resourceContainer != null) {
                        networkUser.setGold(resourceContainer.getGold().getResource().getAmount());
                        networkUser.setShields(resourceContainer.getShields().getResource().getAmount());
                        networkUser.setTickets(resourceContainer.getTickets().getResource().getAmount());
                        if (resourceContainer.isAdsDisabled() && !App.get(PlayerApi.class).hasAds()) {
                            App.get(AdManager.class).removeAds();
                        }
                        if (resourceContainer.getAddCredits() != 0) {
                            App.get(PlayerApi.class)
                                    .changeResource(ResourceType.CREDITS, resourceContainer.getAddCredits());
                        }
                    }
                    callback.call(true);
                    fireNotice(EVENT_SERVER_RESPONSE);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    // A server error code is printed to standard output and answered with
                    // EVENT_SERVER_RESPONSE.
                    System.out.println("!!! error: " + error);
                    fireNotice(EVENT_SERVER_RESPONSE);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(false);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Buys a quantity of collectible items using a gold pack; success calls back and then sends
     * EVENT_SERVER_RESPONSE through fireNotice.
     */
    public final void purchaseCollectibleItems(final GoldPack collectibleItems, final int quantity,
            final CPBoolean callback) {
        if (connectionOrUserInvalid()) {
            callback.call(false);
            return;
        }
        fire(EVENT_SERVER_REQUEST);
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    // Thrift's findByValue gives null for a count with no matching Quantity
                    // constant, and that null is sent to the server as-is.
                    Quantity quantityEnum = Quantity.findByValue(quantity);
                    TResourceContainer resourceContainer = serverApi.purchaseCollectibles(networkUser.getPassword(),
                            collectibleItems, quantityEnum);
                    Log.debug("~~~ purchase collectible items response received");
                    if (resourceContainer != null) {
                        networkUser.setGold(resourceContainer.getGold().getResource().getAmount());
                        networkUser.setShields(resourceContainer.getShields().getResource().getAmount());
                        networkUser.setTickets(resourceContainer.getTickets().getResource().getAmount());
                        if (resourceContainer.isAdsDisabled() && !App.get(PlayerApi.class).hasAds()) {
                            App.get(AdManager.class).removeAds();
                        }
                        if (resourceContainer.getAddCredits() != 0) {
                            App.get(PlayerApi.class)
                                    .changeResource(ResourceType.CREDITS, resourceContainer.getAddCredits());
                        }
                    }
                    callback.call(true);
                    fireNotice(EVENT_SERVER_RESPONSE);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    switch (error) {
                        case RESOURCES_NOT_ENOUGH:
                            fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceType.GOLD, 0));
                            break;
                        default:
                            break;
                    }
                    callback.call(false);
                    fireNotice(EVENT_SERVER_RESPONSE);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(false);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Refreshes local balances from the server with no callback. Callers see results only through
     * the updated NetworkUser and PlayerApi, and see transport failure only as EVENT_SERVER_ERROR.
     * Server codes are only logged.
     */
    public final void syncResources() {
        if (connectionOrUserInvalid()) {
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TResourceContainer resourceContainer =
                            serverApi.getResources(networkUser.getPassword());
                    Log.debug("~~~ sync resources response received.\n%s", resourceContainer);
                    if (resourceContainer != null) {
                        networkUser.setGold(resourceContainer.getGold().getResource().getAmount());
                        networkUser.setShields(resourceContainer.getShields().getResource().getAmount());
                        networkUser.setTickets(resourceContainer.getTickets().getResource().getAmount());
                        if (resourceContainer.isAdsDisabled() && !App.get(PlayerApi.class).hasAds()) {
                            App.get(AdManager.class).removeAds();
                        }
                        if (resourceContainer.getAddCredits() != 0) {
                            App.get(PlayerApi.class)
                                    .changeResource(ResourceType.CREDITS, resourceContainer.getAddCredits());
                        }
                    }
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("get resources failed. Error: %s", error);
                } catch (TException e) {
                    e.printStackTrace();
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Reports a watched ad to the server and refreshes balances from the reply. It then grants the
     * reward described by result locally and shows a toast. There is no callback, and a failed
     * gate returns silently apart from the gate's own notice.
     */
    public final void watchAd(final WatchAd watchAd, final String offerId, final String versionCode,
            final ResourceValue result) {
        if (connectionOrUserInvalid()) {
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TResourceContainer resourceContainer =
                            serverApi.watchAd(watchAd, networkUser.getPassword(), offerId, versionCode);
                    Log.debug("~~~ watchAd resources response received.\n%s", resourceContainer);
                    if (resourceContainer != null) {
                        networkUser.setGold(resourceContainer.getGold().getResource().getAmount());
                        networkUser.setShields(resourceContainer.getShields().getResource().getAmount());
                        networkUser.setTickets(resourceContainer.getTickets().getResource().getAmount());
                        if (resourceContainer.isAdsDisabled() && !App.get(PlayerApi.class).hasAds()) {
                            App.get(AdManager.class).removeAds();
                        }
                        if (resourceContainer.getAddCredits() != 0) {
                            App.get(PlayerApi.class)
                                    .changeResource(ResourceType.CREDITS, resourceContainer.getAddCredits());
                        }
                    }
                    // A RACE reward raises the riders battle race count by one and passes it
                    // through CalcUtils.limit with 3. The value is stored under race_count, and
                    // listeners are told RACE_COUNT_CHANGED with the count read back after the
                    // store.
                    if (result.type == ResourceType.RACE) {
                        RidersBattleApi api = App.get(RidersBattleApi.class);
                        int raceCount = api.getRaceCount();
                        raceCount++;
                        raceCount = CalcUtils.limit(raceCount, 3);
                        api.storage.putValue("race_count", raceCount);
                        api.fireNotice(RidersBattleApi.RACE_COUNT_CHANGED, api.getRaceCount());
                    } else if (!result.type.serverSync) {
                        App.get(PlayerApi.class).gainResource(result);
                    }
                    // Shown after every successful reply, whichever branch above ran, using the
                    // reward's own text form.
                    App.get(ToastApi.class).showToast("%s received", result);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("watchAd failed. Error: %s", error);
                } catch (TException e) {
                    e.printStackTrace();
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches the best races list. No credential is sent, but the registration check still
     * applies. Both server codes and transport failures fire EVENT_SERVER_ERROR.
     */
    public final void getBestRacesList(final CP<TBestRacesList> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TBestRacesList bestRaces = serverApi.getBestRacesList();
                    Log.debug("~~~ best races list received.\n%s", bestRaces);
                    callback.call(bestRaces);
                } catch (TDragRacingBEException e) {
                    Log.warn("get best races list failed. Error: %s", Error.from(e.getCode()));
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches the best recorded race for one bike id at this distance and bike level.
     */
    public final void getBestRacesRaceForBike(final Distance distance, final int type, final int bikeId,
            final CP<TBestRacesGetRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TRatingType ratingType = getRatingType(distance, type);
                    TBestRacesGetRaceResponse bestRacesGetRaceResponse =
                            serverApi.getBestRaceForBike(networkUser.getPassword(), ratingType, bikeId);
                    Log.debug("~~~ best races for bike race received.\n%s", bestRacesGetRaceResponse);
                    callback.call(bestRacesGetRaceResponse);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to get best races for bike race. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches the best race for the rating type without naming a bike.
     */
    public final void getBestRacesRaceOverall(final Distance distance, final int type,
            final CP<TBestRacesGetRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TRatingType ratingType = getRatingType(distance, type);
                    TBestRacesGetRaceResponse raceResponse =
                            serverApi.getBestRace(networkUser.getPassword(), ratingType);
                    Log.debug("~~~ best races overall race received.\n%s", raceResponse);
                    callback.call(raceResponse);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to get best races overall race. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Uploads a best-races result. Its error handling matches the other send methods:
     * EVENT_SEND_RACE_ERROR with the Error for server codes, EVENT_SERVER_ERROR otherwise.
     */
    public final void sendBestRacesRace(final TRaceData send, final int tune, final CP<TSaveRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TSaveRaceResponse raceResponse = serverApi.saveBestRace(networkUser.getPassword(), send, tune);
                    Log.debug("~~~ best races race sent.\n%s", raceResponse);
                    callback.call(raceResponse);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    fireNotice(EVENT_SEND_RACE_ERROR, error);
                    Log.warn("save best races race failed. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches the race of the given friend at this distance and bike level. A RACE_NOT_FOUND code
     * also fires EVENT_RACE_NOT_FOUND; any other server code only logs. All failures give null.
     */
    public final void getFriendsRace(final Distance distance, final int type, final String friendId,
            final CP<TFriendsGetRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TRatingType ratingType = getRatingType(distance, type);
                    TFriendsGetRaceResponse response =
                            serverApi.getFriendsRace(networkUser.getPassword(), friendId, ratingType);
                    Log.debug("~~~ friends race received.\n%s", response);
                    callback.call(response);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to get friends race. Error: %s", error);
                    switch (error) {
                        case RACE_NOT_FOUND:
                            fireNotice(EVENT_RACE_NOT_FOUND);
                            break;
                        default:
                            break;
                    }
                    callback.call(null);
                } catch (Exception e) {
                    // This branch fires EVENT_SERVER_ERROR without printing the exception.
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Uploads a race against a friend. Its error handling matches the other send methods.
     */
    public final void sendFriendsRace(final TRaceData raceData, final int tune, final CP<TSaveRaceResponse> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TSaveRaceResponse raceResponse = serverApi.saveFriendsRace(networkUser.getPassword(), raceData, tune);
                    Log.debug("~~~ friends race sent.\n%s", raceResponse);
                    callback.call(raceResponse);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    fireNotice(EVENT_SEND_RACE_ERROR, error);
                    Log.warn("save friends race failed. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Evaluation stops at the first failure. When the network check fails, the registration check
     * and its notice are skipped, so at most one notice fires per call.
     */
    private boolean connectionOrUserInvalid() {
        return !isNetworkAvailable() || !isUserRegistered();
    }

    /**
     * Fetches the list of players the user has raced against; the server's list is passed on
     * unchanged.
     */
    public final void getPlayersMetList(final CP<List<TFriendRaceRecord>> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    List<TFriendRaceRecord> response = serverApi.getPlayersMetList(networkUser.getPassword());
                    Log.debug("~~~ players met list received.\n%s", response);
                    callback.call(response);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to get players met list. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Fetches the user's friend list; any failure gives null.
     */
    public final void getFriendsList(final CP<List<TFriendRaceRecord>> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    List<TFriendRaceRecord> response = serverApi.getFriendsList(networkUser.getPassword());
                    Log.debug("~~~friends list received.\n%s", response);
                    callback.call(response);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to get friends list. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Adds a friend by tag name, and on success the callback receives the list the server returns.
     * USER_NOT_FOUND and FRIEND_ALREADY_ADDED fire notices carrying the tag name; other codes only
     * log.
     */
    public final void addFriend(final CP<List<TFriendRaceRecord>> callback, final String tagName) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    List<TFriendRaceRecord> response = serverApi.addFriend(networkUser.getPassword(), tagName);
                    Log.debug("~~~ friend added.\n%s", response);
                    callback.call(response);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to add friend. Error: %s", error);
                    switch (error) {
                        case USER_NOT_FOUND:
                            fireNotice(EVENT_USER_NOT_FOUND, tagName);
                            break;
                        case FRIEND_ALREADY_ADDED:
                            fireNotice(EVENT_FRIEND_ALREADY_ADDED, tagName);
                            break;
                        default:
                            break;
                    }
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Removes a friend by id and passes on the list the server returns; server codes are only
     * logged.
     */
    public final void removeFriend(final CP<List<TFriendRaceRecord>> callback, final String friendId) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    List<TFriendRaceRecord> response = serverApi.removeFriend(networkUser.getPassword(), friendId);
                    Log.debug("~~~ friend removed.\n%s", response);
                    callback.call(response);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to remove friend. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Uploads a profile backup and returns the server's restore code string through the callback.
     * The backup bundles the OS type, app version code, device model, current server time from
     * TimeApi, and the raw data buffer.
     */
    public final void transferAppData(final ByteBuffer data, final CP<String> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    // On desktop the device model is the literal DESKTOP. Elsewhere it comes from
                    // the deviceModel system property, which is null if never set. The time is
                    // whatever TimeApi holds, which may be the device-clock fallback from
                    // getServerTime.
                    TProfileBackup backup =
                            new TProfileBackup(getOsType(), AppSettings.versionCode(),
                                    GdxHelper.isDesktop() ? "DESKTOP" : System.getProperty("deviceModel"), App.get(
                                    TimeApi.class)
                                    .getServerTime(), data);
                    String restoreCode = serverApi.transferApp(networkUser.getPassword(), backup);
                    Log.debug("~~~ app data transferred.");
                    callback.call(restoreCode);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to transfer app data. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Restores a backup by its restore code, sending the OS type and version code. The password is
     * not sent, but the registration check still applies.
     */
    public final void restoreAppData(final String restoreCode, final CP<TProfileBackup> callback) {
        if (connectionOrUserInvalid()) {
            callback.call(null);
            return;
        }
        App.runConsecutiveAsync(new ThriftRunnable() {

            @Override
            public void call() {
                try {
                    TProfileBackup backup = serverApi.restoreBackup(restoreCode, getOsType(), AppSettings.versionCode());
                    Log.debug("~~~ app data restored.\n%s", backup);
                    callback.call(backup);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Log.warn("unable to restore app data. Error: %s", error);
                    // Every server code produces one restore notice: BACKUP_MISSED means an
                    // invalid code, UNSUPPORTED_DEVICE has its own notice, and anything else is a
                    // generic restore failure. All of them end in a null callback.
                    switch (error) {
                        case BACKUP_MISSED:
                            fireNotice(EVENT_INVALID_RESTORE_CODE);
                            break;
                        case UNSUPPORTED_DEVICE:
                            fireNotice(EVENT_RESTORE_UNSUPPORTED_DEVICE);
                            break;
                        default:
                            fireNotice(EVENT_RESTORE_DATA_FAILED);
                            break;
                    }
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Base class for every queued server call: the public entry point is run, and subclasses put
     * the blocking server call in call.
     */
    abstract static class ThriftRunnable implements Runnable {
        @Override
        public final void run() {
            // The timing event is opened before call and closed in finally, so it ends whether
            // call returns or throws.
            final TimeLog.Event event = TimeLog.begin("N:networkCall");
            try {
                call();
            } catch (Exception e) {
                // Anything call lets escape is printed and not rethrown. A callback not yet
                // invoked at that point is never invoked.
                e.printStackTrace();
            } finally {
                TimeLog.end(event);
            }
        }

        public abstract void call() throws Exception;
    }

}

/*
 * Wraps game-server calls in NetworkCallTask objects posted with AppCore.post, so each ServerApi
 * call runs inside a task's execute and results come back through a Callback or BooleanListener
 * rather than a return value. Most public methods first run isNotReady, which needs an open
 * network Gate and a non-empty race title from the RaceCallback given to setPlayerProfile; when
 * that fails, any callback gets null or false at once and nothing is posted. Server-side errors
 * arrive as TDragRacingBEException, are mapped with Error.from and may become specific notices,
 * while transport failures fire EVENT_SERVER_ERROR. Resource containers returned by purchase, sync
 * and bet-and-race calls are copied into the shared playerProfile, PlayerApi and AdManager. resume
 * posts serverTimeTask, which reposts itself after any exception until GameClock gets the server
 * time.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.AppFlags;
import cm.common.gdx.MainThread;
import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.common.Gate;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.util.BooleanListener;
import cm.common.util.Callback;
import cm.common.util.MathUtils;
import cm.common.util.lang.Dumper;

import com.badlogic.gdx.Gdx;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.c.FaceToFaceRaceWrapper;
import com.telrilin.bikes.c.RaceCallback;
import com.telrilin.bikes.c.TournamentRaceWrapper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ResourceValue;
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

/**
 * Service which talks to the game server and transfers races to/from the server.
 */
public class RaceRequestService extends DebugApp implements Updatable {
    /**
     * Each event constant below is this class's notice prefix followed by the constant's own name,
     * so listeners compare against these exact strings.
     */
    public static final String NOTICE_PREFIX = getNoticePrefix(RaceRequestService.class);
    public static final String EVENT_SERVER_TIME_PROVIDED = NOTICE_PREFIX + "EVENT_SERVER_TIME_PROVIDED";
    public static final String EVENT_NETWORK_UNAVAILABLE = NOTICE_PREFIX + "EVENT_NETWORK_UNAVAILABLE";
    public static final String EVENT_NAME_EXISTS = NOTICE_PREFIX + "EVENT_NAME_EXISTS";
    public static final String EVENT_DIRTY_NAME = NOTICE_PREFIX + "EVENT_DIRTY_NAME";
    public static final String EVENT_NETWORK_REQUEST = NOTICE_PREFIX + "EVENT_NETWORK_REQUEST";
    public static final String EVENT_NETWORK_RESPONSE = NOTICE_PREFIX + "EVENT_NETWORK_RESPONSE";
    public static final String EVENT_CHANGE_PLAYER_NAME_BLOCKED = NOTICE_PREFIX + "EVENT_CHANGE_PLAYER_NAME_BLOCKED";
    public static final String PLAYER_NAME_CHANGED = NOTICE_PREFIX + "PLAYER_NAME_CHANGED";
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
     * Player profile must be provided before the first server request
     */
    RaceCallback playerProfile;

    /**
     * Builds the rating key that most race and top-list requests send. TBikeLevel.findByValue
     * follows the Thrift enum lookup, so a bikeLevel that matches no constant gives a null level
     * inside the TRatingType.
     */
    public static TRatingType toRatingType(Distance distance, int bikeLevel) {
        return new TRatingType(distance.tDistance, TBikeLevel.findByValue(bikeLevel));
    }

    /**
     * Maps the running libGDX application type to the server's OsType. This value is sent by
     * registration, migration, backup transfer and restore.
     */
    public static OsType getOsType() {
        // Any application type other than the three listed cases leaves this null. That null is
        // then passed on to the server unchanged.
        OsType result = null;
        switch (Gdx.app.getType()) {
            case Android: {
                result = OsType.ANDROID;
            }
            break;
            case iOS: {
                result = OsType.IOS;
            }
            break;
            case Desktop: {
                result = OsType.DESKTOP;
            }
            break;
        }
        return result;
    }

    /**
     * Shared by every task in this class and by the package's task classes through service.server,
     * so host selection here applies to all of them.
     */
    ServerApi server = new ServerApi();

    public RaceRequestService() {
        // The host must be set before any task can run. It is fixed to PROD here; any other host
        // needs a later initServerHost call.
        server.initServerHost(ServerApi.ServerHost.PROD);
        addNoticeConsumer(this);
    }

    /**
     * The task is built before the readiness check, but it is posted only when isNotReady is
     * false. Otherwise the callback gets null right away on the caller's thread, and isNotReady
     * has already fired its notice.
     */
    public final void addFriend(final Callback<List<TFriendRaceRecord>> callback, final String friendId) {
        final NetworkCallTask addFriendTask = new NetworkCallTask() {
            @Override
            public void execute() {
                try {
                    List<TFriendRaceRecord> friends = server.addFriend(playerProfile.getRaceTitle(), friendId);
                    Logger.debug("~~~ friend added.\n%s", friends);
                    callback.call(friends);
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Logger.error("unable to add friend. Error: %s", error);
                    // Only USER_NOT_FOUND and FRIEND_ALREADY_ADDED become notices, each carrying
                    // friendId. Every other error code is just logged. The callback is called with
                    // null after the switch in all cases.
                    switch (error) {
                        case USER_NOT_FOUND:
                            fireNotice(EVENT_USER_NOT_FOUND, friendId);
                            break;
                        case FRIEND_ALREADY_ADDED:
                            fireNotice(EVENT_FRIEND_ALREADY_ADDED, friendId);
                            break;
                    }
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        };
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(addFriendTask);
        }
    }

    /**
     * Provides player profile.<br>
     * Must be called before first other call.
     */
    public final void setPlayerProfile(RaceCallback playerProfile) {
        this.playerProfile = playerProfile;
    }

    /**
     * Requests a best race for the rating built from distance and bikeLevel, narrowed to bikeId.
     * getBestRacesOverallRace sends the same rating without a bike id.
     */
    public final void getBestRacesForBike(final Distance distance, final int bikeLevel, final int bikeId, final Callback<TBestRacesGetRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TBestRacesGetRaceResponse raceResponse = server.getBestRaceForBike(playerProfile.getRaceTitle(), ratingType, bikeId);
                        Logger.debug("~~~ best races for bike race received.\n%s", raceResponse);
                        callback.call(raceResponse);
                    } catch (TDragRacingBEException e) {
                        Logger.error("unable to get best races for bike race. Error: %s", Error.from(e.getCode()));
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * On success the response is wrapped in a FaceToFaceRaceWrapper before delivery. On any caught
     * failure the callback gets a plain null, never a wrapper around null.
     */
    public final void getFaceToFaceRace(final Distance distance, final int bikeLevel, final Callback<FaceToFaceRaceWrapper> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TFaceToFaceGetRaceResponse raceResponse = server.getFaceToFaceRace(playerProfile.getRaceTitle(), ratingType);
                        Logger.debug("~~~ face to face race received.\n%s", raceResponse);
                        callback.call(new FaceToFaceRaceWrapper(raceResponse));
                    } catch (TDragRacingBEException e) {
                        // Here the callback runs before the error is logged. Anything the callback
                        // logs will therefore appear ahead of this line.
                        callback.call(null);
                        Logger.error("get face to face race failed. Error: %s", Error.from(e.getCode()));
                    } catch (Exception e) {
                        callback.call(null);
                        e.printStackTrace();
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Fetches a bet-and-race opponent. On RESOURCES_NOT_ENOUGH the notEnoughResources notice
     * fires, carrying the bet's resource type with amount 0, and the callback gets null. Every
     * outcome calls the callback once.
     */
    public final void getBetAndRaceRace(final Distance distance, final int bikeLevel, final BetAndRaceApi.Bet bet, final Callback<TBetAndRaceGetRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TBetAndRaceGetRaceResponse raceResponse = server.getBetAndRace(playerProfile.getRaceTitle(), ratingType, bet);
                        Logger.debug("~~~ bet and race race received.\n%s", raceResponse);
                        callback.call(raceResponse);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        Logger.error("unable to get bet and race race. Error: %s", error);
                        // Example: a bet whose resourceValue type is GOLD fires notEnoughResources
                        // with a GOLD value of amount 0. The type tells listeners which resource
                        // ran short; the zero amount is only a placeholder in the notice payload.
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
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * regionPart is forwarded unchanged next to the rating type. Only TException is caught, so a
     * runtime exception escapes execute and neither the callback nor a notice fires.
     */
    public final void getFaceToFaceRegionTop(final Distance distance, final int bikeLevel, final String regionPart, final Callback<TEloTopResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TEloTopResponse topResponse = server.getFaceToFaceRegionTop(playerProfile.getRaceTitle(), ratingType, regionPart);
                        Logger.debug("~~~ face to face region top list received.\n%s", topResponse);
                        callback.call(topResponse);
                    } catch (TDragRacingBEException e) {
                        Logger.error("get face to face region top list failed. Error: %s", Error.from(e.getCode()));
                        callback.call(null);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * state is passed to the server as an opaque int. A server error fires EVENT_SEND_RACE_ERROR
     * carrying the mapped Error before the null callback, as the other save methods also do.
     */
    public final void saveFaceToFaceRace(final TRaceData data, final int state, final Callback<TFaceToFaceSaveRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TFaceToFaceSaveRaceResponse response = server.saveFaceToFaceRace(playerProfile.getRaceTitle(), data, state);
                        Logger.debug("~~~ face to face race sent.\n%s", response);
                        callback.call(response);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        // The Error travels as the notice payload. Listeners can then tell failure
                        // reasons apart without parsing the log.
                        fireNotice(EVENT_SEND_RACE_ERROR, error);
                        Logger.error("save face to face race failed. Error: %s", error);
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Returns the rewards of stage stageNumber as a map keyed by rating type. A caller looks up
     * its own distance and level with toRatingType.
     */
    public final void getTournamentReward(final int stageNumber, final Callback<Map<TRatingType, TReward>> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        Map<TRatingType, TReward> rewards = server.getTournamentReward(playerProfile.getRaceTitle(), stageNumber);
                        Logger.debug("~~~ tournament reward received.\n%s", rewards);
                        callback.call(rewards);
                    } catch (TDragRacingBEException e) {
                        Logger.error("get tournament reward failed. Error: %s", Error.from(e.getCode()));
                        callback.call(null);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Fetches the player's current tournament stage for each rating type in one map. Server errors
     * only log and deliver null.
     */
    public final void getTournamentStages(final Callback<Map<TRatingType, TournamentStage>> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        Map<TRatingType, TournamentStage> stages = server.getTournamentStages(playerProfile.getRaceTitle());
                        Logger.debug("~~~ tournament stages received.\n%s", stages);
                        callback.call(stages);
                    } catch (TDragRacingBEException e) {
                        Logger.error("get tournament stages failed. Error: %s", Error.from(e.getCode()));
                        callback.call(null);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Uses the server's getTournamentStage call with the given rating type. The stage it returns
     * is handed to the callback as the stage after shielding.
     */
    public final void shieldTournamentStage(final TRatingType ratingType, final Callback<TournamentStage> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TournamentStage stage = server.getTournamentStage(playerProfile.getRaceTitle(), ratingType);
                        Logger.debug("~~~ tournament stage shielded. now stage: %s", stage);
                        callback.call(stage);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        Logger.error("shield tournament stage failed. Error: %s", error);
                        switch (error) {
                            case RESOURCES_NOT_ENOUGH:
                                // Failing for lack of resources reports a SHIELD shortage with
                                // amount 0 through PlayerApi's notice. Other error codes fall
                                // through to the null callback with no notice.
                                fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceValue.ResourceType.SHIELD, 0));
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
    }

    /**
     * EVENT_NETWORK_REQUEST fires on the caller's thread before the task is posted. Success and
     * server errors are later followed by EVENT_NETWORK_RESPONSE, while a TException fires only
     * EVENT_SERVER_ERROR, so a listener pairing the two events sees no response in that case.
     */
    public final void purchaseCollectibles(final GoldPack pack, final int quantity, final BooleanListener callback) {
        if (isNotReady()) {
            callback.onChange(false);
        } else {
            fire(EVENT_NETWORK_REQUEST);
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        // Quantity.findByValue follows the Thrift enum lookup. A quantity that
                        // matches no constant is therefore sent as null.
                        TResourceContainer containerResponse = server.purchaseCollectibles(playerProfile.getRaceTitle(), pack, Quantity.findByValue(quantity));
                        Logger.debug("~~~ purchase collectible items response received");
                        // A null container skips every local update, yet the listener is still
                        // told true. Success here means the call returned without an exception.
                        if (containerResponse != null) {
                            // Gold goes to setRaceIndex, shields to setRaceStatus and tickets to
                            // setRaceResult. The same copy block is repeated in every method that
                            // receives a TResourceContainer, so a change to the mapping must be
                            // made in all of them.
                            playerProfile.setRaceIndex(containerResponse.getGold().getResource().getAmount());
                            playerProfile.setRaceStatus(containerResponse.getShields().getResource().getAmount());
                            playerProfile.setRaceResult(containerResponse.getTickets().getResource().getAmount());
                            // removeAds is called only when the server reports ads disabled and
                            // PlayerApi.hasAds() returns false. Either condition failing leaves
                            // the AdManager untouched.
                            if (containerResponse.isAdsDisabled() && !AppCore.getService(PlayerApi.class).hasAds()) {
                                AppCore.getService(AdManager.class).removeAds();
                            }
                            // Zero means no credits to apply. For example, an addCredits of 50
                            // calls changeResource(CREDITS, 50), while 0 skips the call.
                            if (containerResponse.getAddCredits() != 0) {
                                AppCore.getService(PlayerApi.class).changeResource(ResourceValue.ResourceType.CREDITS, containerResponse.getAddCredits());
                            }
                        }
                        // In this method the listener is told before EVENT_NETWORK_RESPONSE fires.
                        // purchaseResources and purchaseAutoTune use the opposite order.
                        callback.onChange(true);
                        fireNotice(EVENT_NETWORK_RESPONSE);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        switch (error) {
                            case RESOURCES_NOT_ENOUGH:
                                fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceValue.ResourceType.GOLD, 0));
                                break;
                            default:
                                break;
                        }
                        callback.onChange(false);
                        fireNotice(EVENT_NETWORK_RESPONSE);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.onChange(false);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Note the argument order of purchaseGold: the pack comes first and the race title second, the
     * reverse of purchaseCollectibles.
     */
    public final void purchaseResources(final GoldPack pack, final BooleanListener callback) {
        if (isNotReady()) {
            callback.onChange(false);
        } else {
            fire(EVENT_NETWORK_REQUEST);
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TResourceContainer containerResponse = server.purchaseGold(pack, playerProfile.getRaceTitle());
                        Logger.debug("~~~ purchase resources response received. %s", containerResponse);
                        if (containerResponse != null) {
                            playerProfile.setRaceIndex(containerResponse.getGold().getResource().getAmount());
                            playerProfile.setRaceStatus(containerResponse.getShields().getResource().getAmount());
                            playerProfile.setRaceResult(containerResponse.getTickets().getResource().getAmount());
                            if (containerResponse.isAdsDisabled() && !AppCore.getService(PlayerApi.class).hasAds()) {
                                AppCore.getService(AdManager.class).removeAds();
                            }
                            if (containerResponse.getAddCredits() != 0) {
                                AppCore.getService(PlayerApi.class).changeResource(ResourceValue.ResourceType.CREDITS, containerResponse.getAddCredits());
                            }
                        }
                        // Here EVENT_NETWORK_RESPONSE is sent with fire, not fireNotice, and
                        // before the listener. Code that relies on one event preceding the other
                        // must follow this order.
                        fire(EVENT_NETWORK_RESPONSE);
                        callback.onChange(true);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        Logger.error("purchase resources failed. Error: %s", error);
                        switch (error) {
                            case RESOURCES_NOT_ENOUGH:
                                fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceValue.ResourceType.GOLD, 0));
                                break;
                            default:
                                break;
                        }
                        fire(EVENT_NETWORK_RESPONSE);
                        callback.onChange(false);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.onChange(false);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Has no callback. When isNotReady is true nothing is posted and nothing is reported back
     * beyond isNotReady's own notice. v4Token and originalJson are forwarded to the server
     * unchanged.
     */
    public final void watchAd(final WatchAd adResource, final String v4Token, final String originalJson, final ResourceValue value) {
        if (!isNotReady()) {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TResourceContainer containerResponse = server.watchAd(adResource, playerProfile.getRaceTitle(), v4Token, originalJson);
                        Logger.debug("~~~ watchAd resources response received.\n%s", containerResponse);

                        if (containerResponse != null) {
                            playerProfile.setRaceIndex(containerResponse.getGold().getResource().getAmount());
                            playerProfile.setRaceStatus(containerResponse.getShields().getResource().getAmount());
                            playerProfile.setRaceResult(containerResponse.getTickets().getResource().getAmount());
                            if (containerResponse.isAdsDisabled() && !AppCore.getService(PlayerApi.class).hasAds()) {
                                AppCore.getService(AdManager.class).removeAds();
                            }
                            if (containerResponse.getAddCredits() != 0) {
                                AppCore.getService(PlayerApi.class).changeResource(ResourceValue.ResourceType.CREDITS, containerResponse.getAddCredits());
                            }
                        }

                        // RACE rewards raise the local race count instead of a resource. Types
                        // without serverSync are gained locally through PlayerApi. Types with
                        // serverSync gain nothing here; their amounts change only through the
                        // container copy above.
                        if (value.type == ResourceValue.ResourceType.RACE) {
                            RaceCountApi raceCountApi = AppCore.getService(RaceCountApi.class);
                            // The incremented count goes through clampPositive with a bound of 3
                            // before it is saved. For example, a stored count of 2 passes 3.
                            int count = MathUtils.clampPositive(raceCountApi.getRaceCount() + 1, 3);
                            raceCountApi.save.put("race_count", count);
                            // The notice fires on RaceCountApi itself with the count read again
                            // after the put, so listeners get the value just stored.
                            raceCountApi.fireNotice(RaceCountApi.RACE_COUNT_CHANGED, raceCountApi.getRaceCount());
                        } else if (!value.type.serverSync) {
                            AppCore.getService(PlayerApi.class).gainResource(value);
                        }
                        // The toast formats value with %s and appears only on the success path.
                        // Server errors and TExceptions show no toast.
                        AppCore.getService(ToastApi.class).showToast("%s received", value);
                    } catch (TDragRacingBEException e) {
                        // A server error here is only logged. No notice fires and the caller gets
                        // no result, because this method has no callback.
                        Error error = Error.from(e.getCode());
                        Logger.error("watchAd failed. Error: %s", error);
                    } catch (TException e) {
                        e.printStackTrace();
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Reports back only through notices. The guards run in order: a blocked player returns with a
     * log and no notice, isNotReady fires its own notice, and a null or unchanged name sends no
     * request.
     */
    public final void changePlayerName(final String newName) {
        if (AppCore.getService(PlayerApi.class).isBlocked()) {
            Logger.debug("change player name failed. reason: blocked");
            return;
        }
        if (isNotReady()) {
            return;
        }
        if (newName == null || newName.equals(playerProfile.getPlayerName())) {
            Logger.debug("change player name failed. reason: the same name");
            return;
        }
        AppCore.post(new NetworkCallTask() {
            @Override
            public void execute() {
                try {
                    boolean result = server.changeUserName(newName, playerProfile.getRaceTitle());
                    Logger.debug("~~~ player name changed.");
                    // A false result leaves the stored name as it was and fires nothing. The
                    // caller then gets neither PLAYER_NAME_CHANGED nor an error notice.
                    if (result) {
                        playerProfile.setPlayerName(newName);
                        fireNotice(PLAYER_NAME_CHANGED, newName);
                    }
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Logger.error("unable to change player name. Error code: %s", error);
                    // Each of the three known name errors has its own event. Any other error code
                    // is reported as EVENT_SERVER_ERROR.
                    switch (error) {
                        case USER_NAME_EXISTS:
                            fireNotice(EVENT_NAME_EXISTS);
                            break;
                        case DIRTY_USER_IS_BLOCKED:
                            fireNotice(EVENT_CHANGE_PLAYER_NAME_BLOCKED);
                            break;
                        case DIRTY_USER_NAME:
                            fireNotice(EVENT_DIRTY_NAME);
                            break;
                        default:
                            fireNotice(EVENT_SERVER_ERROR);
                    }
                } catch (TException e) {
                    e.printStackTrace();
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Checks only isConnected, not registration. The request sends just lang, with no race title,
     * so players without a title can still load prices.
     */
    public final void getPurchasePrices(final String lang, final Callback<TPricesResponse> callback) {
        final NetworkCallTask getPurchasePricesTask = new NetworkCallTask() {
            @Override
            public void execute() {
                try {
                    TPricesResponse tPricesResponse = server.getPurchasePrices(lang);
                    Logger.debug("~~~ purchase prices response received.");
                    callback.call(tPricesResponse);
                } catch (TDragRacingBEException e) {
                    callback.call(null);
                } catch (TException e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        };
        if (!isConnected()) {
            callback.call(null);
        } else {
            AppCore.post(getPurchasePricesTask);
        }
    }

    /**
     * Forwards J5Key and timestamp with the race title to purchaseResourcesForReal. A server error
     * prints its code to standard output and fires EVENT_NETWORK_RESPONSE.
     */
    public final void purchaseResourcesByKey(final String J5Key, final String timestamp, final BooleanListener callback) {
        if (isNotReady()) {
            callback.onChange(false);
        } else {
            fire(EVENT_NETWORK_REQUEST);
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TResourceContainer containerResponse = server.purchaseResourcesForReal(playerProfile.getRaceTitle(), J5Key, timestamp);
                        Logger.debug("~~~ purchase resources response received");
                        if (containerResponse != null) {
                            playerProfile.setRaceIndex(containerResponse.getGold().getResource().getAmount());
                            playerProfile.setRaceStatus(containerResponse.getShields().getResource().getAmount());
                            playerProfile.setRaceResult(containerResponse.getTickets().getResource().getAmount());
                            if (containerResponse.isAdsDisabled() && !AppCore.getService(PlayerApi.class).hasAds()) {
                                AppCore.getService(AdManager.class).removeAds();
                            }
                            if (containerResponse.getAddCredits() != 0) {
                                AppCore.getService(PlayerApi.class).changeResource(ResourceValue.ResourceType.CREDITS, containerResponse.getAddCredits());
                            }
                        }
                        callback.onChange(true);
                        fireNotice(EVENT_NETWORK_RESPONSE);
                    } catch (TDragRacingBEException e) {
                        System.out.println("!!! error: " + Error.from(e.getCode()));
                        fireNotice(EVENT_NETWORK_RESPONSE);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.onChange(false);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Wraps buffer in a TProfileBackup and sends it with the race title. The String the server
     * returns is handed to the callback.
     */
    public final void transferAppData(final ByteBuffer buffer, final Callback<String> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        // The backup records OS type, app version code, device model and current
                        // server time next to the raw buffer. The device model is "DESKTOP" on
                        // desktop and otherwise the deviceModel system property, which is null if
                        // that property was never set.
                        TProfileBackup data = new TProfileBackup(getOsType(),
                                AppFlags.getVersionCode(),
                                MainThread.isDesktop() ? "DESKTOP" : System.getProperty("deviceModel"),
                                AppCore.getService(GameClock.class).getServerTime(),
                                buffer);
                        String result = server.transferApp(playerProfile.getRaceTitle(), data);
                        Logger.debug("~~~ app data transferred.");
                        callback.call(result);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        Logger.error("unable to transfer app data. Error: %s", error);
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * The request sends no race title, yet isNotReady still requires one. Unlike most getters, a
     * server-side error here also fires EVENT_SERVER_ERROR.
     */
    public final void getBestRacesList(final Callback<TBestRacesList> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TBestRacesList bestRacesList = server.getBestRacesList();
                        Logger.debug("~~~ best races list received.\n%s", bestRacesList);
                        callback.call(bestRacesList);
                    } catch (TDragRacingBEException e) {
                        Logger.error("get best races list failed. Error: %s", Error.from(e.getCode()));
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
    }

    /**
     * Mirrors addFriend: the task is built up front and posted only when ready. On success the
     * updated friend list is returned; every error code is logged with no dedicated notice.
     */
    public final void removeFriend(final Callback<List<TFriendRaceRecord>> callback, final String friendId) {
        final NetworkCallTask removeFriendTask = new NetworkCallTask() {
            @Override
            public void execute() {
                try {
                    List<TFriendRaceRecord> friends = server.removeFriend(playerProfile.getRaceTitle(), friendId);
                    Logger.debug("~~~ friend removed.\n%s", friends);
                    callback.call(friends);
                } catch (TDragRacingBEException e) {
                    Logger.error("unable to remove friend. Error: %s", Error.from(e.getCode()));
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        };

        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(removeFriendTask);
        }
    }

    /**
     * Same flow as getFaceToFaceRegionTop but with no region filter. Only TException is caught, so
     * a runtime exception skips the callback.
     */
    public final void getFaceToFaceWorldTop(final Distance distance, final int bikeLevel, final Callback<TEloTopResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TEloTopResponse eloTopList = server.getFaceToFaceWorldTop(playerProfile.getRaceTitle(), ratingType);
                        Logger.debug("~~~ face to face world top list received.\n%s", eloTopList);
                        callback.call(eloTopList);
                    } catch (TDragRacingBEException e) {
                        Logger.error("get face to face world top list failed. Error: %s", Error.from(e.getCode()));
                        callback.call(null);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * The response goes to TournamentApi.updatePeriod before the callback runs. The tournament
     * period is therefore current by the time callers react to the top list.
     */
    public final void getTournamentRegionTop(final Distance distance, final int bikeLevel, final String regionPart, final Callback<TTournamentTopResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TTournamentTopResponse topResponse = server.getTournamentRegionTop(playerProfile.getRaceTitle(), ratingType, regionPart);
                        Logger.debug("~~~ tournament region top list received.\n%s", topResponse);
                        AppCore.getService(TournamentApi.class).updatePeriod(ratingType, topResponse);
                        callback.call(topResponse);
                    } catch (TDragRacingBEException e) {
                        Logger.error("get tournament region to list failed. Error: %s", Error.from(e.getCode()));
                        callback.call(null);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * The shared save flow: state is forwarded unchanged. A server error fires
     * EVENT_SEND_RACE_ERROR with the mapped Error before the null callback.
     */
    public final void saveRidersBattleRace(final TRaceData data, final int state, final Callback<TSaveRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TSaveRaceResponse response = server.saveRidersBattleRace(playerProfile.getRaceTitle(), data, state);
                        Logger.debug("~~~ riders battle race sent.\n%s", response);
                        callback.call(response);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        fireNotice(EVENT_SEND_RACE_ERROR, error);
                        Logger.error("save riders battle race failed. Error: %s", error);
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Follows purchaseResources step for step. It uses the same request and response events, the
     * same container copy and the same GOLD shortage notice on RESOURCES_NOT_ENOUGH.
     */
    public final void purchaseAutoTune(final GoldPack goldPack, final BooleanListener callback) {
        if (isNotReady()) {
            callback.onChange(false);
        } else {
            fire(EVENT_NETWORK_REQUEST);
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TResourceContainer containerResponse = server.purchaseAutoTune(playerProfile.getRaceTitle(), goldPack);
                        Logger.debug("~~~ purchase auto tune");
                        if (containerResponse != null) {
                            playerProfile.setRaceIndex(containerResponse.getGold().getResource().getAmount());
                            playerProfile.setRaceStatus(containerResponse.getShields().getResource().getAmount());
                            playerProfile.setRaceResult(containerResponse.getTickets().getResource().getAmount());
                            if (containerResponse.isAdsDisabled() && !AppCore.getService(PlayerApi.class).hasAds()) {
                                AppCore.getService(AdManager.class).removeAds();
                            }
                            if (containerResponse.getAddCredits() != 0) {
                                AppCore.getService(PlayerApi.class).changeResource(ResourceValue.ResourceType.CREDITS, containerResponse.getAddCredits());
                            }
                        }
                        fire(EVENT_NETWORK_RESPONSE);
                        callback.onChange(true);
                    } catch (TDragRacingBEException e) {
                        final Error error = Error.from(e.getCode());
                        Logger.error("purchase auto tune failed. %s", error);
                        switch (error) {
                            case RESOURCES_NOT_ENOUGH:
                                fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceValue.ResourceType.GOLD, 0));
                                break;
                            default:
                                break;
                        }
                        fire(EVENT_NETWORK_RESPONSE);
                        callback.onChange(false);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.onChange(false);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * The request itself sends no race title, only data, the OS type and the version code. It
     * still goes through isNotReady, so an unregistered player gets null and
     * EVENT_PLAYER_IS_NOT_REGISTERED.
     */
    public final void restoreAppData(final String data, final Callback<TProfileBackup> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TProfileBackup result = server.restoreBackup(data, getOsType(), AppFlags.getVersionCode());
                        Logger.debug("~~~ app data restored.\n%s", result);
                        callback.call(result);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        Logger.error("unable to restore app data. Error: %s", error);
                        // BACKUP_MISSED is reported as an invalid restore code and
                        // UNSUPPORTED_DEVICE has its own event. Every other code is reported as
                        // EVENT_RESTORE_DATA_FAILED before the null callback.
                        switch (error) {
                            case BACKUP_MISSED:
                                fireNotice(EVENT_INVALID_RESTORE_CODE);
                                break;
                            case UNSUPPORTED_DEVICE:
                                fireNotice(EVENT_RESTORE_UNSUPPORTED_DEVICE);
                                break;
                            default:
                                fireNotice(EVENT_RESTORE_DATA_FAILED);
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
    }

    /**
     * Fires EVENT_NETWORK_UNAVAILABLE and logs a localized message each time the Gate is closed,
     * so every blocked request yields one notice. getPurchasePrices and getTournamentWorldTop call
     * this without the registration check.
     */
    public final boolean isConnected() {
        if (!AppCore.getService(Gate.class).isOpen()) {
            Logger.error(LocaleManager.getString((short) 160));
            fireNotice(EVENT_NETWORK_UNAVAILABLE);
            return false;
        }
        return true;
    }

    /**
     * Nothing runs per update, because every request is carried out by posted tasks.
     */
    @Override
    public final void update() {
    }

    /**
     * Kept in a field so the task can repost the same instance after a failure instead of creating
     * a new one.
     */
    NetworkCallTask serverTimeTask = new NetworkCallTask() {
        @Override
        public void execute() {
            GameClock gameClock = AppCore.getService(GameClock.class);
            try {
                long serverTime = server.getServerTime();
                // The clock is frozen after the server time is set, and the notice fires only
                // afterwards. Listeners of EVENT_SERVER_TIME_PROVIDED therefore see the clock
                // already holding the server value.
                gameClock.setServerTime(serverTime);
                gameClock.freeze();
                fireNotice(EVENT_SERVER_TIME_PROVIDED, serverTime);
                Logger.info("Server time provided: %s", DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date(serverTime)));
            } catch (TException e) {
                // On a transport failure the device's own time is used as a fallback until a later
                // attempt succeeds. The task is then reposted with postDelayedLong.
                gameClock.setServerTime(System.currentTimeMillis());
                Logger.warn("Unable to get server time. %s. %s", e, "Next attempt in 10 sec");
                AppCore.postDelayedLong(serverTimeTask);
            } catch (Exception e) {
                // Any other exception reposts the task without setting a fallback time.
                AppCore.postDelayedLong(serverTimeTask);
            }
        }
    };

    @Override
    public void resume() {
        // Each resume starts a fresh server time request.
        AppCore.post(serverTimeTask);
    }

    /**
     * Returns the list of players met for this race title. Every error code is logged and delivers
     * null; only unexpected exceptions fire EVENT_SERVER_ERROR.
     */
    public final void getPlayersMetList(final Callback<List<TFriendRaceRecord>> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        List<TFriendRaceRecord> friends = server.getPlayersMetList(playerProfile.getRaceTitle());
                        Logger.debug("~~~ players met list received.\n%s", friends);
                        callback.call(friends);
                    } catch (TDragRacingBEException e) {
                        Logger.error("unable to get players met list. Error: %s", Error.from(e.getCode()));
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Unlike the face-to-face getter, the response is passed on unwrapped. On a server error the
     * callback runs before the error is logged.
     */
    public final void getRidersBattleRace(final Distance distance, final int bikeLevel, final Callback<TRidersBattleGetRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TRidersBattleGetRaceResponse raceResponse = server.getRidersBattleRace(playerProfile.getRaceTitle(), ratingType);
                        Logger.debug("~~~ riders battle race received.\n%s", raceResponse);
                        callback.call(raceResponse);
                    } catch (TDragRacingBEException e) {
                        callback.call(null);
                        Logger.error("get riders battle race failed. Error: %s", Error.from(e.getCode()));
                    } catch (Exception e) {
                        callback.call(null);
                        e.printStackTrace();
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * The server call takes friendId before the rating type. RACE_NOT_FOUND fires
     * EVENT_RACE_NOT_FOUND without the friend id; all other codes just log.
     */
    public final void getFriendsRace(final Distance distance, final int bikeLevel, final String friendId, final Callback<TFriendsGetRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TFriendsGetRaceResponse raceResponse = server.getFriendsRace(playerProfile.getRaceTitle(), friendId, ratingType);
                        Logger.debug("~~~ friends race received.\n%s", raceResponse);
                        callback.call(raceResponse);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        Logger.error("unable to get friends race. Error: %s", error);
                        switch (error) {
                            case RACE_NOT_FOUND:
                                fireNotice(EVENT_RACE_NOT_FOUND);
                                break;
                            default:
                                break;
                        }
                        callback.call(null);
                    } catch (Exception e) {
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Checks if a server request can be made: returns true when the network is unavailable or the player is not registered.
     */
    private boolean isNotReady() {
        // The || short-circuits, so when the network is down only EVENT_NETWORK_UNAVAILABLE fires
        // and the registration check is skipped.
        return !isConnected() || !checkPlayerName();
    }

    /**
     * fullRaceTimeS is forwarded as the third server argument. Errors follow the shared save flow
     * with EVENT_SEND_RACE_ERROR.
     */
    public final void saveTournamentRace(final TRaceData data, final int fullRaceTimeS, final Callback<TTournamentSaveRaceResponse> callback) {

        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TTournamentSaveRaceResponse response = server.saveTournamentRace(playerProfile.getRaceTitle(), data, fullRaceTimeS);
                        Logger.debug("~~~ tournament race sent.\n%s", response);
                        callback.call(response);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        fireNotice(EVENT_SEND_RACE_ERROR, error);
                        Logger.error("save tournament race failed. Error: %s", error);
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Has no callback. Its only effects are the profile, PlayerApi and AdManager updates from the
     * returned container, and server errors are only logged.
     */
    public final void syncResources() {
        if (isNotReady()) {
            return;
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TResourceContainer containerResponse = server.getResources(playerProfile.getRaceTitle());
                        Logger.debug("~~~ sync resources response received.\n%s", containerResponse);

                        if (containerResponse != null) {
                            playerProfile.setRaceIndex(containerResponse.getGold().getResource().getAmount());
                            playerProfile.setRaceStatus(containerResponse.getShields().getResource().getAmount());
                            playerProfile.setRaceResult(containerResponse.getTickets().getResource().getAmount());
                            if (containerResponse.isAdsDisabled() && !AppCore.getService(PlayerApi.class).hasAds()) {
                                AppCore.getService(AdManager.class).removeAds();
                            }
                            if (containerResponse.getAddCredits() != 0) {
                                AppCore.getService(PlayerApi.class).changeResource(ResourceValue.ResourceType.CREDITS, containerResponse.getAddCredits());
                            }
                        }

                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        Logger.error("get resources failed. Error: %s", error);
                    } catch (TException e) {
                        e.printStackTrace();
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Built up front and posted only when ready, like addFriend. Any error code is logged without
     * a specific notice.
     */
    public final void getFriendsList(final Callback<List<TFriendRaceRecord>> callback) {
        final NetworkCallTask getFriendListTask = new NetworkCallTask() {
            @Override
            public void execute() {
                try {
                    List<TFriendRaceRecord> friends = server.getFriendsList(playerProfile.getRaceTitle());
                    Logger.debug("~~~friends list received.\n%s", friends);
                    callback.call(friends);
                } catch (TDragRacingBEException e) {
                    final Error error = Error.from(e.getCode());
                    Logger.error("unable to get friends list. Error: %s", error);
                    callback.call(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.call(null);
                    fireNotice(EVENT_SERVER_ERROR);
                }
            }
        };
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(getFriendListTask);
        }
    }

    /**
     * scheduleTicketRestore receives the response's time to recover before the callback runs. A
     * null response throws here and is caught as a generic failure with EVENT_SERVER_ERROR.
     */
    public final void getTournamentRace(final Distance distance, final int bikeLevel, final Callback<TournamentRaceWrapper> callback) {
        final NetworkCallTask getRaceTask = new NetworkCallTask() {
            @Override
            public void execute() {
                try {
                    TRatingType ratingType = toRatingType(distance, bikeLevel);
                    TTournamentGetRaceResponse tournamentRaceResponse = server.getTournamentRace(playerProfile.getRaceTitle(), ratingType);
                    AppCore.getService(TournamentApi.class).scheduleTicketRestore(tournamentRaceResponse.getTimeToRecover());
                    Logger.debug("~~~ tournament race received.\n%s", tournamentRaceResponse);
                    callback.call(new TournamentRaceWrapper(tournamentRaceResponse));
                } catch (TDragRacingBEException e) {
                    Error error = Error.from(e.getCode());
                    Logger.error("unable to get tournament race. Error: %s", error);
                    switch (error) {
                        case RESOURCES_NOT_ENOUGH:
                            // A tournament race that lacks resources is reported as a TICKET
                            // shortage with amount 0.
                            fireNotice(PlayerApi.notEnoughResources, new ResourceValue(ResourceValue.ResourceType.TICKET, 0));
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
        };
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(getRaceTask);
        }
    }

    /**
     * The container inside the response is applied to the profile before the callback runs.
     * Callers that read resources in the callback therefore see the new amounts. A null response
     * is caught as a generic failure.
     */
    public final void saveBetAndRaceRace(final TRaceData raceData, final int time, final Callback<TBetAndRaceSaveRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TBetAndRaceSaveRaceResponse response = server.saveBetAndRace(playerProfile.getRaceTitle(), raceData, time);
                        Logger.debug("~~~ bet and race race sent.\n%s", response);
                        TResourceContainer resources = response.getResourses();
                        if (resources != null) {
                            playerProfile.setRaceIndex(resources.getGold().getResource().getAmount());
                            playerProfile.setRaceStatus(resources.getShields().getResource().getAmount());
                            playerProfile.setRaceResult(resources.getTickets().getResource().getAmount());
                            if (resources.isAdsDisabled() && !AppCore.getService(PlayerApi.class).hasAds()) {
                                AppCore.getService(AdManager.class).removeAds();
                            }
                            if (resources.getAddCredits() != 0) {
                                AppCore.getService(PlayerApi.class).changeResource(ResourceValue.ResourceType.CREDITS, resources.getAddCredits());
                            }
                        }
                        callback.call(response);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        fireNotice(EVENT_SEND_RACE_ERROR, error);
                        Logger.error("save bet and race race failed. Error: %s", error);
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Only connectivity is checked here, not registration, so the request can go out with whatever
     * race title the profile holds. updatePeriod runs only for a non-null response.
     */
    public final void getTournamentWorldTop(final Distance distance, final int bikeLevel, final Callback<TTournamentTopResponse> callback) {
        if (!isConnected()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TTournamentTopResponse receivedTop = server.getTournamentWorldTop(playerProfile.getRaceTitle(), ratingType);
                        if (receivedTop != null) {
                            AppCore.getService(TournamentApi.class).updatePeriod(ratingType, receivedTop);
                        }
                        Logger.debug("~~~ tournament world top list received.\n%s", receivedTop);
                        callback.call(receivedTop);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        Logger.error("get tournament world top list failed. Error: %s", error);
                        callback.call(null);
                    } catch (TException e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Shared save flow: time is forwarded unchanged, and a server error fires
     * EVENT_SEND_RACE_ERROR with the mapped Error before the null callback.
     */
    public final void saveBestRacesRace(final TRaceData raceData, final int time, final Callback<TSaveRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TSaveRaceResponse response = server.saveBestRace(playerProfile.getRaceTitle(), raceData, time);
                        Logger.debug("~~~ best races race sent.\n%s", response);
                        callback.call(response);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        fireNotice(EVENT_SEND_RACE_ERROR, error);
                        Logger.error("save best races race failed. Error: %s", error);
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Asks for a best race across all bikes on the given rating, without a bike id. Every error
     * code is logged and delivers null.
     */
    public final void getBestRacesOverallRace(final Distance distance, final int bikeLevel, final Callback<TBestRacesGetRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TRatingType ratingType = toRatingType(distance, bikeLevel);
                        TBestRacesGetRaceResponse raceResponse = server.getBestRace(playerProfile.getRaceTitle(), ratingType);
                        Logger.debug("~~~ best races overall race received.\n%s", raceResponse);
                        callback.call(raceResponse);
                    } catch (TDragRacingBEException e) {
                        Logger.error("unable to get best races overall race. Error: %s", Error.from(e.getCode()));
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Shared save flow: state is forwarded unchanged. Errors fire EVENT_SEND_RACE_ERROR with the
     * Error before the null callback.
     */
    public final void saveFriendsRace(final TRaceData data, final int state, final Callback<TSaveRaceResponse> callback) {
        if (isNotReady()) {
            callback.call(null);
        } else {
            AppCore.post(new NetworkCallTask() {
                @Override
                public void execute() {
                    try {
                        TSaveRaceResponse response = server.saveFriendsRace(playerProfile.getRaceTitle(), data, state);
                        Logger.debug("~~~ friends race sent.\n%s", response);
                        callback.call(response);
                    } catch (TDragRacingBEException e) {
                        Error error = Error.from(e.getCode());
                        fireNotice(EVENT_SEND_RACE_ERROR, error);
                        Logger.error("save friends race failed. Error: %s", error);
                        callback.call(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.call(null);
                        fireNotice(EVENT_SERVER_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Checks if the player is registered. Fires notice EVENT_PLAYER_IS_NOT_REGISTERED and returns false if not.
     */
    private boolean checkPlayerName() {
        // Reads playerProfile directly, so setPlayerProfile must have been called. An empty race
        // title counts as not registered.
        if (Dumper.isEmpty((CharSequence) playerProfile.getRaceTitle())) {
            fireNotice(EVENT_PLAYER_IS_NOT_REGISTERED);
            return false;
        }
        return true;
    }
}

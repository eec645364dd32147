/*
 * Starts a race load and fetches each mode's opponent race. loadRaceWithCallback stores the
 * distance, mode, options and failure hook on the shared RaceLoader, moves it to PREPARE_RACE_DATA
 * and opens the loading screen with a location background. requestRaceData either succeeds at once
 * for offline modes or asks RaceRequestService for a race, passing a per-mode callback. Each
 * callback calls applyOpponentData, which writes the opponent's name, actions, bike, time, start
 * RPM, costume colour and mods into the RaceOptions. The nested consumer classes repeat those
 * callbacks' logic behind the untyped Functions.Consumer interface.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.util.Callback;
import cm.common.util.Functions;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.Exceptions;

import com.telrilin.bikes.c.FaceToFaceRaceWrapper;
import com.telrilin.bikes.c.TournamentRaceWrapper;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.ModInfoHelper;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.screen.race.RaceLoadingScreen;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesGetRaceResponse;
import com.telrilin.drbikes.server.protocol.betAndRace.TBetAndRaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.bike.TBike;
import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.race.TRaceData;
import com.telrilin.drbikes.server.protocol.ridersBattle.TRidersBattleGetRaceResponse;
import com.telrilin.drbikes.server.protocol.user.TFriendsGetRaceResponse;

import java.util.List;

public class RaceLoaderApi {
    /**
     * loadRaceWithCallback accepts a loader only in IDLE, DONE or FAILED, and moves it to
     * PREPARE_RACE_DATA.
     */
    public enum LoaderState {
        IDLE, PREPARE_RACE_DATA, LOADING_RACE, LOADING_ASSETS, DONE, FAILED;
    }

    /**
     * Looked up once in the constructor; every server request in requestRaceData goes through it.
     */
    RaceRequestService raceService;
    RacingApi racing;
    /**
     * There is one RaceLoader per instance, created with this object as its owner; its fields hold
     * the distance, mode, options and hooks of the current load.
     */
    private RaceLoader loader;

    /**
     * Services are resolved at construction, so RaceRequestService and RacingApi must already be
     * registered with AppCore when this object is built.
     */
    public RaceLoaderApi() {
        loader = new RaceLoader(this);
        raceService = AppCore.getService(RaceRequestService.class);
        racing = AppCore.getService(RacingApi.class);
    }

    public final RaceLoader getLoader() {
        return loader;
    }

    public final void loadRace(Distance distance, GameMode gameMode, RaceOptions options) {
        // Passes no failure hook, so the loader's onFailure stays null for this load.
        loadRaceWithCallback(distance, gameMode, options, null);
    }

    public final void loadRaceWithCallback(Distance distance, GameMode gameMode, RaceOptions options, Runnable onFailure) {
        RaceLoader raceLoader = this.loader;
        // These checks run only when Java assertions are enabled; otherwise the fields below are
        // overwritten whatever the loader's current state.
        assert raceLoader.state == LoaderState.IDLE || raceLoader.state == LoaderState.DONE
                || raceLoader.state == LoaderState.FAILED : "Invalid loader state";
        // The previous load must have cleared distance, mode, options and onFailure back to null.
        assert raceLoader.distance == null && raceLoader.gameMode == null && raceLoader.options == null
                && raceLoader.onFailure == null : "Loader wasn't reset correctly";
        raceLoader.distance = distance;
        raceLoader.gameMode = gameMode;
        raceLoader.options = options;
        // This entry point takes no success hook, so any earlier onSuccess is cleared.
        raceLoader.onSuccess = null;
        raceLoader.onFailure = onFailure;
        raceLoader.state = LoaderState.PREPARE_RACE_DATA;
        CareerLocationStage.MapLocation mapLocation = null;
        // Chooses the loading-screen background. Career uses the player's current location,
        // tournament derives a location from the bike's upgrade level, and every other mode picks
        // a random location.
        switch (gameMode) {
            case CAREER: {
                mapLocation = AppCore.getService(CareerApi.class).loadCurrentLocation();
                break;
            }
            case TOURNAMENT: {
                Bike bikeInstance = (Bike) options.getOrDefault(RacingApi.RaceOptionsKeys.PLAYER_BIKE, null);
                // The upgrade level is 1-based while the location index is 0-based, so level 3
                // gives MapLocation.get(2).
                mapLocation = CareerLocationStage.MapLocation.get(UpgradeHelper.getInstance().getUpgradeLevel(bikeInstance)
                        - 1);
                break;
            }
            default: {
                mapLocation = cm.common.util.array.ArrayUtils.randomEnumConstant(CareerLocationStage.MapLocation.class);
                break;
            }
        }
        cm.common.gdx.api.screen.ScreenApi screenApi = AppCore.getService(ScreenApi.class);
        // The chosen location is handed to the loading screen under the "LOCATION_BG" key.
        screenApi.showScreen(RaceLoadingScreen.class, "LOCATION_BG", mapLocation);
    }

    private Callback<TBestRacesGetRaceResponse> createBestRacesCallback(RaceOptions options, Runnable onSuccess,
            Runnable onFailure) {
        // Both best-races request variants get their callback from here.
        return new BestRacesRaceCallback(this, options, onSuccess, onFailure);
    }

    // Requests the opponent's race for the given mode, then runs onSuccess or onFailure.
    void requestRaceData(Distance distance, GameMode gameMode, RaceOptions options, Runnable onSuccess,
            Runnable onFailure) {
        assert options != null : "RaceOptions must be set";
        switch (gameMode) {
            // These modes need no server race, so onSuccess runs at once on the calling thread and
            // nothing is added to the options here.
            case CAREER:
            case QUICK_RACE:
            case TUTORIAL_RACE:
            case TEST_DRIVE:
                onSuccess.run();
                break;
            case TOURNAMENT: {
                // Tournament, face-to-face, best-races and friends read the player's bike from the
                // options; the null check is only an assertion, so it applies only when assertions
                // are enabled.
                Bike playerBike = (Bike) options.getOrDefault(RacingApi.RaceOptionsKeys.PLAYER_BIKE, null);
                assert playerBike != null : "TOURNAMENT: player's bike can't be null";
                // The server is asked for a race at this distance and the bike's upgrade level;
                // the callback decides between success and failure.
                raceService.getTournamentRace(distance, UpgradeHelper.getInstance().getUpgradeLevel(playerBike),
                        new TournamentRaceCallback(this, options, onSuccess, onFailure));
                break;
            }
            case FACE_TO_FACE: {
                Bike playerBike = (Bike) options.getOrDefault(RacingApi.RaceOptionsKeys.PLAYER_BIKE, null);
                assert playerBike != null : "FACE_TO_FACE: player's bike can't be null";
                raceService.getFaceToFaceRace(distance, UpgradeHelper.getInstance().getUpgradeLevel(playerBike),
                        new FaceToFaceRaceCallback(this, options, onSuccess, onFailure));
                break;
            }
            case RIDERS_BATTLE: {
                // Riders battle and bet-and-race ignore PLAYER_BIKE in the options and use
                // PlayerApi's selected bike instead.
                Bike playerBike = AppCore.getService(PlayerApi.class).getSelectedBike();
                raceService.getRidersBattleRace(distance, UpgradeHelper.getInstance().getUpgradeLevel(playerBike),
                        new RidersBattleRaceCallback(this, options, onSuccess, onFailure));
                break;
            }
            case BET_AND_RACE: {
                Bike playerBike = AppCore.getService(PlayerApi.class).getSelectedBike();
                // The current bet from BetAndRaceApi is sent along with the request.
                BetAndRaceApi.Bet bet = AppCore.getService(BetAndRaceApi.class).getBet();
                raceService.getBetAndRaceRace(distance, UpgradeHelper.getInstance().getUpgradeLevel(playerBike), bet,
                        new BetAndRaceCallback(this, options, onSuccess, onFailure));
                break;
            }
            case BEST_RACES: {
                Bike playerBike = (Bike) options.getOrDefault(RacingApi.RaceOptionsKeys.PLAYER_BIKE, null);
                // A missing BEST_RACES_LEVEL reads as 0, which selects the per-bike request below.
                // For example, level 2 asks for the overall best race at level 2, while level 0
                // asks for the best race against the opponent bike's id at the player's upgrade
                // level.
                int bestRacesLevel = options.getInt(RacingApi.RaceOptionsKeys.BEST_RACES_LEVEL, 0);
                if (bestRacesLevel > 0) {
                    raceService.getBestRacesOverallRace(distance, bestRacesLevel,
                            createBestRacesCallback(options, onSuccess, onFailure));
                    break;
                }
                // This path needs OPPONENT_BIKE in the options, because its bikeInfo.id is
                // dereferenced directly and a missing entry throws NullPointerException.
                Bike opponentBike = (Bike) options.getOrDefault(RacingApi.RaceOptionsKeys.OPPONENT_BIKE, null);
                raceService.getBestRacesForBike(distance, UpgradeHelper.getInstance().getUpgradeLevel(playerBike),
                        opponentBike.bikeInfo.id, createBestRacesCallback(options, onSuccess, onFailure));
                break;
            }
            case FRIENDS: {
                Bike playerBike = (Bike) options.getOrDefault(RacingApi.RaceOptionsKeys.PLAYER_BIKE, null);
                assert playerBike != null : "FRIENDS: player's bike can't be null";
                // The Integer is unboxed into an int, so a missing OPPONENT_BIKE_LEVEL throws
                // NullPointerException here whether or not assertions are enabled. The request
                // sends the opponent's bike level, not the player's upgrade level.
                int opponentBikeLevel = (Integer) options.getOrDefault(RacingApi.RaceOptionsKeys.OPPONENT_BIKE_LEVEL, null);
                String opponentId = (String) options.getOrDefault(RacingApi.RaceOptionsKeys.OPPONENT_ID, null);
                assert opponentId != null : " FRIENDS: player's id can't be null";
                raceService.getFriendsRace(distance, opponentBikeLevel, opponentId,
                        new FriendsRaceCallback(this, options, onSuccess, onFailure));
                break;
            }
            default:
                // A mode with no case reaches Exceptions.unsupported(), and neither onSuccess nor
                // onFailure is run.
                Exceptions.unsupported();
                break;
        }
    }

    // Copies the opponent's race from a server response into the race options.
    static void applyOpponentData(RaceOptions options, TGetRaceResponseData responseData) {
        // Every key is put unconditionally, so entries left in the same options by a previous race
        // are replaced.
        TRaceData race = responseData.getRace();
        // The opponent's display name comes from getName2 of the response's opponent.
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_NAME, (Object) responseData.getOpponent().getName2());
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_ACTIONS, race.getActions());
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE, createOpponentBike(race));
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_TIME, Integer.valueOf(responseData.getOpponentTime()));
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_START_RPM, Integer.valueOf(race.getStartRPM()));
        // A colour of 0 in the response is stored as -1, so 0 becomes -1 and 5 stays 5.
        int costumeColor = responseData.getRace().getBikerColour();
        if (costumeColor == 0) {
            costumeColor = -1;
        }

        options.put(RacingApi.RaceOptionsKeys.OPPONENT_COSTUME_COLOR, Integer.valueOf(costumeColor));
        RacingApi.RaceOptionsKeys modsKey = RacingApi.RaceOptionsKeys.OPPONENT_MODS;
        ModInfoHelper.getInstance();
        // The response bike's raw mods are converted to ModInfo objects before they are stored.
        options.put(modsKey, ModInfoHelper.getModInfo(race.getBike().getMods()));
    }

    /**
     * Builds a new Bike from BikeApi's info for the response's bike id. A colour of 0 leaves the
     * colour the Bike constructor set; any other value is applied with setColor. Each call returns
     * a separate Bike object.
     */
    static Bike createOpponentBike(TRaceData race) {
        TBike opponentBike = race.getBike();
        BikeApi bikeApi = AppCore.getService(BikeApi.class);
        Bike bikeInstance = new Bike(bikeApi.findInfo(opponentBike.getBikeId()));
        int bikeTier = opponentBike.getColor();
        if (bikeTier != 0) {
            bikeInstance.setColor(bikeTier);
        }
        return bikeInstance;
    }

    /**
     * Untyped counterpart of FriendsRaceCallback. call casts its argument, so a value of another
     * type throws ClassCastException, while null passes the cast and reaches onFailure.
     */
    static final class FriendsRaceConsumer implements Functions.Consumer {
        final RaceLoaderApi raceLoaderApi;
        final RaceOptions options;
        final Runnable onSuccess;
        final Runnable onFailure;

        FriendsRaceConsumer(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                        Runnable onFailure) {
            this.raceLoaderApi = raceLoaderApi;
            this.options = raceOptions;
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }

        @Override
        public final void call(Object value) {
            TFriendsGetRaceResponse response = (TFriendsGetRaceResponse) value;
            if (response != null) {
                RaceLoaderApi.applyOpponentData(this.options, response.getRaceResponse());
                this.onSuccess.run();
                return;
            }
            this.onFailure.run();
        }
    }

    /**
     * Untyped counterpart of BetAndRaceCallback; the resource sync likewise runs after the options
     * are filled and before onSuccess.
     */
    static final class BetAndRaceConsumer implements Functions.Consumer {
        final RaceLoaderApi raceLoaderApi;
        final RaceOptions options;
        final Runnable onSuccess;
        final Runnable onFailure;

        BetAndRaceConsumer(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                        Runnable onFailure) {
            this.raceLoaderApi = raceLoaderApi;
            this.options = raceOptions;
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }

        @Override
        public final void call(Object value) {
            TBetAndRaceGetRaceResponse response = (TBetAndRaceGetRaceResponse) value;
            if (response != null) {
                RaceLoaderApi.applyOpponentData(this.options, response.getResponseData());
                AppCore.getService(RaceRequestService.class).syncResources();
                this.onSuccess.run();
                return;
            }
            this.onFailure.run();
        }
    }

    /**
     * Untyped counterpart of TournamentRaceCallback; a null wrapper runs onFailure.
     */
    static final class TournamentRaceConsumer implements Functions.Consumer {
        final RaceLoaderApi raceLoaderApi;
        final RaceOptions options;
        final Runnable onSuccess;
        final Runnable onFailure;

        TournamentRaceConsumer(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                        Runnable onFailure) {
            this.raceLoaderApi = raceLoaderApi;
            this.options = raceOptions;
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }

        @Override
        public final void call(Object value) {
            TournamentRaceWrapper holder = (TournamentRaceWrapper) value;
            if (holder != null) {
                RaceLoaderApi.applyOpponentData(this.options, holder.getRaceData());
                this.onSuccess.run();
                return;
            }
            this.onFailure.run();
        }
    }

    /**
     * Untyped counterpart of FaceToFaceRaceCallback, including the rating update that applies only
     * when the options hold a player bike.
     */
    static final class FaceToFaceRaceConsumer implements Functions.Consumer {
        final RaceLoaderApi raceLoaderApi;
        final RaceOptions options;
        final Runnable onSuccess;
        final Runnable onFailure;

        FaceToFaceRaceConsumer(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                        Runnable onFailure) {
            this.raceLoaderApi = raceLoaderApi;
            this.options = raceOptions;
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }

        @Override
        public final void call(Object value) {
            FaceToFaceRaceWrapper holder = (FaceToFaceRaceWrapper) value;
            if (holder != null) {
                RaceLoaderApi.applyOpponentData(this.options, holder.getRaceData());

                Bike playerBike = (Bike) this.options.getOrDefault(RacingApi.RaceOptionsKeys.PLAYER_BIKE, null);
                if (playerBike != null) {
                    int level = UpgradeHelper.getInstance().getUpgradeLevel(playerBike);
                    Distance distance = Distance.findByTDistance(holder.getRaceData().getRace().getDistance());
                    int newPoints = holder.getRaceCount();
                    // The level becomes the stored Elo rating minus the response's race count,
                    // read before setEloRating replaces it. For example, 1000 and 40 give level
                    // 960, and the Elo entry becomes 40.
                    AppCore.getService(PlayerApi.class).setLevel(AppCore.getService(PlayerApi.class)
                            .getEloRating(distance, level) - newPoints);
                    AppCore.getService(PlayerApi.class).setEloRating(distance, level, newPoints);
                }
                this.onSuccess.run();
                return;
            }
            this.onFailure.run();
        }
    }

    /**
     * Untyped counterpart of RidersBattleRaceCallback; it overwrites the player's bike and mods
     * with those from the response.
     */
    static final class RidersBattleRaceConsumer implements Functions.Consumer {
        final RaceLoaderApi raceLoaderApi;
        final RaceOptions options;
        final Runnable onSuccess;
        final Runnable onFailure;

        RidersBattleRaceConsumer(RaceLoaderApi raceLoaderApi, RaceOptions raceOptions, Runnable onSuccess,
                        Runnable onFailure) {
            this.raceLoaderApi = raceLoaderApi;
            this.options = raceOptions;
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }

        @Override
        public final void call(Object value) {
            TRidersBattleGetRaceResponse response = (TRidersBattleGetRaceResponse) value;
            if (response != null) {
                RaceLoaderApi.applyOpponentData(this.options, response.getResponseData());
                // Here getModInfo is reached through the helper instance, while applyOpponentData
                // calls it on the class.
                List<ModInfo> modInfos = ModInfoHelper.getInstance().getModInfo(response.getResponseData()
                        .getRace().getBike().getMods());
                // A second createOpponentBike call, so the player's bike and OPPONENT_BIKE are
                // distinct objects built from the same response data.
                Bike secondPlayerBike = RaceLoaderApi.createOpponentBike(response.getResponseData().getRace());
                // The loaded bike takes the costume colour of the player's current bike, not one from the
                // response.
                secondPlayerBike.setCostumeColor(AppCore.getService(PlayerApi.class).getSelectedBike().getCostumeColor());
                this.options.put(RacingApi.RaceOptionsKeys.PLAYER_MODS, modInfos);
                this.options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, secondPlayerBike);
                this.onSuccess.run();
                return;
            }
            this.onFailure.run();
        }
    }
}

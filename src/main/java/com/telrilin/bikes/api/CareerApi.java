/*
 * Loads career progress and keeps it in step with the player's wins. On each update it registers
 * the save storage, then runs a callback: right away when offline, or through a posted
 * CareerBinTask given the saved version. The callback may overwrite the local career.bin with a
 * newer downloaded file, reads one CareerLocationStage per MapLocation from it, restores each
 * stage's state from the save storage, and finally sets loaded. A stage's state is held both in
 * the in-memory CareerStage objects and in the save storage under its stage number, and
 * setStageState writes both. startRace records currentStage, which onStageWon then depends on.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.serial.NamedSerializer;
import cm.common.serial.StringKeyStorable;
import cm.common.util.Callback;
import lorvario.util.io.IOHelper;
import com.badlogic.gdx.Gdx;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.logic.RaceTimeCalculator;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.career.CareerLocationStage;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocationState;
import com.telrilin.bikes.model.career.CareerStage;
import com.telrilin.bikes.model.career.CareerStage.CareerStageState;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.bikes.e.SafeFile;
import com.telrilin.bikes.e.Serializers;
import com.telrilin.drbikes.server.protocol.sync.TBinFileResponse;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class CareerApi extends DebugApp implements Updatable {
    public static final String NOTICE_PREFIX = getNoticePrefix(CareerApi.class);

    public static final String CAREER_STAGE_STATE_CHANGED_NOTICE = NOTICE_PREFIX + "CAREER_STAGE_STATE_CHANGED";
    public static final String CAREER_STAGES_CHANGED_NOTICE = NOTICE_PREFIX + "CAREER_STAGES_CHANGED";
    public static final String CAREER_STAGE_DONE_NOTICE = NOTICE_PREFIX + "CAREER_STAGE_DONE";
    public static final String CAREER_STAGE_WON_NOTICE = NOTICE_PREFIX + "CAREER_STAGE_WON";

    /**
     * Fetched from the service registry when the object is built, so the StorageManager service
     * must be registered before CareerApi is constructed.
     */
    final StorageManager loader = AppCore.getService(StorageManager.class);
    /**
     * Save storage holding stage states keyed by stage number, the career file version under
     * "ver", and "current_location"; it stays null until update has run.
     */
    public StringKeyStorable storage;

    /**
     * Indexed by MapLocation ordinal, so it has room for at most 10 locations; it is filled by the
     * update callback.
     */
    CareerLocationStage[] locationStages = new CareerLocationStage[10];
    StringKeyStorable careerStore;
    /**
     * Set only at the end of the update callback; countStages reports 0 until then.
     */
    boolean loaded;

    /** User actually play this career startedCareerStage */
    private CareerStage currentStage;

    public CareerApi() {
    }

    @Override
    public final void update() {
        // A new save storage is registered on every update call and replaces the previous
        // reference.
        storage = loader.register(new StringKeyStorable("f15.save", "SAVE_FILE_KEY_PLACEHOLDER"));
        final RaceRequestService serverApi = AppCore.getService(RaceRequestService.class);
        // The saved version goes to CareerBinTask and is replaced only when a new file arrives.
        final String oldVersion = storage.getString("ver", "k_3__HTH0LdRJu1asMA7V7BBVrmcWDjC");
        Callback<TBinFileResponse> callback = new Callback<TBinFileResponse>() {
            @Override
            public void call(final TBinFileResponse fileResponse) {
                // A null response is the offline path and skips the download, as does a response
                // without a newer file.
                if (fileResponse != null && fileResponse.isNewUpdateAvailable()) {
                    String newVersion = fileResponse.getVersion();
                    Logger.info("new career info file available. ver.: %s", newVersion);
                    // The new version is saved before the file is written, so the next
                    // CareerBinTask reports this version.
                    storage.put("ver", newVersion);

                    byte[] binFile = fileResponse.getBinFile();

                    final ByteArrayInputStream in = new ByteArrayInputStream(binFile);
                    com.badlogic.gdx.files.FileHandle localFile = Gdx.files.local("career.bin");
                    // Any old file is deleted first, and the write is done with append set to
                    // false, so the local file holds only the new bytes.
                    if (localFile.exists()) localFile.delete();
                    localFile.write(in, false);

                    IOHelper.safeClose(in);

                    Logger.info("career info file updated");
                    IOHelper.safeClose(in);
                }

                // Reads career.bin, either the file just written or the existing one, with the
                // listed serializers; createSerializer wraps each named entry in a SafeFile.
                careerStore = loader.register(
                        new StringKeyStorable("career.bin", "CAREER_FILE_KEY_PLACEHOLDER",
                                Serializers.upgradeSerializer, Serializers.locationStageSerializer,
                                Serializers.careerStageSerializer, Serializers.resourceValueSerializer,
                                Serializers.tuningSerializer,
                                Serializers.upgradeModifierSerializer) {
                            @Override
                            protected NamedSerializer createSerializer(String name, String salt) {
                                return new SafeFile(name, salt) {
                                };
                            }
                        });
                for (MapLocation level : MapLocation.values()) {
                    locationStages[level.ordinal()] = careerStore
                            .getValue(level.name, CareerLocationStage.class);
                    // Checked only when assertions are enabled; otherwise a missing location entry
                    // fails with a NullPointerException in the loop below.
                    assert locationStages[level.ordinal()] != null;
                    for (CareerStage st : locationStages[level.ordinal()].stages) {
                        st.state = getStageState(st);
                        // nextStages entries also get their saved state, so a stage reached
                        // through a predecessor reports the same state as the entry in stages.
                        for (CareerStage nextStage : st.nextStages) {
                            if (nextStage != null) {
                                nextStage.state = getStageState(nextStage);
                            }
                        }
                    }
                }
                if (loader.isReady()) {
                    // Goes through setStageState, so the first NEW_YORK stage is stored as
                    // UNLOCKED and a state-changed notice is fired on each load while the loader
                    // is ready.
                    unlockLocation(MapLocation.NEW_YORK);
                }
                loaded = true;
            }
        };
        // without a server connection the bundled career info is loaded right away
        if (!serverApi.isConnected()) {
            callback.call(null);
        } else {
            AppCore.post(new CareerBinTask(serverApi, oldVersion, callback));
        }
    }

    /**
     * The key is the stage number in decimal, for example stage 12 is read from "12"; a stage with
     * no saved entry counts as LOCKED.
     */
    private CareerStageState getStageState(CareerStage st) {
        String key = String.valueOf(st.stageNumber);
        return storage.getOrDefault(key, CareerStageState.LOCKED);
    }

    private void setStageState(CareerStage st, CareerStageState state) {
        // Only the location that owns the stage number is searched; each matching entry in stages
        // and in any nextStages is updated.
        CareerLocationStage loc = getLocationStage(MapLocation.getByStageId(st.stageNumber));
        for (CareerStage locSt : loc.stages) {
            if (locSt.stageNumber == st.stageNumber) {
                locSt.state = state;
            }
            for (CareerStage nextSt : locSt.nextStages) {
                if (nextSt != null && nextSt.stageNumber == st.stageNumber) {
                    nextSt.state = state;
                }
            }
        }
        // The in-memory copies are updated first, then the state is persisted, and listeners
        // receive the stage and its new state.
        storage.put(String.valueOf(st.stageNumber), state);
        Logger.debug("Career stage state changed: %s -> %s", st, state);
        fireNotice(CAREER_STAGE_STATE_CHANGED_NOTICE, st, state);
    }

    final void unlockLocation(MapLocation level) {
        CareerLocationStage loc = getLocationStage(level);
        // Unlocking a location means unlocking its first stage only.
        setStageState(loc.stages[0], CareerStageState.UNLOCKED);
        Logger.debug("career location unlocked: " + level);
    }

    public final int countStages(MapLocation level, CareerStageState state) {
        int count = 0;
        if (!loaded) return count;
        CareerLocationStage loc = locationStages[level.ordinal()];
        for (CareerStage stage : loc.stages) {
            // A null state counts every stage of the location.
            if (state == null || state == stage.state) {
                count++;
            }
        }
        return count;
    }

    public final int countStagesWithState(CareerStageState state) {
        int count = 0;
        for (MapLocation level : MapLocation.values()) {
            // Sums the per-location counts, so the result is 0 before loading finishes.
            count += countStages(level, state);
        }
        return count;
    }

    public final CareerLocationStage getLocationStage(MapLocation location) {
        return locationStages[location.ordinal()];
    }

    public final void startRace(final MapLocation location, final CareerStage stage) {
        // Remembered so that onStageWon knows which stage the finished race belonged to.
        currentStage = stage;
        RaceOptions options = new RaceOptions();

        Bike selectedBike = AppCore.getService(PlayerApi.class).getSelectedBike();
        options.put(RacingApi.RaceOptionsKeys.PLAYER_BIKE, selectedBike);
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_BIKE, stage.model);

        List<ModInfo> opponentMods = new ArrayList<>();
        // Fills opponentMods with the opponent bike's upgrade mods; the same list feeds the AI
        // time calculation and is passed on as the opponent's mods.
        UpgradeHelper.getInstance().getUpgradeMods(stage.model, opponentMods);
        int opponentTime = RaceTimeCalculator.getAIRaceTime(
                stage.model.bikeInfo, stage.distance.value, opponentMods);
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_TIME, opponentTime);
        // The costume colour is picked at random for each race.
        int costId = ColorUtils.randomColor();
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_COSTUME_COLOR, costId);
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_MODS, opponentMods);
        options.put(RacingApi.RaceOptionsKeys.OPPONENT_NAME, stage.isBossStage() ? location.bossName : "Opponent");

        RaceLoaderApi raceLoaderApi = AppCore.getService(RaceLoaderApi.class);
        raceLoaderApi.loadRace(stage.distance, GameMode.CAREER, options);
    }

    public final MapLocationState getLocationState(MapLocation level) {
        CareerLocationStage loc = getLocationStage(level);
        // Reads the saved states rather than the in-memory fields; the DONE check on the last
        // stage comes first, so a finished location is never reported as just UNLOCKED.
        if (getStageState(loc.stages[loc.stages.length - 1]) == CareerStageState.DONE) {
            return MapLocationState.DONE;
        } else if (getStageState(loc.stages[0]) != CareerStageState.LOCKED) {
            return MapLocationState.UNLOCKED;
        } else {
            return MapLocationState.LOCKED;
        }
    }

    /**
     * currentStage must have been set by startRace; with null, getStageState throws a
     * NullPointerException.
     */
    public final void onStageWon() {
        Logger.debug("career startedCareerStage won: %s", currentStage);
        // Winning a stage that is already DONE unlocks nothing and fires only the won notice.
        if (getStageState(currentStage) != CareerStageState.DONE) {
            setStageState(currentStage, CareerStageState.DONE);
            for (CareerStage nextStage : currentStage.nextStages) {
                if (nextStage != null) {
                    setStageState(nextStage, CareerStageState.UNLOCKED);
                }
            }
            final CareerStage stage = currentStage;
            if (!stage.isBossStage()) {
                MapLocation level = MapLocation.getByStageId(stage.stageNumber);
                CareerLocationStage loc = getLocationStage(level);
                // open boss stage
                for (final CareerStage levelStage : loc.stages) {
                    // Boss stages are found by adding 10 to the won stage's number: winning stage
                    // 3 unlocks stage 13 if that stage is in the same location and still LOCKED.
                    if (levelStage.stageNumber == stage.stageNumber + 10) {
                        if (levelStage.state == CareerStageState.LOCKED) {
                            setStageState(levelStage, CareerStageState.UNLOCKED);
                        }
                        break;
                    }
                }
            }
            if (currentStage.isBossStage()) {
                MapLocation level = MapLocation.getByStageId(currentStage.stageNumber);
                // Winning the boss of the last location unlocks nothing; otherwise the location at
                // index level.getLevel() in values() is unlocked.
                if (level != MapLocation.values()[MapLocation.values().length - 1]) {
                    level = MapLocation.values()[level.getLevel()];
                    unlockLocation(level);
                }
            }
            // The done notice fires only on the first win of a stage, while the won notice below
            // fires on every win.
            fireNotice(CAREER_STAGE_DONE_NOTICE, currentStage);
        }
        fireNotice(CAREER_STAGE_WON_NOTICE, currentStage);
    }

    public final CareerStage getCurrentStage() {
        return currentStage;
    }

    public final void saveCurrentLocation() {
        // Persists the ordinal of the location computed now, not the one currently shown.
        storage.put("current_location", findCurrentLocation().ordinal());
    }

    public final MapLocation findCurrentLocation() {
        MapLocation level = MapLocation.NEW_YORK;
        // Walks the locations in enum order and returns the one before the first LOCKED location;
        // if the first is locked it returns NEW_YORK, and if none is locked, JOHANNESBURG.
        // Example: first two unlocked and third locked gives the second.
        for (MapLocation mapLocation : MapLocation.values()) {
            if (getLocationState(mapLocation) == MapLocationState.LOCKED) {
                return level;
            }
            level = mapLocation;
        }
        return MapLocation.JOHANNESBURG;
    }

    public final MapLocation loadCurrentLocation() {
        // Falls back to ordinal 0 when nothing has been saved.
        return MapLocation.get(storage.getInt("current_location", 0));
    }
}

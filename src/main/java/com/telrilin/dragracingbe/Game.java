/*
 * Acts as the libGDX application entry point. It forwards lifecycle and render calls to
 * ScreenManager and keeps the player's progress in one save file. On the first create it exits if
 * a launch is already flagged; otherwise it restores PlayerInfo and GameStatistics with loadData,
 * loads settings, starts network setup on a background thread and opens the first screen. dispose
 * saves through saveData. The save is a version int followed by fields in a fixed order: they are
 * serialized into a buffer, encoded with JavaSettingsCrypt and written as one byte array through
 * the platform handler, so loadData must read every field in exactly the order saveData writes it.
 */
package com.telrilin.dragracingbe;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.engine.SoundManager;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.BikeGarage;
import com.telrilin.dragracingbe.model.BikeKey;
import com.telrilin.dragracingbe.model.BikeResult;
import com.telrilin.dragracingbe.model.BikeSave;
import com.telrilin.dragracingbe.model.BikeStatistics;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.GameStatistics;
import com.telrilin.dragracingbe.model.JavaSettingsCrypt;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.model.TournamentStage;
import com.telrilin.dragracingbe.model.TournamentStartInfo;
import com.telrilin.dragracingbe.model.Trophy;
import com.telrilin.dragracingbe.network.BikeNetwork;
import com.telrilin.dragracingbe.settings.Settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Game implements ApplicationListener {
    /**
     * Set by the constructor and used statically by create, loadData, saveData and TuningManager,
     * so a Game must be constructed before any of them run.
     */
    public static IActivityRequestHandler androidHandler = null;

    private static final int versionNumber = 1;

    public float accum = 1000f;
    public boolean isFirst = true;


    /**
     * Becomes true only when loadData finds no save file and builds a new player.
     */
    public static boolean isFirstEntry = false;

    public Game(IActivityRequestHandler handler) {
        Game.androidHandler = handler;
    }

    @Override
    public void create() {
        GameState state = GameState.get();
        // GameState flags an already launched game; a second create exits the app instead of
        // loading data again and starting another background thread.
        if (state.isGameLaunched()) {
            Gdx.app.exit();
        } else {
            state.setGameLaunched(true);
            // Player data is restored before settings load and before the first screen is set at
            // the end of this branch.
            loadData();
            Settings.loadSettings();

            // disposing engine
            Engine.dispose();

            // registration, server commands and world records in the background
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BikeNetwork.checkRegistration();
                    BikeNetwork.checkCommandsFromServer();
                    BikeNetwork.initWorldRecords();
                }
            }).start();
            ScreenManager.get().setScreen(49);
            // Billing starts on the calling thread while the network thread may still be running.
            Game.androidHandler.start_billing();
        }
    }

    /**
     * Set only after a version 1 save has been read to the end without an exception; it stays
     * false for a new player, an unknown version or a failed read.
     */
    public static boolean playerInfoLoaded = false;

    /**
     * Fills the PlayerInfo and GameStatistics singletons either with a new player or from the save
     * file gsd2.svf, read through the platform handler.
     */
    public static void loadData() {
        PlayerInfo pi = PlayerInfo.get();
        GameStatistics gst = GameStatistics.get();
        ObjectInputStream saveStream = Game.androidHandler.loadData("gsd2.svf");
        // A null stream means no save exists, so the player starts with 1000 money, no experience
        // and one random starter bike.
        if (saveStream == null) {
            pi.setName("Player");
            pi.setMoney(1000);
            pi.setExperience(0);
            int[] firstBikesIds = new int[]{5, 15, 16};
            int selectedIndex;
            // MathUtils.random(0, 1000) includes both ends, giving 1001 values: 0..49 (50 values,
            // about 5%) picks bike 5, 50..524 (475 values, about 47.5%) picks bike 15, and
            // 525..1000 (476 values, about 47.6%) picks bike 16.
            int randomVal = MathUtils.random(0, 1000);
            if (randomVal < 50) {
                selectedIndex = 0;
            } else if (randomVal < 525) {
                selectedIndex = 1;
            } else {
                selectedIndex = 2;
            }
            // Reports the chosen starter bike id through the handler's onEvent.
            Game.androidHandler.onEvent("First bike " + firstBikesIds[selectedIndex]);
            pi.addBike(BikeGarage.get().getBike(firstBikesIds[selectedIndex]));
            // Red is fixed at 0 and alpha at 1, so the starter bike gets a random mix of green and
            // blue.
            Color clr = new Color(0f, MathUtils.random(0f, 1f), MathUtils.random(0f, 1f), 1);
            pi.getActiveBike().setBodyColor(clr);
            pi.setBodyColor(Color.WHITE);

            isFirstEntry = true;
        } else {
            try {
                ObjectInputStream ois = saveStream;
                // The file holds one serialized byte array, the encoded payload that saveData
                // writes.
                byte[] data = (byte[]) ois.readObject();
                ois.read(data);
                ois.close();
                // Decoding must use the same key string that saveData passes to encode.
                data = JavaSettingsCrypt.decode("Drag Racing Bikes", data);

                // A second stream reads the decoded bytes field by field, in the order saveData
                // wrote them.
                ois = new ObjectInputStream(new ByteArrayInputStream(data));

                int version = ois.readInt();
                // Any version other than 1 skips every field, leaving PlayerInfo and
                // GameStatistics as they were and playerInfoLoaded false.
                if (version == 1) {
                    pi.setName((String) ois.readObject());
                    pi.setMoney(ois.readInt());
                    pi.setExperience(ois.readInt());
                    pi.setNitroAmount(ois.readInt());
                    pi.setEloRatings((int[]) ois.readObject());
                    pi.setBestPlayerResult12(BikeResult.readBikeResult(ois));
                    pi.setBestPlayerResult14(BikeResult.readBikeResult(ois));
                    pi.setBestPlayerResult18(BikeResult.readBikeResult(ois));
                    pi.setBestPlayerSpeedResult(BikeResult.readBikeResult(ois));

                    // Each map is stored as a count followed by that many key/value pairs. A count
                    // of 0 yields an empty map.
                    int mapSize = ois.readInt();
                    Map<Integer, TournamentStage> tournamentCurentStages = new HashMap<Integer, TournamentStage>();
                    for (int i = 0; i < mapSize; i++) {
                        Integer key = ois.readInt();
                        TournamentStage value = TournamentStage.readTournamentStage(ois);
                        tournamentCurentStages.put(key, value);
                    }

                    mapSize = ois.readInt();
                    Map<BikeKey, BikeStatistics> commonBikeStatistics = new HashMap<BikeKey, BikeStatistics>();
                    for (int i = 0; i < mapSize; i++) {
                        BikeKey key = BikeKey.readBikeKey(ois);
                        BikeStatistics value = BikeStatistics.readBikeStatistics(ois);
                        commonBikeStatistics.put(key, value);
                    }
                    // Both maps replace the player's current ones only after both have been read
                    // completely.
                    pi.setTournamentCurentStages(tournamentCurentStages);
                    pi.setCommonBikeStatistics(commonBikeStatistics);

                    float[] colorParts = ((float[]) ois.readObject());
                    // Colour components come back in r, g, b, a order, matching the float[4] that
                    // saveData writes.
                    pi.setBodyColor(new Color(colorParts[0], colorParts[1], colorParts[2], colorParts[3]));

                    int[] completedTrophiesIds = (int[]) ois.readObject();

                    // binarySearch expects the saved id array to be sorted in ascending order. A
                    // trophy whose id is found is marked complete; the others keep their current
                    // state.
                    for (Trophy nextTrophy : Trophy.values()) {
                        if (Arrays.binarySearch(completedTrophiesIds, nextTrophy.getId()) >= 0) {
                            nextTrophy.setComplete(true);
                        }
                    }

                    // All bike records are read while the stream is open. They are applied to
                    // garage bikes only after the stream has been closed.
                    BikeSave[] bs = new BikeSave[ois.readInt()];
                    for (int i = 0; i < bs.length; i++) {
                        bs[i] = BikeSave.readBikeSave(ois);
                    }

                    gst.setTotalRaces(ois.readInt());
                    gst.setTotalVictories(ois.readInt());
                    gst.setOnlineRaces(ois.readInt());
                    gst.setOnlineVictories(ois.readInt());
                    gst.setFaceToFaceRaces(ois.readInt());
                    gst.setFaceToFaceVictories(ois.readInt());

                    // The two streak counters come after the six race and victory counters, the
                    // same order saveData uses.
                    gst.setCurrentVictoriesInARow(ois.readInt());
                    gst.setMaxVictoriesInARow(ois.readInt());

                    gst.setTournament12BestTime((float[]) ois.readObject());
                    gst.setTournament12LastTime((float[]) ois.readObject());
                    gst.setTournament14BestTime((float[]) ois.readObject());
                    gst.setTournament14LastTime((float[]) ois.readObject());
                    gst.setTournament18BestTime((float[]) ois.readObject());
                    gst.setTournament18LastTime((float[]) ois.readObject());
                    gst.setTournamentGoldMedals((int[]) ois.readObject());
                    gst.setTournamentSilverMedals((int[]) ois.readObject());
                    gst.setTournamentBronzeMedals((int[]) ois.readObject());
                    gst.setTournamentParticipations((int[]) ois.readObject());
                    gst.setTournamentSemifinals((int[]) ois.readObject());
                    gst.setTournamentVictories((int[]) ois.readObject());
                    gst.setTournamentStartInfo(TournamentStartInfo.readTournamentStartInfo(ois));

                    ois.close();

                    // Each saved record updates the garage bike with the same id, and that bike is
                    // then added to the player's bikes.
                    for (BikeSave bikeSave : bs) {
                        Bike bike = BikeGarage.get().getBike(bikeSave.getBikeId());
                        bike.getUpgrades().setUpgradesBought(bikeSave.getUpgrades());
                        bike.getUpgrades().setUpgradesActive(bikeSave.getUpgradesActive());
                        bike.setStatistics(bikeSave.getStatistics());
                        bike.setBikeRank(bikeSave.getRank());
                        bike.setDisplayName(bikeSave.getDisplayName());

                        bike.setActiveTuningName(bikeSave.getActiveTuningName());
                        // The active tuning name is set first. Then sprockets, nitro duration,
                        // tire pressure and gear numbers go to validateAndApplyTune together
                        // instead of through separate setters.
                        bike.validateAndApplyTune(
                                bikeSave.getFrontSprocket(),
                                bikeSave.getRearSprocket(),
                                bikeSave.getNitroDuration(),
                                bikeSave.getTirePressure(),
                                bikeSave.getTransmissionNumbers()

                        );
                        // Saved colours are packed RGBA8888 ints, which are unpacked into new
                        // Color objects.
                        Color bodyColor = new Color();
                        Color.rgba8888ToColor(bodyColor, bikeSave.getBodyColor());
                        bike.setBodyColor(bodyColor);

                        Color riderColor = new Color();
                        Color.rgba8888ToColor(riderColor, bikeSave.getRiderColor());
                        bike.setRiderColor(riderColor);

                        pi.addBike(bike);
                    }
                    playerInfoLoaded = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the version and every player and statistics field to a memory buffer in the order
     * loadData reads them, encodes the bytes and stores them as one object in gsd2.svf.
     */
    public static void saveData() {
        PlayerInfo pi = PlayerInfo.get();
        GameStatistics gst = GameStatistics.get();
        try {
            // A snapshot of each owned bike is built before any stream is opened.
            BikeSave[] bs = new BikeSave[pi.getBikes().size()];
            for (int i = 0; i < bs.length; i++) {
                bs[i] = new BikeSave(pi.getBikes().get(i));
            }
            ObjectOutputStream oosFile = Game.androidHandler.saveData("gsd2.svf");
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(data);

            // versionNumber is 1, the only version loadData restores.
            oos.writeInt(versionNumber);
            oos.writeObject(pi.getName());
            oos.writeInt(pi.getMoney());
            oos.writeInt(pi.getExperience());
            oos.writeInt(pi.getNitroAmount());
            oos.writeObject(pi.getEloRatings());
            pi.getBestPlayerResult12().saveBikeResult(oos);
            pi.getBestPlayerResult14().saveBikeResult(oos);
            pi.getBestPlayerResult18().saveBikeResult(oos);
            pi.getBestPlayerSpeedResult().saveBikeResult(oos);

            Map<Integer, TournamentStage> tournaments = pi.getTournamentCurentStages();
            // Keys are copied to an array, so the count written matches the number of pairs that
            // follow.
            Integer[] keys = tournaments.keySet().toArray(new Integer[0]);
            oos.writeInt(keys.length);
            for (int i = 0; i < keys.length; i++) {
                oos.writeInt(keys[i]);
                tournaments.get(keys[i]).saveTournamentStage(oos);
            }
            Map<BikeKey, BikeStatistics> statistics = pi.getCommonBikeStatistics();
            BikeKey[] keys2 = statistics.keySet().toArray(new BikeKey[0]);
            oos.writeInt(keys2.length);
            for (int i = 0; i < keys2.length; i++) {
                // Each statistics entry writes its key before its value, the pairing that loadData
                // rebuilds.
                keys2[i].saveBikeKey(oos);
                statistics.get(keys2[i]).saveBikeStatistics(oos);
            }

            Color bodyColor = pi.getBodyColor();
            oos.writeObject(new float[]{bodyColor.r, bodyColor.g, bodyColor.b, bodyColor.a});

            List<Trophy> completedTrophies = Trophy.getCompletedTrophies();
            int[] completedTrophiesIds = new int[completedTrophies.size()];
            for (int i = 0; i < completedTrophies.size(); i++) {
                completedTrophiesIds[i] = completedTrophies.get(i).getId();
            }
            oos.writeObject(completedTrophiesIds);

            // The bike count precedes the records so loadData can size its array before reading
            // them.
            oos.writeInt(bs.length);

            for (int i = 0; i < bs.length; i++) {
                bs[i].saveBikeSave(oos);
            }

            oos.writeInt(gst.getTotalRaces());
            oos.writeInt(gst.getTotalVictories());
            oos.writeInt(gst.getOnlineRaces());
            oos.writeInt(gst.getOnlineVictories());
            oos.writeInt(gst.getFaceToFaceRaces());
            oos.writeInt(gst.getFaceToFaceVictories());
            oos.writeInt(gst.getCurrentVictoriesInARow());
            oos.writeInt(gst.getMaxVictoriesInARow());

            oos.writeObject(gst.getTournament12BestTime());
            oos.writeObject(gst.getTournament12LastTime());
            oos.writeObject(gst.getTournament14BestTime());
            oos.writeObject(gst.getTournament14LastTime());
            oos.writeObject(gst.getTournament18BestTime());
            oos.writeObject(gst.getTournament18LastTime());
            oos.writeObject(gst.getTournamentGoldMedals());
            oos.writeObject(gst.getTournamentSilverMedals());
            oos.writeObject(gst.getTournamentBronzeMedals());
            oos.writeObject(gst.getTournamentParticipations());
            oos.writeObject(gst.getTournamentSemifinals());
            oos.writeObject(gst.getTournamentVictories());

            gst.getTournamentStartInfo().saveTournamentStartInfo(oos);

            // The buffer stream is closed before encoding, so every field has been flushed into
            // the byte array.
            oos.close();

            // Encoding uses the same key string that loadData decodes with.
            byte[] bytes = JavaSettingsCrypt.encode("Drag Racing Bikes", data.toByteArray());
            oosFile.writeObject(bytes);
            oosFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dispose() {
        ScreenManager.get().dispose();
        saveData();
    }

    @Override
    public void pause() {
        ScreenManager.get().pause();
        SoundManager.setAllSoundsVolume(0f);
    }

    @Override
    public void render() {
        ScreenManager.get().render();
    }

    @Override
    public void resize(int width, int height) {
        System.out.println("!!!!!!!!!!RISIZED: " + width + " " + height);
        ScreenManager.get().resize(width, height);
    }

    @Override
    public void resume() {
        ScreenManager.get().resume();
    }
}

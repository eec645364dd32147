/*
 * Loads career stages from bundled stage files, merges in each stage's saved progress and caches
 * the result, then writes progress back and derives race rewards and career-wide totals. getStage
 * is the entry point: it reads main, top and bottom race records through loadCareerRaceData, gives
 * each an id that encodes its stage and group, attaches side races to main races, and restores
 * state and stars from loadExistingCareerData. saveStageCareerData writes a three-group array
 * under the same file name that the loader reads. The reward methods depend only on location
 * number, distance and a coefficient, and the totals loop over every MapLocation through getStage.
 */
package com.telrilin.dragracingbe.career;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telrilin.dragracingbe.Game;
import com.telrilin.dragracingbe.model.MapLocation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import lorvario.util.io.IOHelper;

public class CareerManager {

    /**
     * Reward multipliers passed as coef to getCareerMoney; they are public and not final, so any
     * later reward calculation uses whatever value they hold at that moment.
     */
    public static float BOSS_CASH_COEF = 3f;
    public static float CAREER_REPEAT_CASH_COEF = 0.6f;
    public static float CAREER_CASH_COEF = 1f;
    public static float ONLINE_CASH_COEF = 1.8f;
    public static float TRAINING_BEGINNER_CASH_COEF = 0.5f;
    public static float TRAINING_AMATEUR_CASH_COEF = 0.65f;
    public static float TRAINING_PRO_CASH_COEF = 0.8f;
    public static float CAREER_BONUS_COEF = 2f;
    public static float QUICK_RACE_OFFLINE_COEF = 0.8f;

    /**
     * Cache keyed by stage id; a stage is stored only after its file and saved progress have been
     * read, so a missing file or an exception thrown before that point leads to a fresh read on
     * the next call.
     */
    private static Map<Integer, CareerStage> loadedStages = new HashMap<Integer, CareerStage>();

    /**
     * Returns the cached stage or builds it, returning null when the asset file does not exist or
     * reading throws.
     */
    public static CareerStage getStage(int id) {
        CareerStage stage = loadedStages.get(id);
        if (stage == null) {
            System.out.println("getStage: ");
            FileHandle fh = Gdx.files.internal("career/stage"+id+".svf");
            if (!fh.exists()) {
                System.out.println("file not exist");
                return null;
            }

            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(fh.read());
                stage = new CareerStage(id);
                int size = ois.readInt();
                int linkCount = 0;

                // Main races: each record is followed by a link int that is read and discarded to
                // keep the stream aligned. Ids take the form stage*10000 + 2000 + position, so
                // race 1 of stage 3 gets 32001.
                for (int i = 0; i < size; i++) {
                    CareerRaceData rd = loadCareerRaceData(ois);
                    // link value of main races is not used
                    ois.readInt();
                    rd.setId(stage.getId()*10000+2000+(i+1));
                    stage.addCareerRaceData(rd);
                }

                size = ois.readInt();
                // Top side races: the trailing int is the index of the main race they attach to,
                // and ids use the 1000 group, e.g. 31001 for the first top race of stage 3. The
                // main races must already be added, since getRaceDataByIndex looks them up.
                for (int i = 0; i < size; i++) {
                    CareerRaceData rdTop = loadCareerRaceData(ois);
                    linkCount = ois.readInt();
                    System.out.print(" " + linkCount);
                    rdTop.setId(stage.getId()*10000+1000+(i+1));
                    CareerRaceData crd = stage.getRaceDataByIndex(linkCount);
                    crd.setTop(rdTop);
                }

                size = ois.readInt();
                // Bottom side races follow the same scheme with the 3000 group, e.g. 33001 for the
                // first one of stage 3.
                for (int i = 0; i < size; i++) {
                    CareerRaceData rdBot = loadCareerRaceData(ois);
                    linkCount = ois.readInt();
                    System.out.print(" " + linkCount);
                    rdBot.setId(stage.getId()*10000+3000+(i+1));
                    CareerRaceData crd = stage.getRaceDataByIndex(linkCount);
                    crd.setBottom(rdBot);
                }

                int[][][] careerData = loadExistingCareerData(id);

                // With no saved progress only the first main race is opened; every other race
                // keeps its STATE_UNAVAILABLE default.
                if (careerData == null) {
                    CareerRaceData crd = stage.getRaceDataByIndex(0);
                    crd.setState(CareerRaceData.STATE_AVAILABLE);
                }
                else {
                    // Saved entries are matched by id rather than by position and copied into the
                    // objects built above; a null top or bottom slot means that main race had no
                    // side race when saved, and a side id not found in the stage is skipped.
                    for (int i = 0; i<careerData[1].length; i++) {
                        CareerRaceData crd = stage.getRaceDataById(careerData[1][i][0]);
                        crd.setState(careerData[1][i][1]);
                        crd.setStars(careerData[1][i][2]);
                        if (careerData[0][i] != null){
                        	CareerRaceData crdTop = stage.getRaceDataById(careerData[0][i][0]);
                            if (crdTop != null) {
                                crdTop.setState(careerData[0][i][1]);
                                crdTop.setStars(careerData[0][i][2]);
                                crd.setTop(crdTop);
                            }
                        }
                        if (careerData[2][i] != null) {
                        	CareerRaceData crdBot = stage.getRaceDataById(careerData[2][i][0]);
                            if (crdBot != null) {
                                crdBot.setState(careerData[2][i][1]);
                                crdBot.setStars(careerData[2][i][2]);
                                crd.setBottom(crdBot);
                            }
                        }
                    }
                }
                loadedStages.put(id, stage);
                ois.close();
            } catch (Exception e) {
                e.printStackTrace();
            	stage = null;
            } finally {
                IOHelper.safeClose(ois);
            }
        }
        return stage;
    }

    /**
     * Reads one race record in fixed order: bike id, an upgrade count and that many upgrade ints,
     * three body color floats, three rider color floats and a final int passed as the
     * constructor's bonus argument. The order must match the stage files exactly, since the stream
     * holds no markers between fields.
     */
    private static CareerRaceData loadCareerRaceData(ObjectInputStream ois) throws IOException {
        int bikeId = ois.readInt();
        int aLen = ois.readInt();
        int aUpg[] = new int[aLen];
        for (int i = 0; i < aLen; i++) {
            aUpg[i] = ois.readInt();
        }
        float bR = ois.readFloat();
        float bG = ois.readFloat();
        float bB = ois.readFloat();
        float rR = ois.readFloat();
        float rG = ois.readFloat();
        float rB = ois.readFloat();
        int wins = ois.readInt();
        CareerRaceData rd = new CareerRaceData(bikeId, aUpg, bR, bG, bB, rR, rG, rB, wins);
        return rd;
    }

    /**
     * Reads the array written by saveStageCareerData; returns null when the platform handler has
     * no such file and also when deserialization fails, and getStage treats both cases as a fresh
     * stage.
     */
    private static int[][][] loadExistingCareerData(int stageId) {
        String fName = "csvl" + String.valueOf(stageId) + ".svf";
        ObjectInputStream ois = Game.androidHandler.loadData(fName);
        if (ois == null) {
            return null;
        }
        int[][][] res = null;
        try {
            res = (int[][][]) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                ois.close();
            } catch (IOException e) {
            }
        }
        return res;
    }

    /**
     * Stores each main race and its top and bottom races as {id, state, stars} and writes them
     * through the platform handler; returns false for a null stage or an IOException, including
     * one thrown on close, and true once the write and close succeed.
     */
    public static boolean saveStageCareerData(CareerStage stage) {
        boolean result = false;
        if (stage == null) {
            return result;
        }
        //	первый индекс - 0 - top, 1 - main, 2 - bottom
        //  2-ой индекс - номер заезда в туре
        //  3-ий индекс  {id, state, stars}
        int[][][] arr = new int[3][stage.getRaceDatas().size() + 1][];
        for (int i = 0; i < arr[1].length; i++) {
            CareerRaceData rd = stage.getRaceDataByIndex(i);
            arr[1][i] = new int[]{rd.getId(), rd.getState(), rd.getStars()};
            CareerRaceData crTop = rd.getTop();

            if (crTop != null) {
                 arr[0][i] = new int[]{crTop.getId(), crTop.getState(), crTop.getStars()};
            }
            CareerRaceData crBot = rd.getBottom();
            if (crBot != null) {
                arr[2][i] = new int[]{crBot.getId(), crBot.getState(), crBot.getStars()};
            }
        }
        if (arr.length <= 0) {
            return true;
        }
        // This name must match the one built in loadExistingCareerData, or saved progress would
        // never be found.
        String fName = "csvl" + String.valueOf(stage.getId()) + ".svf";
        try {
            ObjectOutputStream oos = Game.androidHandler.saveData(fName);
            try {
                oos.writeObject(arr);
            } finally {
                oos.close();
            }
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The base prize comes from the location number (400 to 700, and 0 for any other id), is
     * scaled by 1.25 for distance 800, 0.75 for 200 and 1 otherwise, and by coef, then truncated
     * to an int and rounded down to a multiple of ten. Example: location 4, distance 800, coef 0.6
     * gives 500*1.25*0.6 = 375, returned as 370.
     */
    public static int getCareerMoney(int locationId, int dist, float coef) {

        float moneyPrize = 0;

        switch (locationId) {
            case 1:
                moneyPrize = 400;
                break;
            case 2:
                moneyPrize = 430;
                break;
            case 3:
                moneyPrize = 460;
                break;
            case 4:
                moneyPrize = 500;
                break;
            case 5:
                moneyPrize = 530;
                break;
            case 6:
                moneyPrize = 560;
                break;
            case 7:
                moneyPrize = 600;
                break;
            case 8:
                moneyPrize = 630;
                break;
            case 9:
                moneyPrize = 660;
                break;
            case 10:
                moneyPrize = 700;
                break;
            default:
        }

        float mult = 1;
        if (dist == 800) {
            mult = 1.25f;
        } else if (dist == 200) {
            mult = 0.75f;
        }

        return ((int) (moneyPrize * mult * coef)) / 10 * 10;
    }

    /**
     * Fixed amount per location, rising from 1 to 25; locations 1 and 2 share the value 1, and any
     * other id gives 0.
     */
    public static int getCareerAP(int locationId) {

        switch (locationId) {
            case 1:
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 6;
            case 6:
                return 8;
            case 7:
                return 12;
            case 8:
                return 14;
            case 9:
                return 20;
            case 10:
                return 25;
            default:
                return 0;
        }
    }


    /**
     * Nitro amount per location, rising from 2 to 20; any id outside 1 to 10 gives 0.
     */
    public static int getCareerNitro(int locationId) {

        switch (locationId) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 10;
            case 8:
                return 12;
            case 9:
                return 15;
            case 10:
                return 20;
            default:
                return 0;
        }
    }


    /**
     * Boss races pay like a 400 distance race (multiplier 1) times BOSS_CASH_COEF, so location 10
     * gives 700*3 = 2100.
     */
    public static int getCareerBossMoney(int locationId) {
        return getCareerMoney(locationId, 400, CareerManager.BOSS_CASH_COEF);
    }

    /**
     * The coefficient is truncated to an int before multiplying, so 3 triples the amount and 3.5
     * would still only triple it.
     */
    public static int getCareerBossAP(int locationId) {
        return getCareerAP(locationId) * (int) CareerManager.BOSS_CASH_COEF;
    }

    /**
     * Sums over all map locations by their level. Each level must resolve to a stage, because
     * getStage's result is used without a null check, and the first call loads every stage. The
     * other total methods below follow the same pattern.
     */
    public static int getTotalRacesDone() {
        int res = 0;
        MapLocation[] mapLcs = MapLocation.values();
        for (MapLocation mapLocation : mapLcs) {
            CareerStage cs = getStage(mapLocation.getLevel());
            res += cs.getRacesDone();
        }
        return res;
    }

    public static int getTotalSideRacesDone() {

        int res = 0;
        MapLocation[] mapLcs = MapLocation.values();
        for (MapLocation mapLocation : mapLcs) {
            CareerStage cs = getStage(mapLocation.getLevel());
            res += cs.getSideRacesDone();
        }
        return res;
    }

    public static int getTotalRaces() {
        int res = 0;
        MapLocation[] mapLcs = MapLocation.values();
        for (MapLocation mapLocation : mapLcs) {
            CareerStage cs = getStage(mapLocation.getLevel());
            res += cs.getTotalRaces();
        }
        return res;
    }

    public static int getTotalActiveStars() {
        int res = 0;
        MapLocation[] mapLcs = MapLocation.values();
        for (MapLocation mapLocation : mapLcs) {
            CareerStage cs = getStage(mapLocation.getLevel());
            res += cs.getActiveStars();
        }
        return res;

    }

    /**
     * Counts only the stars earned on each stage's boss race.
     */
    public static int getTotalActiveStarsOnBoss() {
        int res = 0;
        MapLocation[] mapLcs = MapLocation.values();
        for (MapLocation mapLocation : mapLcs) {
            CareerStage cs = getStage(mapLocation.getLevel());
            res += cs.getBoss().getRaceData().getStars();
        }
        return res;
    }

    public static int getTotalStars() {
        int res = 0;
        MapLocation[] mapLcs = MapLocation.values();
        for (MapLocation mapLocation : mapLcs) {
            CareerStage cs = getStage(mapLocation.getLevel());
            res += cs.getTotalStars();
        }
        return res;
    }

    /**
     * Averages the per-stage percentages with integer division, so 100, 50 and 0 over three
     * locations give 50, and any remainder is dropped.
     */
    public static int getPercentComplete() {
        int res = 0;
        MapLocation[] mapLcs = MapLocation.values();
        for (MapLocation mapLocation : mapLcs) {
            CareerStage cs = getStage(mapLocation.getLevel());
            res += cs.getPercentComplete();
        }
        return res / mapLcs.length;
    }
}

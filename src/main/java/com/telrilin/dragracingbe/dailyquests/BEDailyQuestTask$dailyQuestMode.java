/*
 * Links race modes to quest tids by comparing each constant's raceModeID with
 * RaceParams$RaceMode.getID(), and checks tids for membership.
 */
package com.telrilin.dragracingbe.dailyquests;

import com.telrilin.dragracingbe.model.RaceParams$RaceMode;

public enum BEDailyQuestTask$dailyQuestMode {
    CAREER(20, 1),
    TRAINING(19, 7),
    FACE_TO_FACE(13, 3),
    TOURNAMENT(16, 6),
    BET_AND_RACE(12, 9),
    DRIVERS_BATTLE(14, 5),
    WORLD_RECORDS(15, 8),
    RACE_WITH_FRIEND(18, 11),
    MASS_START(17, 10);

    final int tid;
    private final int raceModeID;

    private BEDailyQuestTask$dailyQuestMode(int tid, int raceModeID) {
        this.tid = tid;
        this.raceModeID = raceModeID;
    }

    public final int getTid() {
        return tid;
    }

    /**
     * The first raceModeID match in declaration order wins, with value 0: ID 6 gives tid 16, while
     * 2 or 4, which no constant holds, give null. A null raceMode throws NullPointerException on
     * the first comparison.
     */
    public static DailyTaskParam getDailyTaskParam(RaceParams$RaceMode raceMode) {
        for (BEDailyQuestTask$dailyQuestMode d : values()) {
            if (d.raceModeID == raceMode.getID()) {
                return new DailyTaskParam(d.tid, 0);
            }
        }
        return null;
    }

    public static boolean isContains(int tid) {
        for (BEDailyQuestTask$dailyQuestMode d : values()) {
            if (d.tid == tid) {
                return true;
            }
        }
        return false;
    }
}

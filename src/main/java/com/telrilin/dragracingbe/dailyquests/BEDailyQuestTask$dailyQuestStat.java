/*
 * Three measured race statistics with quest tids, offering lookup by tid and conversion of a
 * constant plus a parameter into a task.
 */
package com.telrilin.dragracingbe.dailyquests;

public enum BEDailyQuestTask$dailyQuestStat {
    SPEED(38), TIME(39), STAGE(25);

    private final int tid;

    private BEDailyQuestTask$dailyQuestStat(int id) {
        tid = id;
    }

    public final DailyTaskParam getDailyTaskParam(int param) {
        return new DailyTaskParam(tid, param);
    }

    public static boolean isContains(int tid) {
        for (BEDailyQuestTask$dailyQuestStat d : values()) {
            if (d.tid == tid) {
                return true;
            }
        }
        return false;
    }

    public final int getTid() {
        return tid;
    }

    /**
     * Inverse of getTid; returns null for unknown tids, e.g. 38 gives SPEED and 40 gives null.
     */
    public static BEDailyQuestTask$dailyQuestStat getStatByTid(int tid) {
        for (BEDailyQuestTask$dailyQuestStat d : values()) {
            if (d.tid == tid) {
                return d;
            }
        }
        return null;
    }
}

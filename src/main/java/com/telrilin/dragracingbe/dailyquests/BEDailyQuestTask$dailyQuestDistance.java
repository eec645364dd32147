/*
 * Three race distances, each bound to a quest tid, with lookups by distance and by tid.
 */
package com.telrilin.dragracingbe.dailyquests;

public enum BEDailyQuestTask$dailyQuestDistance {
    D200(28, 200), D400(29, 400), D800(30, 800);

    private final int tid;
    private final int distance;

    private BEDailyQuestTask$dailyQuestDistance(int tid, int distance) {
        this.tid = tid;
        this.distance = distance;
    }

    public final int getTid() {
        return tid;
    }

    /**
     * Needs an exact match: 400 gives tid 29 with value 0, while 300 or 401 gives null.
     */
    public static DailyTaskParam getDailyTaskParam(int distance) {
        for (BEDailyQuestTask$dailyQuestDistance d : values()) {
            if (d.distance == distance) {
                return new DailyTaskParam(d.tid, 0);
            }
        }
        return null;
    }

    /**
     * Tids 28 to 30 are the only ones accepted.
     */
    public static boolean isContains(int tid) {
        for (BEDailyQuestTask$dailyQuestDistance d : values()) {
            if (d.tid == tid) {
                return true;
            }
        }
        return false;
    }
}

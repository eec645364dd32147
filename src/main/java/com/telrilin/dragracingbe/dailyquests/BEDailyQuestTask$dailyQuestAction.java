/*
 * Ten quest action kinds, each tied to a numeric tid; lookups scan values() linearly, and
 * getDailyTaskParam turns a constant plus a count into a task parameter.
 */
package com.telrilin.dragracingbe.dailyquests;

public enum BEDailyQuestTask$dailyQuestAction {

    GAIN(60),
    PARTICIPATION(23),
    TOP(24),
    PREVAIL(26),
    SPEND(27),

    BEST(63),
    PAINT(64),
    TUNE(65),
    MPH60(66),
    MPH100(67);

    final int tid;

    private BEDailyQuestTask$dailyQuestAction(int id) {
        this.tid = id;
    }

    public final int getTid() {
        return tid;
    }

    public static boolean isContains(int tid) {
        for (BEDailyQuestTask$dailyQuestAction d : values()) {
            if (d.tid == tid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a tid no constant carries, e.g. 61.
     */
    public static BEDailyQuestTask$dailyQuestAction getActionByTid(int tid) {
        for (BEDailyQuestTask$dailyQuestAction d : values()) {
            if (d.tid == tid) {
                return d;
            }
        }
        return null;
    }

    /**
     * The int count widens to the float value, e.g. SPEND.getDailyTaskParam(3) gives tid 27, value
     * 3.0.
     */
    public final DailyTaskParam getDailyTaskParam(int count) {
        return new DailyTaskParam(tid, count);
    }
}

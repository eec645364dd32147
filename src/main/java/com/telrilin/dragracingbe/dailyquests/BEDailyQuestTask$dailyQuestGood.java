/*
 * Eight kinds of earnable goods with their quest tids; a constant plus an amount becomes a task
 * parameter.
 */
package com.telrilin.dragracingbe.dailyquests;

public enum BEDailyQuestTask$dailyQuestGood {
    CASH(32),
    NITRO_SHOTS(33),
    VP(34),
    RATING_POINTS(35),
    MILE(37),
    REARWHHEL(68),
    BOOST(69),
    COUNTRY_POINTS(70);

    private final int tid;

    private BEDailyQuestTask$dailyQuestGood(int tid) {
        this.tid = tid;
    }

    public final int getTid() {
        return tid;
    }

    public static boolean isContains(int tid) {
        for (BEDailyQuestTask$dailyQuestGood d : values()) {
            if (d.tid == tid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a float, so fractional amounts pass through unchanged, e.g. CASH with 2.5 gives tid
     * 32, value 2.5.
     */
    public final DailyTaskParam getDailyTaskParam(float amount) {
        return new DailyTaskParam(tid, amount);
    }
}

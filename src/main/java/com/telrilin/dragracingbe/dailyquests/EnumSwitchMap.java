/*
 * Builds three lookup tables, indexed by ordinal, that give each constant of the action, stat and
 * difficulty enums a fixed case number starting at 1, so code can branch on these numbers
 * independent of declaration order. Each table is sized from values(), and every store sits in its
 * own try so that a NoSuchFieldError for one constant leaves that entry 0 and the rest still fill
 * in.
 */
package com.telrilin.dragracingbe.dailyquests;

final class EnumSwitchMap {
    /**
     * Action numbers follow neither tid nor ordinal: SPEND, ordinal 4, gets 1 and GAIN, ordinal 0,
     * gets 2.
     */
    static final int[] actionSwitchMap;
    static final int[] difficultySwitchMap;
    /**
     * Covers all three stats; TIME, ordinal 1, maps to 3 and STAGE, ordinal 2, to 2.
     */
    static final int[] statSwitchMap;

    static {
        int i;
        // All ten action constants receive a number below, so no entry stays 0 unless a
        // NoSuchFieldError is caught.
        actionSwitchMap = new int[BEDailyQuestTask$dailyQuestAction.values().length];
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.SPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.GAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.PARTICIPATION.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.PREVAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.BEST.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.MPH60.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.MPH100.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.PAINT.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            actionSwitchMap[BEDailyQuestTask$dailyQuestAction.TUNE.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        statSwitchMap = new int[BEDailyQuestTask$dailyQuestStat.values().length];
        try {
            statSwitchMap[BEDailyQuestTask$dailyQuestStat.SPEED.ordinal()] = 1;
        } catch (NoSuchFieldError e11) {
        }
        try {
            statSwitchMap[BEDailyQuestTask$dailyQuestStat.STAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e12) {
        }
        try {
            statSwitchMap[BEDailyQuestTask$dailyQuestStat.TIME.ordinal()] = 3;
        } catch (NoSuchFieldError e13) {
        }
        // Difficulty numbers match ordinal plus one: EASY 1, MEDIUM 2, HARD 3.
        difficultySwitchMap = new int[BEDailyQuestTask$DIFFICULTY.values().length];
        try {
            difficultySwitchMap[BEDailyQuestTask$DIFFICULTY.EASY.ordinal()] = 1;
        } catch (NoSuchFieldError e14) {
        }
        try {
            difficultySwitchMap[BEDailyQuestTask$DIFFICULTY.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e15) {
        }
        try {
            i = BEDailyQuestTask$DIFFICULTY.HARD.ordinal();
            difficultySwitchMap[i] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

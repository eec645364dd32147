/*
 * Holds a quest's task parameters and optional display names matched to them by index.
 */
package com.telrilin.dragracingbe.dailyquests;

public class DailyQuestBase {
    private String[] paramNames;
    private DailyTaskParam[] params;

    /**
     * Leaves paramNames null, so every getParamName call returns an empty string.
     */
    public DailyQuestBase(DailyTaskParam... params) {
        this.params = params;
    }

    public DailyQuestBase(String[] paramNames, DailyTaskParam[] params) {
        this.paramNames = paramNames;
        this.params = params;
    }

    /**
     * Falls back to an empty string when no names exist or i is past the end: with two names, i =
     * 2 returns empty.
     */
    public final String getParamName(int i) {
        if (paramNames == null || paramNames.length - 1 < i) {
            return "";
        }
        return paramNames[i];
    }

    public final DailyTaskParam[] getParams() {
        return params;
    }
}

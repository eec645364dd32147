/*
 * Extends a task parameter with a bonus value.
 */
package com.telrilin.dragracingbe.dailyquests;

/**
 * Task params with value
 */
public final class DailyTaskValueParam extends DailyTaskParam {
    /**
     * taskBonusValue
     */
    public float bonusValue = 0;

    public DailyTaskValueParam(int tid, float value, float bonusValue) {
        super(tid, value);
        this.bonusValue = bonusValue;
    }

    /**
     * Copies only tid and value; bonusValue stays 0.
     */
    public DailyTaskValueParam(DailyTaskParam task) {
        super(task.tid, task.value);
    }
}

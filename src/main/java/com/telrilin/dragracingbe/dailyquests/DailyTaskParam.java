/*
 * Plain mutable pair of a task type id and its target value.
 */
package com.telrilin.dragracingbe.dailyquests;

public class DailyTaskParam {
    /**
     * taskValue
     */
    public float value;
    /**
     * taskType
     */
    public int tid;

    public DailyTaskParam(int tid, float value) {
        this.tid = tid;
        this.value = value;
    }
}

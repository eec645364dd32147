/*
 * Runnable that calls access$2300 on its DailyQuestManager with false and no callback, discarding
 * the returned flag.
 */
package com.telrilin.dragracingbe.dailyquests;

final class TaskResetRunnable implements Runnable {
    final DailyQuestManager owner;

    TaskResetRunnable(DailyQuestManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DailyQuestManager.access$2300(owner, false, null);
    }
}

/*
 * Runnable that calls access$2300 with true and the listener, then access$2200 with false, and
 * finally passes the first call's boolean to the listener.
 */
package com.telrilin.dragracingbe.dailyquests;

import com.telrilin.dragracingbe.model.Callback;

final class TaskResultRunnable implements Runnable {
    final DailyQuestManager owner;
    final Callback listener;

    TaskResultRunnable(DailyQuestManager owner, Callback callback) {
        this.owner = owner;
        this.listener = callback;
    }

    @Override
    public final void run() {
        boolean startNewDay = DailyQuestManager.access$2300(owner, true, listener);
        DailyQuestManager.access$2200(owner, false);
        // A null listener is allowed; the two manager calls still run.
        if (listener != null) {
            listener.accept(startNewDay);
        }
    }
}

/*
 * Counts down to a deadline fixed at start as server time plus the given milliseconds; elapsedTime
 * reports the milliseconds still left.
 */
package com.telrilin.bikes.model;

import cm.common.gdx.api.common.TimeApi;
import cm.common.gdx.app.App;

public final class TimerWatch {
    private long endTime;

    private TimerWatch(long endTime) {
        this.endTime = endTime;
    }

    public static TimerWatch start(long timeMillis) {
        return new TimerWatch(App.get(TimeApi.class).getServerTime() + timeMillis);
    }

    public final TimerWatch reset() {
        endTime = 0;
        return this;
    }

    public final long elapsedTime() {
        long elapsedTime = endTime - App.get(TimeApi.class).getServerTime();
        // Past the deadline, or after reset while server time is non-negative, the result is
        // clamped to 0.
        if (elapsedTime <= 0) elapsedTime = 0;
        return elapsedTime;
    }

}

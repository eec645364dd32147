/*
 * Tracks a limited stock of riders-battle races that refills to FREE_RACES after a timed wait,
 * persisting the count and refill time in a registered storage. setup restores this state, either
 * resuming a pending refill from the saved absolute time or resetting the count. Each prepared
 * riders-battle race, received as a RacingApi event, lowers the count, fires RACE_COUNT_CHANGED
 * and starts a refill countdown when none is running. The refill task resets the count, fires the
 * notice again and restarts the watch at zero, which marks the idle state.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.api.common.TimeApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.Notice;
import cm.common.serialize.StringKeyArrayMapStorable;
import cm.common.util.CalcUtils;

import com.telrilin.bikes.model.TimerWatch;
import com.telrilin.bikes.model.race.GameMode;

import java.util.concurrent.TimeUnit;

public class RidersBattleApi extends AppHandler implements SetupListener {
    public final static String RACE_COUNT_CHANGED = getNoticePrefix(RidersBattleApi.class) + "RACE_COUNT_CHANGED";
    public static final int FREE_RACES = 3;
    /**
     * Wait between the first race spent while idle and the refill.
     */
    private static final long RACES_RESTORE_TIME = TimeUnit.HOURS.toMillis(3);

    private static final String KEY_RACE_COUNT = "race_count";
    private static final String KEY_RACE_RESTORE_TIME = "restore_time";

    public StringKeyArrayMapStorable storage;
    private TimerWatch timerWatch;

    @Override
    public final void setup() {
        PersistenceApi persistenceApi = App.get(PersistenceApi.class);
        storage = persistenceApi.register(new StringKeyArrayMapStorable("f10.save", "STORAGE_KEY_PLACEHOLDER"));

        // A zero watch marks that no refill is pending, which consumeNotice checks.
        timerWatch = TimerWatch.start(0);

        long restoreTicketTime = storage.getValue(KEY_RACE_RESTORE_TIME, 0L);
        long time = App.get(TimeApi.class).getTime();
        // The saved time is absolute, so only the remainder is scheduled: a saved time of now plus
        // 1h gives a 1h delay.
        if (restoreTicketTime > time) {
            long restore = restoreTicketTime - time;
            scheduleRestoreRacesTime(restore);
        } else {
            storage.putValue(KEY_RACE_COUNT, FREE_RACES);
            fireNotice(RACE_COUNT_CHANGED, getRaceCount());
        }

        // Runs after the branch above, so a first launch always ends with FREE_RACES.
        if (persistenceApi.isFirstLaunch()) {
            storage.putValue(KEY_RACE_COUNT, FREE_RACES);
        }
        // Subscription that lets consumeNotice receive racePreparedEvent.
        consumeEventsFor(RacingApi.class);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);

        if (notice.matchesId(RacingApi.racePreparedEvent)) {
            GameMode gameMode = notice.getArg(0);
            if (gameMode == GameMode.RIDERS_BATTLE) {
                int raceCount = CalcUtils.limit(getRaceCount() - 1, FREE_RACES);
                storage.putValue(KEY_RACE_COUNT, raceCount);
                fireNotice(RACE_COUNT_CHANGED, getRaceCount());

                // Only a race spent while idle starts the countdown, so later races don't push the
                // refill back.
                if (timerWatch.elapsedTime() == 0) {
                    scheduleRestoreRacesTime(RACES_RESTORE_TIME);
                }
            }
        }
    }

    private void scheduleRestoreRacesTime(long time) {
        timerWatch = TimerWatch.start(time);
        // Stored as an absolute time so setup can resume the countdown after a restart.
        storage.putValue(KEY_RACE_RESTORE_TIME, App.get(TimeApi.class).getTime() + time);
        App.run(new Runnable() {
            @Override
            public final void run() {
                storage.putValue(KEY_RACE_COUNT, FREE_RACES);
                fireNotice(RACE_COUNT_CHANGED, getRaceCount());
                timerWatch = TimerWatch.start(0);
            }
        }, timerWatch.elapsedTime());
    }

    public final TimerWatch getRestoreTicketTimer() {
        return timerWatch;
    }

    public final int getRaceCount() {
        // Gives 0 when nothing is stored yet.
        return storage.getInteger(KEY_RACE_COUNT, 0);
    }
}

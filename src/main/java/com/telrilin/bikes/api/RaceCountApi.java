package com.telrilin.bikes.api;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.notice.Notice;
import cm.common.serial.StringKeyStorable;
import cm.common.util.MathUtils;

import com.telrilin.bikes.model.Deadline;
import com.telrilin.bikes.model.race.GameMode;

public class RaceCountApi extends DebugApp implements Updatable {
    /** Race starts count has been changed */
    public final static String RACE_COUNT_CHANGED = getNoticePrefix(RaceCountApi.class) + "RACE_COUNT_CHANGED";
    public StringKeyStorable save;
    Deadline restoreState;

    /**
     * @return state of restoring by time. 0 if deadline is left - restoring does not scheduled
     */
    public final Deadline getRestoreState() {
        return restoreState;
    }

    @Override
    public void update() {
        StorageManager storageManager = AppCore.getService(StorageManager.class);
        save = storageManager.register(new StringKeyStorable("f10.save", "SAVE_KEY_PLACEHOLDER"));
        restoreState = Deadline.fromNow(0);
        // a pending restore time schedules the refill, otherwise the count is refilled now
        long restoreTime = save.getOrDefault("restore_time", 0l);
        long elapsed = AppCore.getService(GameClock.class).getElapsed();
        if (restoreTime > elapsed) {
            scheduleRestore(restoreTime - elapsed);
        } else {
            save.put("race_count", 3);
            fireNotice(RACE_COUNT_CHANGED, getRaceCount());
        }
        if (storageManager.isReady()) {
            save.put("race_count", 3);
        }
        consumeEventsFor(RacingApi.class);
    }

    /**
     * @return current attempts count for start rider battle
     */
    public final int getRaceCount() {
        return save.getInt("race_count", 0);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(RacingApi.racePreparedEvent)) {
            GameMode gameMode = (GameMode) notice.getArg(0);
            if (gameMode == GameMode.RIDERS_BATTLE) {
                int reduce = MathUtils.clampPositive(getRaceCount() - 1, 3);
                save.put("race_count", reduce);
                fireNotice(RACE_COUNT_CHANGED, getRaceCount());

                // start timer if was not starts previously
                if (restoreState.remaining() == 0) {
                    // last not started race - should set a waiting timer
                    scheduleRestore(3 * 60 * 60 * 1000);
                }

            }
        }
    }

    private void scheduleRestore(long delay) {
        restoreState = Deadline.fromNow(delay);
        save.put("restore_time", AppCore.getService(GameClock.class).getElapsed() + delay);
        // refill once the deadline expires
        AppCore.postDelayed(new Runnable() {
            @Override
            public void run() {
                save.put("race_count", 3);
                fireNotice(RACE_COUNT_CHANGED, getRaceCount());
                // drop timer
                restoreState = Deadline.fromNow(0);
            }
        }, restoreState.remaining());
    }
}

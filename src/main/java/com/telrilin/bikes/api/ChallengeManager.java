/*
 * Runs a rotating set of six player challenges and tracks their progress from game events. update
 * registers three save stores, installs the rules that turn race, tuning and paint notices into
 * challenge progress, and then either builds a fresh set or resumes the refresh timer. The
 * deadline in saveData "time" is shared state: refreshAllChallenges sets it from server time,
 * completeChallenge pushes it later, and scheduleRefresh polls it until it passes. Each completion
 * replaces the finished challenge in place with another of the same difficulty, and every
 * spinThreshold completions award a wheel spin.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.AppFlags;
import cm.common.gdx.api.common.ConditionUtils;
import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.Notice;
import cm.common.serial.AbstractStorage;
import cm.common.serial.EnumStorage;
import cm.common.serial.IntegerStorageWrapper;
import cm.common.serial.StringKeyStorable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Predicate;
import cm.common.util.lang.LangHelper;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.model.AbstractDataHandlerExt;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.challenges.ChallengeDifficulty;
import com.telrilin.bikes.ui.components.challenge.ChallengeToast;
import com.telrilin.dragracing.api.AbstractDataHandler.StrategyType;
import com.telrilin.dragracing.api.ArrayDataRule;
import com.telrilin.dragracing.api.SingleValueRule;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

import java.util.ArrayList;
import java.util.List;

public class ChallengeManager extends AbstractDataHandlerExt implements Updatable {
    /**
     * Length of one challenge set; refreshAllChallenges adds it to the current server time to form
     * the saved deadline.
     */
    private static final long refreshPeriod = AppFlags.isDebug() ? 30 * 60 * 1000 : 24 * 60 * 60 * 1000; // 30 minutes, 24 hours in ms
    /**
     * Added to the saved deadline on each completeChallenge call, so every completion postpones
     * the next full refresh; in a release build a deadline T becomes T + 14,400,000 ms.
     */
    private static final long cooldownPeriod = AppFlags.isDebug() ? 10 * 60 * 1000 : 4 * 60 * 60 * 1000; // 10 minutes, 4 hours

    public static final String noticePrefix = getNoticePrefix(ChallengeManager.class);
    public static final String challengeCompletedEvent = noticePrefix + "EVENT_CHALLENGE_COMPLETED";
    /**
     * Fired by completeChallenge and refreshAllChallenges after the current challenge list has
     * changed.
     */
    public static final String challengesUpdatedEvent = noticePrefix + "EVENT_CHALLENGES_UPDATED";
    /**
     * Number of completions incrementCompleted counts before it awards one spin and resets the
     * counter.
     */
    public static final int spinThreshold = AppFlags.isDebug() ? 2 : 6;

    /**
     * Holds the keys "time" (refresh deadline in server ms), "current" (active challenges),
     * "completed", "spin" and "star".
     */
    public StringKeyStorable saveData;
    public IntegerStorageWrapper<Challenge> challengeCache;
    /**
     * Flushed together with challengeCache on every full refresh, so neither keeps data from the
     * previous set.
     */
    public AbstractStorage<Challenge> challengeQueue;

    @Override
    public final void update() {
        // Subscribes to the notices of the four APIs whose ids appear in the rules below.
        consumeEventsFor(RaceResultApi.class, TuneApi.class, PaintApi.class, RacingApi.class);

        StorageManager storageManager = AppCore.getService(StorageManager.class);
        // The stores are registered before setRules and before getSavedTime reads "time", so the
        // deadline check below sees loaded data.
        storageManager.register(challengeCache = new IntegerStorageWrapper<Challenge>(new EnumStorage<Challenge>("f11.save", "SAVE_KEY_PLACEHOLDER_F11")));
        storageManager.register(saveData = new StringKeyStorable("f12.save", "SAVE_KEY_PLACEHOLDER_F12"));
        storageManager.register(challengeQueue = new EnumStorage<Challenge>("f13.save", "SAVE_KEY_PLACEHOLDER_F13"));

        // Each rule pairs a notice id with a strategy (increment by one, increment by a value,
        // keep the minimum or the maximum), an optional condition, an optional value source and
        // the challenges it feeds. One notice can feed many rules; for example, a single reward
        // notice may advance both the tuner-free win rules and several stage rules at once.
        setRules(
                // universal
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ridersBattleCondition, null, Challenge.UNIVERSAL_RIDER_EASY),

                // tuner
                new SingleValueRule(TuneApi.TUNE_BOUGHT_NOTICE, StrategyType.INCREMENT_ONE, null, null, Challenge.TUNER_EASY),
                new SingleValueRule(TuneApi.TUNE_BOUGHT_NOTICE, StrategyType.INCREMENT_ONE, null, null, Challenge.TUNER_NORMAL),

                // speed collector
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET_MINIMUM, winCondition, minTickCount, Challenge.SPRINT_100_EASY, Challenge.SPRINT_100_NORMAL, Challenge.SPRINT_100_HARD),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET_MINIMUM, winCondition, minShiftCount, Challenge.SPRINT_60_EASY, Challenge.SPRINT_60_NORMAL, Challenge.SPRINT_60_HARD),

                // b/s/g stage
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.BRONZE_1_3, null, Challenge.BRONZE_1_3_EASY, Challenge.BRONZE_1_3_NORMAL, Challenge.BRONZE_1_3_HARD),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.SILVER_1_3, null, Challenge.SILVER_1_3_NORMAL, Challenge.SILVER_1_3_HARD),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.GOLD_1_3, null, Challenge.GOLD_1_3_NORMAL, Challenge.GOLD_1_3_HARD),

                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.BRONZE_4_7, null, Challenge.BRONZE_4_7_EASY, Challenge.BRONZE_4_7_NORMAL, Challenge.BRONZE_4_7_HARD),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.SILVER_4_7, null, Challenge.SILVER_4_7_NORMAL, Challenge.SILVER_4_7_HARD),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.GOLD_4_7, null, Challenge.GOLD_4_7_NORMAL, Challenge.GOLD_4_7_HARD),

                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.BRONZE_8_10, null, Challenge.BRONZE_8_10_EASY, Challenge.BRONZE_8_10_NORMAL, Challenge.BRONZE_8_10_HARD),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.SILVER_8_10, null, Challenge.SILVER_8_10_NORMAL, Challenge.SILVER_8_10_HARD),
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, TournamentStageCondition.GOLD_8_10, null, Challenge.GOLD_8_10_HARD),

                // perfectionist
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(finishedCondition, winCondition, DistanceCondition.FURLONG), null, Challenge.PERFECTIONIST_FURLONG_NORMAL),
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(finishedCondition, winCondition, DistanceCondition.QUARTER), null, Challenge.PERFECTIONIST_QUARTER_NORMAL),
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(finishedCondition, winCondition, DistanceCondition.HALF), null, Challenge.PERFECTIONIST_HALF_NORMAL),
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(finishedCondition, winCondition), null, Challenge.PERFECTIONIST_ANY_BIKE_NORMAL),

                // true colors
                new SingleValueRule(PaintApi.PAINT_APPLIED, StrategyType.INCREMENT_ONE, null, null, Challenge.TRUE_COLORS_EASY),
                new SingleValueRule(PaintApi.PAINT_APPLIED, StrategyType.INCREMENT_ONE, null, null, Challenge.TRUE_COLORS_NORMAL),

                // deep for speed
                new ArrayDataRule(RacingApi.raceFinishEvent, StrategyType.SET_MAXIMUM, DistanceCondition.FURLONG, speedMph, Challenge.DEEP_FOR_SPEED_FURLONG_EASY, Challenge.DEEP_FOR_SPEED_FURLONG_NORMAL, Challenge.DEEP_FOR_SPEED_FURLONG_HARD),
                new ArrayDataRule(RacingApi.raceFinishEvent, StrategyType.SET_MAXIMUM, DistanceCondition.QUARTER, speedMph, Challenge.DEEP_FOR_SPEED_QUARTER_EASY, Challenge.DEEP_FOR_SPEED_QUARTER_NORMAL, Challenge.DEEP_FOR_SPEED_QUARTER_HARD),
                new ArrayDataRule(RacingApi.raceFinishEvent, StrategyType.SET_MAXIMUM, DistanceCondition.HALF, speedMph, Challenge.DEEP_FOR_SPEED_HALF_EASY, Challenge.DEEP_FOR_SPEED_HALF_NORMAL, Challenge.DEEP_FOR_SPEED_HALF_HARD),

                // thirst of records
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, bestRacesCondition, null, Challenge.THIRST_OF_RECORDS),

                // will to win
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, tournamentCondition, null, Challenge.WILL_TO_WIN_EASY, Challenge.WILL_TO_WIN_NORMAL, Challenge.WILL_TO_WIN_HARD),

                // miles and miles away
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, winCondition, distanceValue, Challenge.MILES_AND_MILES_AWAY),

                // sprint
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET_MINIMUM, ConditionUtils.allOf(winCondition, DistanceCondition.FURLONG), raceTimeOrMax, Challenge.SPRINT_FURLONG_EASY, Challenge.SPRINT_FURLONG_NORMAL, Challenge.SPRINT_FURLONG_HARD),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET_MINIMUM, ConditionUtils.allOf(winCondition, DistanceCondition.QUARTER), raceTimeOrMax, Challenge.SPRINT_QUARTER_EASY, Challenge.SPRINT_QUARTER_NORMAL, Challenge.SPRINT_QUARTER_HARD),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET_MINIMUM, ConditionUtils.allOf(winCondition, DistanceCondition.HALF), raceTimeOrMax, Challenge.SPRINT_HALF_EASY, Challenge.SPRINT_HALF_NORMAL, Challenge.SPRINT_HALF_HARD),

                // feel the difference
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, winCondition, speedDelta, Challenge.FEEL_THE_DIFFERENCE_EASY, Challenge.FEEL_THE_DIFFERENCE_NORMAL, Challenge.FEEL_THE_DIFFERENCE_HARD),

                // NITRO COLLECTOR
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, winCondition, nitroReward, Challenge.NITRO_COLLECTOR_EASY, Challenge.NITRO_COLLECTOR_NORMAL),

                // FRIENDLY REMINDER
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(friendsCondition, winCondition), null, Challenge.FRIENDLY_REMINDER_EASY, Challenge.FRIENDLY_REMINDER_NORMAL, Challenge.FRIENDLY_REMINDER_HARD),

                // BULLY
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, friendsCondition, null, Challenge.BULLY),

                // face to face
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, FaceToFaceParticipateCondition.FACE_TO_FACE_1_3, onlineWinValue, Challenge.VICTOR_1_3, Challenge.WINNER_1_3, Challenge.COMPETITION_1_3),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, FaceToFaceParticipateCondition.FACE_TO_FACE_4_7, onlineWinValue, Challenge.VICTOR_4_7, Challenge.WINNER_4_7, Challenge.COMPETITION_4_7),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, FaceToFaceParticipateCondition.FACE_TO_FACE_8_10, onlineWinValue, Challenge.VICTOR_8_10, Challenge.WINNER_8_10, Challenge.COMPETITION_8_10),

                // wealthy
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, winCondition, creditsReward, Challenge.WEALTHY_RIDER_EASY, Challenge.WEALTHY_RIDER_NORMAL, Challenge.WEALTHY_RIDER_HARD)
        );

        // A saved time of 0 means no set was ever built, so a full refresh runs immediately.
        // Otherwise the existing set is kept and only the timer is restarted, firing at once if
        // the deadline has already passed.
        if (getSavedTime() == 0 /* never started */) {
            refreshAllChallenges();
        } else {
            scheduleRefresh();
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        // The superclass handles the notice first, so rule-based progress is applied before any
        // race tracking is set up here.
        super.consumeNotice(notice);
        if (notice.matchesId(RacingApi.racePreparedEvent)) {
            // Tracking is wired only for races on the opponent's bike, and only while the easiest
            // "feel the difference" tier is still open.
            if (AppCore.getService(RacingApi.class).isUseOpponentBike() && !Challenge.FEEL_THE_DIFFERENCE_EASY.completed()) {
                // Argument 1 of the race-prepared notice carries the race distance.
                Distance distance = (Distance) notice.getArg(1);

                RacingPhysics player = AppCore.getService(RacingApi.class).getPlayerPhysics();
                RacingPhysics opponent = AppCore.getService(RacingApi.class).getOpponentPhysics();

                // The tracker is reset for the new distance before the listeners are attached, so
                // data from a previous race does not carry over.
                trophyTracker.reset(distance);
                player.setCalculationListener(trophyTracker.finishListener);
                opponent.setCalculationListener(trophyTracker.moveListener);
            }
        }
    }

    /**
     * Replaces a finished challenge with another of the same difficulty at the same list position,
     * then extends the refresh deadline by cooldownPeriod and fires challengesUpdatedEvent.
     */
    public final void completeChallenge(Challenge challenge) {
        challenge.clear();

        // Equality-based lookup: a challenge that is not in the current list is not replaced, but
        // the deadline is still extended and the notice is still fired.
        int index = ArrayUtils.indexOfByEquals(getCurrentChallenges(), challenge);
        if (index >= 0) {
            // The challenge is removed before picking. pickChallenge also receives it as
            // skipChallenge, so it cannot be chosen again even though it is no longer current.
            getCurrentChallenges().remove(index);

            Challenge next = pickChallenge(challenge.difficulty, challenge);
            assert next != challenge : "next challenge should not be the same";
            // Inserting at the old index keeps the order of the other challenges unchanged.
            getCurrentChallenges().add(index, next);
        }

        // Extends the stored deadline rather than server time. The timer posted by scheduleRefresh
        // re-reads this value when it fires, so it picks up the later deadline.
        long newTime = saveData.getLong("time") + cooldownPeriod;
        saveData.put("time", newTime);
        fireNotice(challengesUpdatedEvent);
    }

    public final void setStar(boolean value) {
        saveData.put("star", value);
    }

    private long getSavedTime() {
        return saveData.getLong("time");
    }

    /**
     * Discards the current set and builds a new one of one EASY, three NORMAL and two HARD
     * challenges, so the list always holds six after this method.
     */
    public final void refreshAllChallenges() {
        Logger.log("refresh all challenges");

        challengeCache.flush();
        challengeQueue.flush();
        // The list must be cleared before picking, because pickChallenge excludes anything still
        // current.
        getCurrentChallenges().clear();

        long newTime = AppCore.getService(GameClock.class).getServerTime() + refreshPeriod;
        // The deadline is stored before scheduleRefresh runs, so the timer delay comes out as
        // exactly refreshPeriod.
        saveData.put("time", newTime);

        // The picks run one after another. Each pick sees the challenges already added and
        // excludes them, which keeps the three NORMAL and two HARD picks distinct.
        getCurrentChallenges().add(pickChallenge(ChallengeDifficulty.EASY, null));
        getCurrentChallenges().add(pickChallenge(ChallengeDifficulty.NORMAL, null));
        getCurrentChallenges().add(pickChallenge(ChallengeDifficulty.NORMAL, null));
        getCurrentChallenges().add(pickChallenge(ChallengeDifficulty.NORMAL, null));
        getCurrentChallenges().add(pickChallenge(ChallengeDifficulty.HARD, null));
        getCurrentChallenges().add(pickChallenge(ChallengeDifficulty.HARD, null));

        assert ArrayUtils.isUnique(getCurrentChallenges());

        scheduleRefresh();
        // Resets the progress toward the next spin for the new set; the spin count itself is kept.
        saveData.put("completed", 0);

        fireNotice(challengesUpdatedEvent);
    }

    public final int getSpinCount() {
        return saveData.getInt("spin", 0);
    }

    /** Picks a random uncompleted challenge of the given difficulty that is not current and not the skipped one. */
    private Challenge pickChallenge(final ChallengeDifficulty difficulty,
                                    final Challenge skipChallenge) {
        Challenge[] filteredByDifficulty = ArrayUtils.filterArray(Challenge.class, Challenge.values(), new Predicate() {
            @Override
            public boolean test(Object o) {
                Challenge challenge = (Challenge) o;
                return challenge != skipChallenge
                        && challenge.difficulty == difficulty
                        && !challenge.completed()
                        && !ArrayUtils.containsItem(getCurrentChallenges(), challenge);
            }
        });

        // The asserts check that at least one candidate remains. If none does, randomValue gets an
        // empty array.
        assert ArrayUtils.isNullOrEmpty(filteredByDifficulty) == false;

        Challenge toReturn = LangHelper.randomValue(filteredByDifficulty);
        assert !ArrayUtils.containsItem(getCurrentChallenges(), toReturn);
        return toReturn;
    }

    /**
     * Waits until the saved deadline and then rebuilds the set. For example, with a deadline of
     * 1000 and a server time of 400 it waits 600 ms, and a deadline already in the past gives a
     * delay of 0.
     */
    private void scheduleRefresh() {
        long delay = getSavedTime() - AppCore.getService(GameClock.class).getServerTime();
        if (delay < 0) {
            delay = 0;
        }

        AppCore.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The deadline is re-read when the timer fires because completeChallenge may have
                // moved it in the meantime; in that case the timer is restarted with the new
                // remaining delay instead of refreshing early.
                if (getSavedTime() > AppCore.getService(GameClock.class).getServerTime()) {
                    scheduleRefresh();
                } else {
                    refreshAllChallenges();
                }
            }
        }, delay);
    }

    /**
     * Creates and stores an empty list on first access. Callers such as refreshAllChallenges and
     * completeChallenge change the returned list in place and never put it back.
     */
    public final List<Challenge> getCurrentChallenges() {
        ArrayList<Challenge> currentChallenges = saveData.getList("current", (ArrayList) null);
        if (currentChallenges == null) {
            currentChallenges = new ArrayList<Challenge>();
            saveData.put("current", currentChallenges);
        }
        return currentChallenges;
    }

    /**
     * Counts one completion toward the next spin. For example, with a threshold of 6 a count of 5
     * becomes 6, so the spin count rises by one, a toast is shown and the counter returns to 0.
     */
    public final void incrementCompleted() {
        int completed = getCompletedCount() + 1;
        if (completed == spinThreshold) {
            int currentSpinCount = getSpinCount();
            saveData.put("spin", currentSpinCount + 1);
            AppCore.getService(ToastApi.class).showToast(new ChallengeToast("[#ff8a00]Spin the wheel of fortune."));

            saveData.put("completed", 0);
            // Marks the store as changed after both writes so the new spin count and the reset
            // counter are saved.
            saveData.setDirty();
        } else {
            saveData.put("completed", completed);
        }
    }

    public final int getCompletedCount() {
        return saveData.getInt("completed", 0);
    }
}

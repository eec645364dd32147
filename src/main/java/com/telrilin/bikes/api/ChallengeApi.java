/*
 * Keeps a rotating set of six challenges, records progress toward them through rules, and grants a
 * wheel spin after enough completions. setup registers three persisted stores, installs rules that
 * tie race-result, tuning, paint and race-finish notices to challenges, then either draws a first
 * set or schedules the next refresh. refreshAllChallenges wipes all progress, draws one easy,
 * three normal and two hard challenges, and starts a timer chain through scheduleRefreshChallenges
 * that re-arms itself until the stored refresh time has passed. refreshChallenge swaps one
 * challenge for another of the same difficulty and pushes that shared refresh time later.
 * challengesStorage holds the refresh time, current list, completion counter, spin count and a
 * flag, so every method reading those keys needs setup to have run first.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.AppSettings;
import cm.common.gdx.api.common.ConditionUtils;
import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.api.common.TimeApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.Notice;
import cm.common.serialize.AbstractSerializeStorable;
import cm.common.serialize.EnumStorable;
import cm.common.serialize.MixedIntStorableWrapper;
import cm.common.serialize.StringKeyArrayMapStorable;
import lorvario.util.array.ArrayUtils;
import cm.common.util.array.Predicate;
import cm.common.util.lang.LangHelper;

import com.telrilin.bikes.Log;
import com.telrilin.bikes.model.AbstractDataHandlerExt;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.challenges.Challenge;
import com.telrilin.bikes.model.challenges.ChallengeDifficulty;
import com.telrilin.bikes.ui.components.challenges.ChallengesToastComponent;
import com.telrilin.dragracing.api.ArrayDataRule;
import com.telrilin.dragracing.api.SingleValueRule;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a setup listener so storages and rules exist before anything reads them; the inherited
 * rule handling receives notices through consumeNotice, which this class extends for race
 * preparation.
 */
public class ChallengeApi extends AbstractDataHandlerExt implements SetupListener {
    /**
     * Prefix derived from this class, shared by both event ids below so their names stay distinct
     * from other handlers' notices.
     */
    public static final String EVENT_PREFIX = getNoticePrefix(ChallengeApi.class);
    public static final String EVENT_CHALLENGE_COMPLETED = EVENT_PREFIX + "EVENT_CHALLENGE_COMPLETED";
    /**
     * Fired after a full refresh and after a single challenge swap, so listeners can redraw the
     * current list.
     */
    public static final String EVENT_CHALLENGES_UPDATED = EVENT_PREFIX + "EVENT_CHALLENGES_UPDATED";

    /**
     * Every KEY_ constant names an entry in challengesStorage, not a separate file.
     */
    public static final String KEY_CHALLENGES_REFRESH_TIME = "time";
    public static final String KEY_CURRENT_CHALLENGES = "current";
    public static final String KEY_CHALLENGE_COMPLETED = "completed";
    public static final String KEY_WHEEL_SPIN_COUNT = "spin";
    public static final String KEY_NEW_COMPLETED_CHALLANGE_AVAILABLE = "star";
    /**
     * Number of completed challenges that earns one wheel spin: 2 in debug builds, 6 otherwise,
     * matching the six challenges drawn per refresh in release builds.
     */
    public static final int TOTAL_CHALLENGES_FOR_SPIN_WHEEL = AppSettings.isDebug() ? 2 : 6;
    // 24 hours = 86 400 000 ms
    // 4 hours = 14 400 000 ms
    // 30 min = 1 800 000 ms
    // 10 min = 600 000 ms
    private static final long CHALLENGE_REFRESH_TIME = AppSettings.isDebug() ? 1800000 : 86400000;
    /**
     * Extra time added to the scheduled full refresh each time a single challenge is swapped out.
     */
    private static final long CHALLENGE_ADDITIONAL_TIME = AppSettings.isDebug() ? 600000 : 14400000;
    /**
     * Key-value store for the refresh time, the current challenge list, the completion counter,
     * the spin count and the new-completion flag.
     */
    public StringKeyArrayMapStorable challengesStorage;
    /**
     * Per-challenge values keyed by the Challenge enum; wiped on every full refresh together with
     * challengesCompleted.
     */
    public MixedIntStorableWrapper<Challenge> challengesValueStorage;
    public AbstractSerializeStorable<Challenge> challengesCompleted;

    @Override
    public final void setup() {
        // The rules below listen to notices from exactly these four classes, and consumeNotice
        // also reacts to RacingApi's race-prepared notice, so a new rule on another class's notice
        // needs that class added here.
        consumeEventsFor(RaceResultApi.class, TuneApi.class, PaintApi.class, RacingApi.class);

        // serialized data
        final PersistenceApi persistenceApi = App.get(PersistenceApi.class);
        // Each storage is created inline and assigned to its field during registration, so the
        // fields stay null until setup runs; each store gets its own file name and second string
        // argument.
        persistenceApi.register(challengesValueStorage = new MixedIntStorableWrapper<Challenge>(new EnumStorable<Challenge>("f11.save", "39fjpS8_fad5dee(&#?kdv!@$")));
        persistenceApi.register(challengesStorage = new StringKeyArrayMapStorable("f12.save", "39fjpS8_(&#?gaf2hey1kdv!@$"));
        persistenceApi.register(challengesCompleted = new EnumStorable<Challenge>("f13.save", "39fjpS8_(&#?g2hey1kdv!@$"));

        // Each rule names a notice id, a strategy, an optional condition, an optional value source
        // and one or more challenges; ArrayDataRule takes two or three tiers of the same challenge
        // family, SingleValueRule takes one. Most rules listen to EVENT_REWARD_CALCULATED, the
        // speed rules listen to raceFinishEvent, and tuning and paint notices each drive two
        // separate single rules for their easy and normal tiers.
        setRules(
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        ridersBattleCondition,
                        null,
                        Challenge.UNIVERSAL_RIDER_EASY
                ),
                new SingleValueRule(
                        TuneApi.TUNE_BOUGHT_NOTICE,
                        StrategyType.INCREMENT_ONE,
                        null,
                        null,
                        Challenge.TUNER_EASY
                ),
                new SingleValueRule(
                        TuneApi.TUNE_BOUGHT_NOTICE,
                        StrategyType.INCREMENT_ONE,
                        null,
                        null,
                        Challenge.TUNER_NORMAL
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.SET_MINIMUM,
                        competitiveCondition,
                        minTickCount,
                        Challenge.SPRINT_100_EASY,
                        Challenge.SPRINT_100_NORMAL,
                        Challenge.SPRINT_100_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.SET_MINIMUM,
                        competitiveCondition,
                        minShiftCount,
                        Challenge.SPRINT_60_EASY,
                        Challenge.SPRINT_60_NORMAL,
                        Challenge.SPRINT_60_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.BRONZE_1_3,
                        null,
                        Challenge.BRONZE_1_3_EASY,
                        Challenge.BRONZE_1_3_NORMAL,
                        Challenge.BRONZE_1_3_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.SILVER_1_3,
                        null,
                        Challenge.SILVER_1_3_NORMAL,
                        Challenge.SILVER_1_3_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.GOLD_1_3,
                        null,
                        Challenge.GOLD_1_3_NORMAL,
                        Challenge.GOLD_1_3_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.BRONZE_4_7,
                        null,
                        Challenge.BRONZE_4_7_EASY,
                        Challenge.BRONZE_4_7_NORMAL,
                        Challenge.BRONZE_4_7_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.SILVER_4_7,
                        null,
                        Challenge.SILVER_4_7_NORMAL,
                        Challenge.SILVER_4_7_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.GOLD_4_7,
                        null,
                        Challenge.GOLD_4_7_NORMAL,
                        Challenge.GOLD_4_7_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.BRONZE_8_10,
                        null,
                        Challenge.BRONZE_8_10_EASY,
                        Challenge.BRONZE_8_10_NORMAL,
                        Challenge.BRONZE_8_10_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.SILVER_8_10,
                        null,
                        Challenge.SILVER_8_10_NORMAL,
                        Challenge.SILVER_8_10_HARD
                ),
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        TournamentStageCondition.GOLD_8_10,
                        null,
                        Challenge.GOLD_8_10_HARD
                ),
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        ConditionUtils.allOf(finishedCondition, competitiveCondition, DistanceCondition.FURLONG),
                        null,
                        Challenge.PERFECTIONIST_FURLONG_NORMAL
                ),
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        ConditionUtils.allOf(finishedCondition, competitiveCondition, DistanceCondition.QUARTER),
                        null,
                        Challenge.PERFECTIONIST_QUARTER_NORMAL
                ),
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        ConditionUtils.allOf(finishedCondition, competitiveCondition, DistanceCondition.HALF),
                        null,
                        Challenge.PERFECTIONIST_HALF_NORMAL
                ),
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        ConditionUtils.allOf(finishedCondition, competitiveCondition),
                        null,
                        Challenge.PERFECTIONIST_ANY_BIKE_NORMAL
                ),
                new SingleValueRule(
                        PaintApi.PAINT_APPLIED,
                        StrategyType.INCREMENT_ONE,
                        null,
                        null,
                        Challenge.TRUE_COLORS_EASY
                ),
                new SingleValueRule(
                        PaintApi.PAINT_APPLIED,
                        StrategyType.INCREMENT_ONE,
                        null,
                        null,
                        Challenge.TRUE_COLORS_NORMAL
                ),
                new ArrayDataRule(
                        RacingApi.raceFinishEvent,
                        StrategyType.SET_MAXIMUM,
                        DistanceCondition.FURLONG,
                        speedMph,
                        Challenge.DEEP_FOR_SPEED_FURLONG_EASY,
                        Challenge.DEEP_FOR_SPEED_FURLONG_NORMAL,
                        Challenge.DEEP_FOR_SPEED_FURLONG_HARD
                ),
                new ArrayDataRule(
                        RacingApi.raceFinishEvent,
                        StrategyType.SET_MAXIMUM,
                        DistanceCondition.QUARTER,
                        speedMph,
                        Challenge.DEEP_FOR_SPEED_QUARTER_EASY,
                        Challenge.DEEP_FOR_SPEED_QUARTER_NORMAL,
                        Challenge.DEEP_FOR_SPEED_QUARTER_HARD
                ),
                new ArrayDataRule(
                        RacingApi.raceFinishEvent,
                        StrategyType.SET_MAXIMUM,
                        DistanceCondition.HALF,
                        speedMph,
                        Challenge.DEEP_FOR_SPEED_HALF_EASY,
                        Challenge.DEEP_FOR_SPEED_HALF_NORMAL,
                        Challenge.DEEP_FOR_SPEED_HALF_HARD
                ),
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        bestRacesCondition,
                        null,
                        Challenge.THIRST_OF_RECORDS
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        tournamentCondition,
                        null,
                        Challenge.WILL_TO_WIN_EASY,
                        Challenge.WILL_TO_WIN_NORMAL,
                        Challenge.WILL_TO_WIN_HARD
                ),
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_VALUE,
                        competitiveCondition,
                        argDistanceMeters,
                        Challenge.MILES_AND_MILES_AWAY
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.SET_MINIMUM,
                        ConditionUtils.allOf(competitiveCondition, DistanceCondition.FURLONG),
                        raceTimeOrMax,
                        Challenge.SPRINT_FURLONG_EASY,
                        Challenge.SPRINT_FURLONG_NORMAL,
                        Challenge.SPRINT_FURLONG_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.SET_MINIMUM,
                        ConditionUtils.allOf(competitiveCondition, DistanceCondition.QUARTER),
                        raceTimeOrMax,
                        Challenge.SPRINT_QUARTER_EASY,
                        Challenge.SPRINT_QUARTER_NORMAL,
                        Challenge.SPRINT_QUARTER_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.SET_MINIMUM,
                        ConditionUtils.allOf(competitiveCondition, DistanceCondition.HALF),
                        raceTimeOrMax,
                        Challenge.SPRINT_HALF_EASY,
                        Challenge.SPRINT_HALF_NORMAL,
                        Challenge.SPRINT_HALF_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_VALUE,
                        competitiveCondition,
                        speedDelta,
                        Challenge.FEEL_THE_DIFFERENCE_EASY,
                        Challenge.FEEL_THE_DIFFERENCE_NORMAL,
                        Challenge.FEEL_THE_DIFFERENCE_HARD
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_VALUE,
                        competitiveCondition,
                        nitroReward,
                        Challenge.NITRO_COLLECTOR_EASY,
                        Challenge.NITRO_COLLECTOR_NORMAL
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        ConditionUtils.allOf(friendsCondition, winCondition),
                        null,
                        Challenge.FRIENDLY_REMINDER_EASY,
                        Challenge.FRIENDLY_REMINDER_NORMAL,
                        Challenge.FRIENDLY_REMINDER_HARD
                ),
                new SingleValueRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_ONE,
                        friendsCondition,
                        null,
                        Challenge.BULLY
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_VALUE,
                        AbstractDataHandlerExt.FaceToFaceParticipateCondition.FACE_TO_FACE_1_3,
                        eloRating,
                        Challenge.VICTOR_1_3,
                        Challenge.WINNER_1_3,
                        Challenge.COMPETITION_1_3
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_VALUE,
                        AbstractDataHandlerExt.FaceToFaceParticipateCondition.FACE_TO_FACE_4_7,
                        eloRating,
                        Challenge.VICTOR_4_7,
                        Challenge.WINNER_4_7,
                        Challenge.COMPETITION_4_7
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_VALUE,
                        AbstractDataHandlerExt.FaceToFaceParticipateCondition.FACE_TO_FACE_8_10,
                        eloRating,
                        Challenge.VICTOR_8_10,
                        Challenge.WINNER_8_10,
                        Challenge.COMPETITION_8_10
                ),
                new ArrayDataRule(
                        RaceResultApi.EVENT_REWARD_CALCULATED,
                        StrategyType.INCREMENT_VALUE,
                        competitiveCondition,
                        creditsReward,
                        Challenge.WEALTHY_RIDER_EASY,
                        Challenge.WEALTHY_RIDER_NORMAL,
                        Challenge.WEALTHY_RIDER_HARD
                )
        );

        // check challenges refresh time
        if (getNextChallengesRefreshTime() == 0) {
            // Zero is taken to mean no refresh time was ever stored, as on a first launch, so a
            // full set is drawn right away.
            refreshAllChallenges();
        } else {
            // A stored time exists, so the current set survives the restart and only the timer
            // chain is started again.
            scheduleRefreshChallenges();
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        // Runs the inherited notice handling first, then adds the race-prepared hook below.
        super.consumeNotice(notice);
        // Only races on the opponent's bike are tracked here; other race-prepared notices pass
        // through untouched.
        if (notice.matchesId(RacingApi.racePreparedEvent) && App.get(RacingApi.class).isUseOpponentBike()) {
            // Once the easy tier of FEEL_THE_DIFFERENCE is completed, no listeners are attached.
            if (!Challenge.FEEL_THE_DIFFERENCE_EASY.completed()) {
                // The race distance is read from argument index 1 of the race-prepared notice.
                Distance distance = (Distance) notice.getArg(1);
                RacingPhysics playerRacingPhysics = App.get(RacingApi.class).getPlayerPhysics();
                RacingPhysics opponentRacingPhysics = App.get(RacingApi.class).getOpponentPhysics();
                // The tracker is reset with the new distance before any listener is attached, so
                // values from an earlier race cannot leak into this one.
                trophyTracker.reset(distance);
                // The player's physics reports to the tracker's finish listener while the
                // opponent's reports to its move listener; swapping the two would feed the tracker
                // the wrong car's data.
                playerRacingPhysics.setCalculationListener(trophyTracker.finishListener);
                opponentRacingPhysics.setCalculationListener(trophyTracker.moveListener);
            }
        }
    }

    /**
     * Waits until the stored refresh time, then either refreshes everything or, if the time has
     * since moved later, schedules itself again.
     */
    private void scheduleRefreshChallenges() {
        long time = getNextChallengesRefreshTime() - App.get(TimeApi.class).getServerTime();
        // An overdue refresh runs at once: with the refresh due at 1,000 and server time 1,500,
        // the delay is -500 and is clamped to 0.
        if (time < 0) time = 0;
        App.run(new Runnable() {
            @Override
            public final void run() {
                // The stored time is read again when the timer fires because refreshChallenge may
                // have added CHALLENGE_ADDITIONAL_TIME after this timer was set; in that case the
                // chain waits the remaining time instead of refreshing early.
                if (getNextChallengesRefreshTime() > App.get(TimeApi.class).getServerTime()) {
                    scheduleRefreshChallenges();
                } else {
                    // refreshAllChallenges sets a new refresh time and schedules the next timer
                    // itself, which keeps the chain going.
                    refreshAllChallenges();
                }
            }
        }, time);
    }

    /**
     * Starts a new cycle: clears all progress, stores the next refresh time, draws six distinct
     * challenges, resets the completion counter and notifies listeners.
     */
    public final void refreshAllChallenges() {
        Log.debug("refresh all challenges");
        // clear data
        challengesValueStorage.clear();
        challengesCompleted.clear();
        getCurrentChallenges().clear();

        // new refresh time
        long time = App.get(TimeApi.class).getServerTime() + CHALLENGE_REFRESH_TIME;
        // With release timing the next refresh is server time plus 86,400,000 ms; in debug it is
        // plus 1,800,000 ms.
        challengesStorage.putValue(KEY_CHALLENGES_REFRESH_TIME, time);

        // new challenges
        getCurrentChallenges().add(findRandomChallenge(ChallengeDifficulty.EASY, null));
        // Each pick sees the challenges already added, because findRandomChallenge skips items in
        // the current list; that is what keeps the six picks distinct, so the adds must stay one
        // at a time.
        getCurrentChallenges().add(findRandomChallenge(ChallengeDifficulty.NORMAL, null));
        getCurrentChallenges().add(findRandomChallenge(ChallengeDifficulty.NORMAL, null));
        getCurrentChallenges().add(findRandomChallenge(ChallengeDifficulty.NORMAL, null));
        getCurrentChallenges().add(findRandomChallenge(ChallengeDifficulty.HARD, null));
        getCurrentChallenges().add(findRandomChallenge(ChallengeDifficulty.HARD, null));

        // Checks that the exclusion in findRandomChallenge really produced distinct entries.
        assert ArrayUtils.isElementsUnique(getCurrentChallenges());

        // Scheduling comes after the new refresh time is stored, so the delay is computed from the
        // fresh value.
        scheduleRefreshChallenges();

        // Progress toward the next wheel spin starts over with each full refresh.
        challengesStorage.putValue(KEY_CHALLENGE_COMPLETED, 0);

        // event
        fireNotice(EVENT_CHALLENGES_UPDATED);
    }

    /**
     * Stores the flag under KEY_NEW_COMPLETED_CHALLANGE_AVAILABLE; nothing in this class reads it
     * back.
     */
    public final void setNewCompletedChallangeAvailable(boolean val) {
        challengesStorage.putValue(KEY_NEW_COMPLETED_CHALLANGE_AVAILABLE, val);
    }

    /**
     * Server-time timestamp at which the next full refresh is due; setup treats 0 as never set.
     */
    private long getNextChallengesRefreshTime() {
        return challengesStorage.getLong(KEY_CHALLENGES_REFRESH_TIME);
    }

    /**
     * Spins earned and not yet recorded elsewhere; defaults to 0 when the key was never stored.
     */
    public final int getWheelSpinCount() {
        return challengesStorage.getInteger(KEY_WHEEL_SPIN_COUNT, 0);
    }

    /**
     * Replaces one challenge with a random one of the same difficulty, keeping its slot, and
     * postpones the next full refresh.
     */
    public final void refreshChallenge(Challenge challenge) {
        // The challenge's own state is cleared even when it is not in the current list.
        challenge.clear();
        // The index is kept so the replacement goes into the same slot and the list order stays
        // stable for callers.
        int index = ArrayUtils.indexOfEquals(getCurrentChallenges(), challenge);
        if (index >= 0) {
            getCurrentChallenges().remove(index);
            // The old challenge has already been removed from the list, so the list check in
            // findRandomChallenge no longer excludes it; passing it as exceptChallenge is what
            // prevents drawing it again.
            Challenge next = findRandomChallenge(challenge.difficulty, challenge);
            // Guards the exclusion above.
            assert next != challenge : "next challenge should not be the same";
            getCurrentChallenges().add(index, next);
        }
        // add new time
        long time = challengesStorage.getLong(KEY_CHALLENGES_REFRESH_TIME);
        // Applied on every call, even when the challenge was not in the list: a refresh due at T
        // becomes T + 14,400,000 ms in release builds; the pending timer notices the later time
        // and re-arms.
        time += CHALLENGE_ADDITIONAL_TIME;
        // Only the stored time changes; no new timer is started here, because
        // scheduleRefreshChallenges re-reads this value when its timer fires.
        challengesStorage.putValue(KEY_CHALLENGES_REFRESH_TIME, time);

        // event
        fireNotice(ChallengeApi.EVENT_CHALLENGES_UPDATED);
    }

    /**
     * Returns the stored list of current challenges, creating and storing an empty one on first
     * use; refreshAllChallenges and refreshChallenge change the returned list directly.
     */
    public final List<Challenge> getCurrentChallenges() {
        // A null default lets a missing entry be told apart from a stored empty list.
        List<Challenge> list = challengesStorage.getList(KEY_CURRENT_CHALLENGES, null);
        if (list == null) {
            list = new ArrayList<Challenge>();
            challengesStorage.putValue(KEY_CURRENT_CHALLENGES, list);
        }
        return list;
    }

    private Challenge findRandomChallenge(final ChallengeDifficulty difficulty, final Challenge exceptChallenge) {
        // Filters every Challenge value down to candidates of the requested difficulty that are
        // neither completed, already current, nor the excluded challenge.
        Challenge[] copy = cm.common.util.array.ArrayUtils.filterArray(Challenge.class, Challenge.values(), new Predicate<Challenge>() {
            @Override
            public final boolean test(Challenge challenge) {
                // exceptChallenge may be null, as in refreshAllChallenges, in which case the first
                // test passes for every challenge.
                return challenge != exceptChallenge && challenge.difficulty == difficulty && !challenge.completed()
                        && !cm.common.util.array.ArrayUtils.containsItem(getCurrentChallenges(), challenge);
            }
        });

        // There must be at least one candidate; a difficulty whose challenges are all current,
        // completed or excluded leaves the filtered array empty.
        assert !ArrayUtils.isEmpty(copy);

        // Picks one candidate at random, so repeated refreshes can produce different sets.
        Challenge challenge = LangHelper.randomValue(copy);

        // Confirms the pick is not already in the current list.
        assert !cm.common.util.array.ArrayUtils.containsItem(getCurrentChallenges(), challenge);

        return challenge;
    }

    /**
     * Counts one more completed challenge; on reaching TOTAL_CHALLENGES_FOR_SPIN_WHEEL it awards a
     * spin and starts the counter over.
     */
    public final void incrementChallengeCompletedCount() {
        int count = getChallengeCompletedCount();
        ++count;
        // With release settings a stored count of 5 becomes 6, equals the threshold, and takes
        // this branch; counts 1 to 5 are just stored.
        if (count == TOTAL_CHALLENGES_FOR_SPIN_WHEEL) {
            // Adds one to the spin count already stored, so spins earned across several cycles add
            // up.
            challengesStorage.putValue(KEY_WHEEL_SPIN_COUNT, getWheelSpinCount() + 1);
            // Tells the player a spin was earned.
            App.get(ToastApi.class).showToast(new ChallengesToastComponent("[#ff8a00]Spin the wheel of fortune."));
            // The counter goes back to 0 instead of 6, so the next spin needs a full set of
            // completions again.
            challengesStorage.putValue(KEY_CHALLENGE_COMPLETED, 0);
            // Explicitly marks the storage as changed after the spin and counter updates in this
            // branch.
            challengesStorage.markUpdated();
        } else {
            // Below the threshold only the new count is stored, and no spin or toast is given.
            challengesStorage.putValue(KEY_CHALLENGE_COMPLETED, count);
        }
    }

    /**
     * Completions since the last spin or full refresh, whichever came later; defaults to 0 when
     * the key was never stored.
     */
    public final int getChallengeCompletedCount() {
        return challengesStorage.getInteger(KEY_CHALLENGE_COMPLETED, 0);
    }
}

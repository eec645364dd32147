/*
 * Defines the fixed catalogue of challenges and exposes each one's live progress through the
 * ChallengeManager service, which is looked up from AppCore on every call. Each constant holds a
 * title, a description, a starting value, a target value, a comparison rule and a difficulty.
 * Progress is an int per challenge in the manager's challengeCache, and completion is a boolean
 * per challenge in its challengeQueue. clear() resets both stores, getValue() and completed() read
 * them, and setValue() writes progress. The first time the comparison passes for a current
 * challenge, setValue() also records completion and announces it.
 */
package com.telrilin.bikes.model.challenges;

import com.telrilin.bikes.api.ToastApi;
import cm.common.gdx.api.common.AnalyticsEventMapper.Check;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.notice.Notice;
import cm.common.util.array.ArrayUtils;
import cm.common.util.holder.ValueHolder;

import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.ui.components.challenge.ChallengeToast;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;

/**
 * Implements NoticeValueSource and ValueHolder, so callers holding only those interfaces can read
 * progress through getValue and write it through setValue.
 */
public enum Challenge implements NoticeValueSource, ValueHolder {
    /**
     * Counting entries start from defaultValue 0 and use conditionValue as the target count. For
     * example, TUNER_NORMAL goes from 0 toward 5, and Check.intCheck with Check.EQUALS decides
     * when the stored count satisfies 5.
     */
    TUNER_EASY("Tuner", "Get at least 1 new tune", 0, 1, Check.EQUALS, ChallengeDifficulty.EASY),
    TUNER_NORMAL("Tuner", "Get at least 5 new tunes", 0, 5, Check.EQUALS, ChallengeDifficulty.NORMAL),
    TUNER_HARD("Tuner", "Get at least 10 new tunes", 0, 10, Check.EQUALS, ChallengeDifficulty.HARD),
    /**
     * Timed entries start at Integer.MAX_VALUE rather than 0, so a fresh or cleared challenge
     * holds the largest possible int. Their conditionValue is the time in the description scaled
     * by 1000, e.g. 4.27 sec is stored as 4270. These entries use MORE_OR_EQUALS, while the
     * counters use EQUALS or LESS_OR_EQUALS.
     */
    SPRINT_100_EASY("100 mph Sprint", "Reach 100 mph in under 4.27 sec", Integer.MAX_VALUE, 4270, Check.MORE_OR_EQUALS, ChallengeDifficulty.EASY),
    SPRINT_100_NORMAL("100 mph Sprint", "Reach 100 mph in under 2.79 sec", Integer.MAX_VALUE, 2790, Check.MORE_OR_EQUALS, ChallengeDifficulty.NORMAL),
    SPRINT_100_HARD("100 mph Sprint", "Reach 100 mph in under 2.3 sec", Integer.MAX_VALUE, 2300, Check.MORE_OR_EQUALS, ChallengeDifficulty.HARD),
    SPRINT_60_EASY("60 mph Sprint", "Reach 60 mph in 2.6 sec", Integer.MAX_VALUE, 2600, Check.MORE_OR_EQUALS, ChallengeDifficulty.EASY),
    SPRINT_60_NORMAL("60 mph Sprint", "Reach 60 mph in 1.9 sec", Integer.MAX_VALUE, 1900, Check.MORE_OR_EQUALS, ChallengeDifficulty.NORMAL),
    SPRINT_60_HARD("60 mph Sprint", "Reach 60 mph in 1.55 sec", Integer.MAX_VALUE, 1550, Check.MORE_OR_EQUALS, ChallengeDifficulty.HARD),
    /**
     * Each medal exists as a separate constant per level band (1-3, 4-7, 8-10), so each band keeps
     * its own cache entry and completion flag.
     */
    BRONZE_1_3_EASY("Bronze", "5 Times reach Stage 4 in lvl 1-3 Tournaments", 0, 5, Check.EQUALS, ChallengeDifficulty.EASY),
    BRONZE_1_3_NORMAL("Bronze", "10 Times reach Stage 4 in lvl 1-3 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.NORMAL),
    BRONZE_1_3_HARD("Bronze", "30 Times reach Stage 4 in lvl 1-3 Tournaments", 0, 30, Check.EQUALS, ChallengeDifficulty.HARD),
    SILVER_1_3_NORMAL("Silver", "10 Times reach Stage 5 in lvl 1-3 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.NORMAL),
    SILVER_1_3_HARD("Silver", "15 Times reach Stage 5 in lvl 1-3 Tournaments", 0, 15, Check.EQUALS, ChallengeDifficulty.HARD),
    GOLD_1_3_NORMAL("Gold", "10 Times reach Stage 6 in lvl 1-3 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.NORMAL),
    GOLD_1_3_HARD("Gold", "15 Times reach Stage 6 in lvl 1-3 Tournaments", 0, 15, Check.EQUALS, ChallengeDifficulty.HARD),
    BRONZE_4_7_EASY("Bronze", "5 Times reach Stage 4 in lvl 4-7 Tournaments", 0, 5, Check.EQUALS, ChallengeDifficulty.EASY),
    BRONZE_4_7_NORMAL("Bronze", "10 Times reach Stage 4 in lvl 4-7 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.NORMAL),
    BRONZE_4_7_HARD("Bronze", "30 Times reach Stage 4 in lvl 4-7 Tournaments", 0, 30, Check.EQUALS, ChallengeDifficulty.HARD),
    SILVER_4_7_NORMAL("Silver", "10 Times reach Stage 5 in lvl 4-7 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.NORMAL),
    SILVER_4_7_HARD("Silver", "15 Times reach Stage 5 in lvl 4-7 Tournaments", 0, 15, Check.EQUALS, ChallengeDifficulty.HARD),
    GOLD_4_7_NORMAL("Gold", "10 Times reach Stage 6 in lvl 4-7 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.NORMAL),
    GOLD_4_7_HARD("Gold", "15 Times reach Stage 6 in lvl 4-7 Tournaments", 0, 15, Check.EQUALS, ChallengeDifficulty.HARD),
    BRONZE_8_10_EASY("Bronze", "5 Times reach Stage 4 in lvl 8-10 Tournaments", 0, 5, Check.EQUALS, ChallengeDifficulty.EASY),
    BRONZE_8_10_NORMAL("Bronze", "10 Times reach Stage 4 in lvl 8-10 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.NORMAL),
    BRONZE_8_10_HARD("Bronze", "30 Times reach Stage 4 in lvl 8-10 Tournaments", 0, 30, Check.EQUALS, ChallengeDifficulty.HARD),
    SILVER_8_10_NORMAL("Silver", "10 Times reach Stage 5 in lvl 8-10 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.NORMAL),
    SILVER_8_10_HARD("Silver", "15 Times reach Stage 5 in lvl 8-10 Tournaments", 0, 15, Check.EQUALS, ChallengeDifficulty.HARD),
    GOLD_8_10_HARD("Gold", "10 Times reach Stage 6 in lvl 8-10 Tournaments", 0, 10, Check.EQUALS, ChallengeDifficulty.HARD),

    /**
     * A target of 1 from a start of 0, so a single recorded improvement is the whole goal.
     */
    PERFECTIONIST_FURLONG_NORMAL("Perfectionist - 1/8 mile", "Improve your best result at 1/8 mile", 0, 1, Check.EQUALS, ChallengeDifficulty.NORMAL),
    PERFECTIONIST_QUARTER_NORMAL("Perfectionist - 1/4 mile", "Improve your best result at 1/4 mile", 0, 1, Check.EQUALS, ChallengeDifficulty.NORMAL),
    PERFECTIONIST_HALF_NORMAL("Perfectionist - 1/2 mile", "Improve your best result at 1/2 mile", 0, 1, Check.EQUALS, ChallengeDifficulty.NORMAL),
    PERFECTIONIST_ANY_BIKE_NORMAL("Perfectionist", "Improve your best result for any bike", 0, 1, Check.EQUALS, ChallengeDifficulty.NORMAL),

    TRUE_COLORS_EASY("True color", "Get at least 1 new paint jobs for your bikes or rider", 0, 1, Check.EQUALS, ChallengeDifficulty.EASY),
    TRUE_COLORS_NORMAL("True color", "Get at least 5 new paint jobs for your bikes or rider", 0, 5, Check.EQUALS, ChallengeDifficulty.NORMAL),

    UNIVERSAL_RIDER_EASY("Universal rider", "Participate in 10 Rider's Battles", 0, 10, Check.EQUALS, ChallengeDifficulty.EASY),

    /**
     * Here conditionValue is the speed in the description taken directly, e.g. 114 for 114 mph,
     * with no scaling.
     */
    DEEP_FOR_SPEED_FURLONG_EASY("Deep for speed - 1/8 mile", "Reach 114 mph in 1/8 mile race", 0, 114, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    DEEP_FOR_SPEED_FURLONG_NORMAL("Deep for speed - 1/8 mile", "Reach 145 mph in 1/8 mile race", 0, 145, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),
    DEEP_FOR_SPEED_FURLONG_HARD("Deep for speed - 1/8 mile", "Reach 180 mph in 1/8 mile race", 0, 180, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),
    DEEP_FOR_SPEED_QUARTER_EASY("Deep for speed - 1/4 mile", "Reach 144 mph in 1/4 mile race", 0, 144, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    DEEP_FOR_SPEED_QUARTER_NORMAL("Deep for speed - 1/4 mile", "Reach 176 mph in 1/4 mile race", 0, 176, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),
    DEEP_FOR_SPEED_QUARTER_HARD("Deep for speed - 1/4 mile", "Reach 225 mph in 1/4 mile race", 0, 225, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),
    DEEP_FOR_SPEED_HALF_EASY("Deep for speed - 1/2 mile", "Reach 165 mph in 1/2 mile race", 0, 165, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    DEEP_FOR_SPEED_HALF_NORMAL("Deep for speed - 1/2 mile", "Reach 212 mph in 1/2 mile race", 0, 212, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),
    DEEP_FOR_SPEED_HALF_HARD("Deep for speed - 1/2 mile", "Reach 245 mph in 1/2 mile race", 0, 245, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),

    THIRST_OF_RECORDS("Thirst of Records", "Challenge record holders 10 times", 0, 10, Check.EQUALS, ChallengeDifficulty.EASY),

    WILL_TO_WIN_EASY("Will to Win", "Participate in 10 tournaments in 24 hours", 0, 10, Check.EQUALS, ChallengeDifficulty.EASY),
    WILL_TO_WIN_NORMAL("Will to Win", "Participate in 30 tournaments in 24 hours", 0, 30, Check.EQUALS, ChallengeDifficulty.NORMAL),
    WILL_TO_WIN_HARD("Will to Win", "Participate in 50 tournaments in 24 hours", 0, 50, Check.EQUALS, ChallengeDifficulty.HARD),

    /**
     * The distance uses the same scaling by 1000 as the timed entries: 50 miles is stored as
     * 50000.
     */
    MILES_AND_MILES_AWAY("Miles and Miles Away", "Drive 50 miles in 24 hours", 0, 50000, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),

    SPRINT_FURLONG_EASY("1/8 Sprint", "Win a 1/8 mile race in under 6.0 seconds", Integer.MAX_VALUE, 6000, Check.MORE_OR_EQUALS, ChallengeDifficulty.EASY),
    SPRINT_FURLONG_NORMAL("1/8 Sprint", "Win a 1/8 mile race in under 5.4 seconds", Integer.MAX_VALUE, 5400, Check.MORE_OR_EQUALS, ChallengeDifficulty.NORMAL),
    SPRINT_FURLONG_HARD("1/8 Sprint", "Win a 1/8 mile race in under 4.7 seconds", Integer.MAX_VALUE, 4700, Check.MORE_OR_EQUALS, ChallengeDifficulty.HARD),
    SPRINT_QUARTER_EASY("1/4 Sprint", "Win a 1/4 mile race in under 9.2 seconds", Integer.MAX_VALUE, 9200, Check.MORE_OR_EQUALS, ChallengeDifficulty.EASY),
    SPRINT_QUARTER_NORMAL("1/4 Sprint", "Win a 1/4 mile race in under 8.3 seconds", Integer.MAX_VALUE, 8300, Check.MORE_OR_EQUALS, ChallengeDifficulty.NORMAL),
    SPRINT_QUARTER_HARD("1/4 Sprint", "Win a 1/4 mile race in under 6.9 seconds", Integer.MAX_VALUE, 6900, Check.MORE_OR_EQUALS, ChallengeDifficulty.HARD),
    SPRINT_HALF_EASY("1/2 Sprint", "Win a 1/2 mile race in under 14.2 seconds", Integer.MAX_VALUE, 14200, Check.MORE_OR_EQUALS, ChallengeDifficulty.EASY),
    SPRINT_HALF_NORMAL("1/2 Sprint", "Win a 1/2 mile race in under 13.0 seconds", Integer.MAX_VALUE, 13000, Check.MORE_OR_EQUALS, ChallengeDifficulty.NORMAL),
    SPRINT_HALF_HARD("1/2 Sprint", "Win a 1/2 mile race in under 10.7 seconds", Integer.MAX_VALUE, 10700, Check.MORE_OR_EQUALS, ChallengeDifficulty.HARD),

    /**
     * The winning margin is scaled by 1000: 0.05 sec becomes 50 and 0.3 sec becomes 300.
     */
    FEEL_THE_DIFFERENCE_EASY("Feel the Difference", "Defeat the rival in Online race by more than 0.05 sec", 0, 50, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    FEEL_THE_DIFFERENCE_NORMAL("Feel the Difference", "Defeat the rival in Online race by more than 0.1 sec", 0, 100, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),
    FEEL_THE_DIFFERENCE_HARD("Feel the Difference", "Defeat the rival in Online race by more than 0.3 sec", 0, 300, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),

    NITRO_COLLECTOR_EASY("Nitrous Collector", "Gain total of 30 nitrous shots prize in 24 hours", 0, 30, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    NITRO_COLLECTOR_NORMAL("Nitrous Collector", "Gain total of 70 nitrous shots prize in 24 hours", 0, 70, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),

    FRIENDLY_REMINDER_EASY("Friendly Reminder", "Win at least 5 races against your friends", 0, 5, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    FRIENDLY_REMINDER_NORMAL("Friendly Reminder", "Win at least 10 races against your friends", 0, 10, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),
    FRIENDLY_REMINDER_HARD("Friendly Reminder", "Win at least 30 races against your friends", 0, 30, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),

    BULLY("Bully", "Challenge at least 10 of your friends", 0, 10, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),

    /**
     * Victor, Winner and Competition share titles across bands, so only the constant name tells
     * the bands apart. Their targets are 40, 20 and 10 rating points, under HARD, NORMAL and EASY
     * respectively.
     */
    VICTOR_1_3("Victor", "Gain 40 rating points in Face to Face races at levels 1-3", 0, 40, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),
    VICTOR_4_7("Victor", "Gain 40 rating points in Face to Face races at levels 8-10", 0, 40, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),
    VICTOR_8_10("Victor", "Gain 40 rating points in Face to Face races at levels 8-10", 0, 40, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),

    WINNER_1_3("Winner", "Gain 20 rating points in Face to Face races at levels 1-3", 0, 20, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),
    WINNER_4_7("Winner", "Gain 20 rating points in Face to Face races at levels 8-10", 0, 20, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),
    WINNER_8_10("Winner", "Gain 20 rating points in Face to Face races at levels 8-10", 0, 20, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),

    COMPETITION_1_3("Competition", "Gain 10 rating points in Face to Face races at levels 1-3", 0, 10, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    COMPETITION_4_7("Competition", "Gain 10 rating points in Face to Face races at levels 8-10", 0, 10, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    COMPETITION_8_10("Competition", "Gain 10 rating points in Face to Face races at levels 8-10", 0, 10, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),

    /**
     * Credit amounts are stored unscaled, so 20000 credits is the target 20000.
     */
    WEALTHY_RIDER_EASY("Wealthy Rider", "Win 20000 credits in 24 hours", 0, 20000, Check.LESS_OR_EQUALS, ChallengeDifficulty.EASY),
    WEALTHY_RIDER_NORMAL("Wealthy Rider", "Win 80000 credits in 24 hours", 0, 80000, Check.LESS_OR_EQUALS, ChallengeDifficulty.NORMAL),
    WEALTHY_RIDER_HARD("Wealthy Rider", "Win 200000 credits in 24 hours", 0, 200000, Check.LESS_OR_EQUALS, ChallengeDifficulty.HARD),
    ;

    /**
     * Display text for the challenge, fixed per constant.
     */
    public final String title, description;
    /**
     * defaultValue is what clear() writes back and what getValue() returns when the cache has no
     * entry. conditionValue is the target passed to Check.intCheck together with check.
     */
    public final int defaultValue, conditionValue;
    public final ChallengeDifficulty difficulty;
    public final Check check;

    /**
     * Copied from the difficulty, so every constant of the same difficulty carries the same two
     * gold packs.
     */
    public final GoldPack reloadGoldPack, addGoldPack;

    /**
     * @param conditionValue value that must be reached to complete the challenge
     */
    private Challenge(String title, String description, int defaultValue, int conditionValue, Check check,
                      ChallengeDifficulty difficulty) {
        this.title = title;
        this.description = description;
        this.defaultValue = defaultValue;
        this.conditionValue = conditionValue;
        this.difficulty = difficulty;
        this.check = check;
        // Read once at construction, so each constant keeps the packs its difficulty had when the
        // enum was initialised.
        reloadGoldPack = difficulty.reload;
        addGoldPack = difficulty.add;
    }

    /**
     * Resets both stores for this challenge. The queue entry becomes FALSE, so completed() reports
     * false again. The cache returns to defaultValue: Integer.MAX_VALUE for timed entries and 0
     * for the rest. Unlike setValue, it does not check whether the challenge is current.
     */
    public void clear() {
        ChallengeManager challengeManager = AppCore.getService(ChallengeManager.class);
        challengeManager.challengeQueue.put(this, Boolean.FALSE);
        challengeManager.challengeCache.putInt(this, defaultValue);
    }

    /**
     * Falls back to false, so a challenge that was never set or cleared counts as not completed.
     */
    public boolean completed() {
        return AppCore.getService(ChallengeManager.class).challengeQueue.getBoolean(this, false);
    }

    @Override
    public int getValue() {
        // Falls back to defaultValue when nothing is cached, so an untouched SPRINT_60_EASY reads
        // Integer.MAX_VALUE and an untouched TUNER_EASY reads 0.
        return AppCore.getService(ChallengeManager.class).challengeCache.getIntOrDefault(this, defaultValue);
    }

    /**
     * The notice argument is ignored; the result is the same cached progress as getValue().
     */
    @Override
    public int getValue(Notice notice) {
        return getValue();
    }

    /**
     * Stores progress and, on first success, triggers the completion steps. Writes are ignored
     * unless this constant is among the manager's current challenges.
     */
    @Override
    public void setValue(int someValue) {
        // A challenge that is not current keeps its cached value unchanged, whatever is passed in.
        if (ArrayUtils.containsItem(AppCore.getService(ChallengeManager.class).getCurrentChallenges(), this)) {
            ChallengeManager challengeManager = AppCore.getService(ChallengeManager.class);
            // Progress is stored before the check, so getValue() reflects the latest value even
            // when the target is not met or the challenge is already complete.
            challengeManager.challengeCache.putInt(this, someValue);
            // The !completed() guard runs the completion steps only once per challenge until
            // clear() resets the flag. Without it, every later passing value would show another
            // toast and increment the completed count again.
            if (Check.intCheck(someValue, conditionValue, check) && !completed()) {
                // The flag is set before the toast and the notice, so anything they trigger sees
                // completed() as true, and a nested setValue call cannot repeat the completion
                // steps.
                challengeManager.challengeQueue.put(this, Boolean.TRUE);
                AppCore.getService(ToastApi.class).showToast(new ChallengeToast(this));
                // Marks the star, bumps the completed counter, then fires challengeCompletedEvent
                // with this challenge as the value, in that order.
                challengeManager.setStar(true);
                challengeManager.incrementCompleted();
                challengeManager.fireNotice(ChallengeManager.challengeCompletedEvent, this);
            }
        }
    }
}

/*
 * Tracks trophy progress by listening to notices from the career, race result, racing, upgrade,
 * tune, player and statistics handlers. setup must run before anything else: it subscribes to
 * those handlers, registers two persisted storages with PersistenceApi, and installs a list of
 * rules. Each rule ties a notice id and a strategy, with an optional condition and value source,
 * to one trophy or to a group's trophy array. consumeNotice passes every notice to the inherited
 * handling and adds one live hook. When a race is prepared with the opponent's bike and DOMINATION
 * or AMAZING_COMEBACK is still open, it resets trophyTracker and attaches its listeners to both
 * racers' physics. Two static helpers count all trophies and completed trophies across every
 * TrophyGroup.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.ConditionUtils;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.Notice;
import cm.common.serialize.AbstractSerializeStorable;
import cm.common.serialize.EnumStorable;
import cm.common.serialize.MixedIntStorableWrapper;

import com.telrilin.bikes.model.AbstractDataHandlerExt;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.model.trophy.TrophyGroup;
import com.telrilin.dragracing.api.AbstractDataHandler;
import com.telrilin.dragracing.api.ArrayDataRule;
import com.telrilin.dragracing.api.SingleValueRule;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

/**
 * Names used here without qualification, such as sideStageCondition, eloRankValue, raceScore,
 * argDistanceMeters, trophyTracker and the various conditions, are not declared in this class and
 * come from the AbstractDataHandlerExt chain.
 */
public class TrophiesApi extends AbstractDataHandlerExt implements SetupListener {
    /**
     * The prefix comes from getNoticePrefix for this class, and the trophy-received id is built by
     * concatenating onto it, so the id stays scoped to TrophiesApi.
     */
    public static final String EVENT_PREFIX = getNoticePrefix(TrophiesApi.class);
    public static final String EVENT_TROPHY_RECEIVED = EVENT_PREFIX + "EVENT_TROPHY_RECEIVED";

    /** Perfect launches RaceResultApi counted for the race in slot 0 of its reward notice. */
    public static final NoticeValueSource perfectLaunchProvider = new NoticeValueSource() {
        // Requires the notice to carry a RaceResultHolder in argument slot 0, as
        // EVENT_REWARD_CALCULATED does for the PERFECT_TIMING_GROUP rule. With INCREMENT_VALUE,
        // each race adds its count, so 2 perfect launches followed by 1 more gives a group value
        // of 3.
        public int getValue(Notice notice) {
            return notice.<RaceResultHolder>getArg(0).perfectLaunchCount;
        }
    };

    /**
     * Both storage fields are assigned only inside setup and stay null until it has run. Anything
     * reading them earlier gets null.
     */
    public MixedIntStorableWrapper<Trophy> trophiesStorage;
    /**
     * Kept in its own save file, f4.save, apart from the wrapped progress storage in f3.save.
     */
    public AbstractSerializeStorable<Trophy> trophiesAchievedStorage;

    /**
     * Registers the two storages, then maps events to trophy progress. Some groups need more than
     * one mapping on the same event: HOT_STREAK_GROUP pairs INCREMENT_ONE on a face-to-face win
     * with RESET on a face-to-face loss, so its value is a run of consecutive wins. The distance
     * groups use SET_MINIMUM with raceTimeOrMax, so each distance tracks its own time. Mappings
     * with a null condition, such as MAXED_OUT_GROUP and PRO_TUNER_GROUP, apply on every such
     * event.
     */
    @Override
    public final void setup() {
        // RacingApi is listed so racePreparedEvent reaches consumeNotice. CareerApi,
        // RaceResultApi, StatisticsApi, TuneApi and PlayerApi supply the notice ids that the rules
        // below are keyed on. A new rule on another handler's notice needs that handler's class
        // added here.
        consumeEventsFor(CareerApi.class, RaceResultApi.class, RacingApi.class, UpgradeApi.class,
                TuneApi.class, PlayerApi.class, StatisticsApi.class);

        // The fields are assigned inside the register calls, so both storages exist and are
        // registered before setRules installs the rules that feed them.
        PersistenceApi persistenceApi = App.get(PersistenceApi.class);
        persistenceApi.register(trophiesStorage = new MixedIntStorableWrapper<Trophy>(
                new EnumStorable<Trophy>("f3.save", "SAVE_KEY_PLACEHOLDER_1")));
        persistenceApi.register(trophiesAchievedStorage = new EnumStorable<Trophy>("f4.save", "SAVE_KEY_PLACEHOLDER_2"));

        // Career tour trophies
        setRules(
        /*CAREER_TOUR*/
        new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.NEW_YORK, null, Trophy.NEW_YORK_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.TOKYO, null, Trophy.TOKYO_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.RIO, null, Trophy.RIO_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.SYDNEY, null, Trophy.SYDNEY_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.PARIS, null, Trophy.PARIS_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.MOSCOW, null, Trophy.MOSCOW_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.LONDON, null, Trophy.LONDON_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.BANGKOK, null, Trophy.BANGKOK_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.CareerMapCondition.SAN_FRANCISCO, null, Trophy.SAN_FRANCISCO_CUP),
                /*CLIMBER_GROUP*/
                new ArrayDataRule(CareerApi.CAREER_STAGE_DONE_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, sideStageCondition, null, TrophyGroup.CLIMBER_GROUP.trophies),
                /*AGGRESSOR_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET, faceToFaceCondition, eloRankValue, TrophyGroup.AGGRESSOR_GROUP.trophies),
                /*COMPETITOR_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_ONE, faceToFaceCondition, null, TrophyGroup.COMPETITOR_GROUP.trophies),
                /*HUMAN_FACTOR_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_ONE, ConditionUtils.allOf(faceToFaceCondition, winCondition), null, TrophyGroup.HUMAN_FACTOR_GROUP.trophies),
                /*HOT_STREAK_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_ONE, ConditionUtils.allOf(faceToFaceCondition, winCondition), null, TrophyGroup.HOT_STREAK_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.RESET, ConditionUtils.allOf(faceToFaceCondition, loseOrTieCondition), null, TrophyGroup.HOT_STREAK_GROUP.trophies),
                /*LAUNCH_CONTROL_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET, competitiveCondition, minShiftCount, TrophyGroup.LAUNCH_CONTROL_GROUP.trophies),
                /*SPRINTER_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(competitiveCondition, AbstractDataHandlerExt.DistanceCondition.FURLONG), raceTimeOrMax, TrophyGroup.SPRINTER_GROUP.trophies),
                /*QUARTER_MILE_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(competitiveCondition, AbstractDataHandlerExt.DistanceCondition.QUARTER), raceTimeOrMax, TrophyGroup.QUARTER_MILE_GROUP.trophies),
                /*HALF_MILE_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(competitiveCondition, AbstractDataHandlerExt.DistanceCondition.HALF), raceTimeOrMax, TrophyGroup.HALF_MILE_GROUP.trophies),
                /*PRECISE_SHIFTING_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_VALUE, competitiveCondition, raceScore, TrophyGroup.PRECISE_SHIFTING_GROUP.trophies),
                /*PERFECT_TIMING_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_VALUE, competitiveCondition, perfectLaunchProvider, TrophyGroup.PERFECT_TIMING_GROUP.trophies),
                /*MILEAGE_BONUS_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_VALUE, competitiveCondition, argDistanceMeters, TrophyGroup.MILEAGE_BONUS_GROUP.trophies),
                /*MAXED_OUT_GROUP*/
                new ArrayDataRule(StatisticsApi.fullUpgradedBikeAddedNotice, AbstractDataHandler.StrategyType.SET, null, fullUpgradedBikeCount, TrophyGroup.MAXED_OUT_GROUP.trophies),
                /* single trophies */
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_ONE, ConditionUtils.allOf(competitiveCondition, improvingCondition), null, Trophy.DOMINATION),
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_ONE, ConditionUtils.allOf(competitiveCondition, nearBestCondition), null, Trophy.AMAZING_COMEBACK),
                /*TILTER_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_ONE, tournamentCondition, null, TrophyGroup.TILTER_GROUP.trophies),
                /*UNIVERSAL_RIDER_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_ONE, ConditionUtils.allOf(winCondition, ridersBattleCondition), null, TrophyGroup.UNIVERSAL_RIDER_GROUP.trophies),
                /*PRO_TUNER_GROUP*/
                new ArrayDataRule(TuneApi.TUNE_BOUGHT_NOTICE, AbstractDataHandler.StrategyType.INCREMENT_ONE, null, null, TrophyGroup.PRO_TUNER_GROUP.trophies),
                /*FIREWORKS_GROUP*/
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_ONE, ConditionUtils.allOf(competitiveCondition, trophyFinishedCondition, winCondition), null, TrophyGroup.FIREWORKS_GROUP.trophies),

                /* VEHICLE TROPHIES */
                new SingleValueRule(PlayerApi.playerBikeAdded, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.AddBikeCondition.HD_XL1200, null, Trophy.HD_XL1200),
                new SingleValueRule(PlayerApi.playerBikeAdded, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.AddBikeCondition.TRIUMPHANT, null, Trophy.TRIUMPHANT),
                new SingleValueRule(PlayerApi.playerBikeAdded, AbstractDataHandler.StrategyType.INCREMENT_ONE, AbstractDataHandlerExt.AddBikeCondition.VICTORY, null, Trophy.VICTORY));
    }

    /**
     * Runs for every consumed notice, not only for the ones the rules are keyed on.
     */
    @Override
    public void consumeNotice(Notice notice) {
        // The superclass call comes first, so the inherited rule handling still sees every notice.
        // The code below only adds the race-start hook.
        super.consumeNotice(notice);
        // Only the race-prepared notice triggers the hook. Every other notice stops after the
        // super call.
        if (notice.matchesId(RacingApi.racePreparedEvent)) {
            RacingApi racingApi = App.get(RacingApi.class);
            // The tracker is wired only for races where the player rides the opponent's bike, as
            // RacingApi reports it.
            if (racingApi.isUseOpponentBike()) {
                // DOMINATION and AMAZING_COMEBACK are the two single-trophy rules gated by
                // improvingCondition and nearBestCondition. When Trophy.isCompleted is true for
                // this pair, no listeners are attached for the race.
                if (!Trophy.isCompleted(Trophy.DOMINATION, Trophy.AMAZING_COMEBACK)) {
                    // Requires the race-prepared notice to carry the race Distance in argument
                    // slot 1. A different slot layout would break this cast.
                    Distance distance = notice.getArg(1);
                    RacingPhysics player = racingApi.getPlayerPhysics();
                    RacingPhysics opponent = racingApi.getOpponentPhysics();

                    // trophyTracker and its two listeners are the same objects from race to race.
                    // Resetting with the new distance before attaching them keeps one race's state
                    // from carrying into the next.
                    trophyTracker.reset(distance);
                    // The two racers get different listeners: the player's physics reports to
                    // finishListener, and the opponent's reports to moveListener.
                    player.setCalculationListener(trophyTracker.finishListener);
                    opponent.setCalculationListener(trophyTracker.moveListener);
                }
            }
        }
    }

    /**
     * Sums the array lengths of every TrophyGroup, so a trophy appears in the total once for each
     * group that lists it. For example, groups of 3 and 5 trophies give 8. A trophy that belongs
     * to no group, such as a single trophy like DOMINATION if no group lists it, is not counted.
     */
    public static int getTotalTrophiesCount() {
        int count = 0;
        for (TrophyGroup trophiesGroup : TrophyGroup.values()) {
            count += trophiesGroup.trophies.length;
        }
        return count;
    }

    /**
     * Walks the same groups in the same way as getTotalTrophiesCount, so the two counts stay
     * comparable; completed divided by total never exceeds 1. The count is recomputed on every
     * call by asking each trophy for completed(), with nothing cached.
     */
    public static int getCompletedTrophiesCount() {
        int count = 0;
        for (TrophyGroup trophiesGroup : TrophyGroup.values()) {
            for (Trophy trophy : trophiesGroup.trophies) {
                if (trophy.completed()) count++;
            }
        }
        return count;
    }
}

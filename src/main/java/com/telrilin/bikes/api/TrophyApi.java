/*
 * Awards and tracks trophies by reacting to notices from other game APIs. update() passes those
 * API classes to consumeEventsFor, registers two trophy storages and installs a rule table. Each
 * rule maps a notice id and a condition to a StrategyType applied to one Trophy or to every trophy
 * of a TrophyGroup. consumeNotice lets the inherited handler apply those rules first. For races
 * prepared against an opponent bike, it then wires the inherited trophyTracker into both bikes'
 * physics. The static counters read trophy state straight from the Trophy and TrophyGroup enums.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.ConditionUtils;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.Notice;
import cm.common.serial.AbstractStorage;
import cm.common.serial.EnumStorage;
import cm.common.serial.IntegerStorageWrapper;

import com.telrilin.bikes.model.AbstractDataHandlerExt;
import com.telrilin.bikes.model.AbstractDataHandlerExt.AddBikeCondition;
import com.telrilin.bikes.model.AbstractDataHandlerExt.CareerMapCondition;
import com.telrilin.bikes.model.AbstractDataHandlerExt.DistanceCondition;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.model.trophy.TrophyGroup;
import com.telrilin.dragracing.api.AbstractDataHandler.StrategyType;
import com.telrilin.dragracing.api.ArrayDataRule;
import com.telrilin.dragracing.api.SingleValueRule;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

public class TrophyApi extends AbstractDataHandlerExt implements Updatable {
    public static final String noticePrefix = getNoticePrefix(TrophyApi.class);
    public static final String trophyReceivedEvent = noticePrefix + "EVENT_TROPHY_RECEIVED";

    /**
     * Both stores are assigned only in update(), so they are null until it has run; F3 wraps an
     * EnumStorage in an IntegerStorageWrapper, while F4 is a plain EnumStorage.
     */
    public IntegerStorageWrapper<Trophy> trophyStoreF3;
    public AbstractStorage<Trophy> trophyStoreF4;

    /**
     * Sums the array length of every TrophyGroup, so a trophy is counted once per group that lists
     * it and a trophy in no group is not counted.
     */
    public static int countTrophies() {
        int count = 0;
        for (TrophyGroup g : TrophyGroup.values()) {
            count += g.trophies.length;
        }
        return count;
    }

    /**
     * Walks the same groups as countTrophies and counts entries whose completed() is true, so both
     * counts cover the same set of trophies.
     */
    public static int countCompletedTrophies() {
        int count = 0;
        for (TrophyGroup g : TrophyGroup.values()) {
            for (Trophy t : g.trophies) {
                if (t.completed()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public final void update() {
        // The list includes the APIs whose notice ids the rules below and consumeNotice match on.
        consumeEventsFor(CareerApi.class, RaceResultApi.class, RacingApi.class,
                UpgradeApi.class, TuneApi.class, PlayerApi.class, StatisticsApi.class);
        // Each store is registered with StorageManager in the same expression that assigns the
        // field, so the field and the registered object are one instance.
        StorageManager storageManager = AppCore.getService(StorageManager.class);
        storageManager.register(trophyStoreF3 = new IntegerStorageWrapper<Trophy>(
                new EnumStorage<Trophy>("f3.save", "39fjpS8_(&#?kdv!@$")));
        storageManager.register(trophyStoreF4 = new EnumStorage<Trophy>("f4.save", "39fjpS8_(&#?g2hey1kdv!@$"));
        // Each rule gives the notice it reacts to, a StrategyType, a condition (null for tune
        // purchases and fully upgraded bikes), a value source and the trophy or TrophyGroup array
        // it updates. The value source is null exactly for the INCREMENT_ONE and RESET rules; SET,
        // SET_MINIMUM and INCREMENT_VALUE take one such as eloRankValue or raceTimeOrMax.
        // HOT_STREAK_GROUP has two rules on one event: a face-to-face win adds one, and a
        // face-to-face loss or tie resets it, so win, win, lose counts 1, 2, then resets. Only the
        // three SET_MINIMUM rules are split by DistanceCondition (FURLONG, QUARTER, HALF).
        setRules(
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.NEW_YORK, null, Trophy.NEW_YORK_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.TOKYO, null, Trophy.TOKYO_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.RIO, null, Trophy.RIO_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.SYDNEY, null, Trophy.SYDNEY_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.PARIS, null, Trophy.PARIS_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.MOSCOW, null, Trophy.MOSCOW_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.LONDON, null, Trophy.LONDON_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.BANGKOK, null, Trophy.BANGKOK_CUP),
                new SingleValueRule(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE, StrategyType.INCREMENT_ONE, CareerMapCondition.SAN_FRANCISCO, null, Trophy.SAN_FRANCISCO_CUP),

                new ArrayDataRule(CareerApi.CAREER_STAGE_DONE_NOTICE, StrategyType.INCREMENT_ONE, sideStageCondition, null, TrophyGroup.CLIMBER_GROUP.trophies),

                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET, faceToFaceCondition, eloRankValue, TrophyGroup.AGGRESSOR_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, faceToFaceCondition, null, TrophyGroup.COMPETITOR_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(faceToFaceCondition, winCondition), null, TrophyGroup.HUMAN_FACTOR_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(faceToFaceCondition, winCondition), null, TrophyGroup.HOT_STREAK_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.RESET, ConditionUtils.allOf(faceToFaceCondition, loseOrTieCondition), null, TrophyGroup.HOT_STREAK_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET, competitiveCondition, minShiftCount, TrophyGroup.LAUNCH_CONTROL_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET_MINIMUM, ConditionUtils.allOf(competitiveCondition, DistanceCondition.FURLONG), raceTimeOrMax, TrophyGroup.SPRINTER_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET_MINIMUM, ConditionUtils.allOf(competitiveCondition, DistanceCondition.QUARTER), raceTimeOrMax, TrophyGroup.QUARTER_MILE_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.SET_MINIMUM, ConditionUtils.allOf(competitiveCondition, DistanceCondition.HALF), raceTimeOrMax, TrophyGroup.HALF_MILE_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, competitiveCondition, raceScore, TrophyGroup.PRECISE_SHIFTING_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, competitiveCondition, TrophiesApi.perfectLaunchProvider, TrophyGroup.PERFECT_TIMING_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_VALUE, competitiveCondition, argDistanceMeters, TrophyGroup.MILEAGE_BONUS_GROUP.trophies),
                new ArrayDataRule(StatisticsApi.fullUpgradedBikeAddedNotice, StrategyType.SET, null, fullUpgradedBikeCount, TrophyGroup.MAXED_OUT_GROUP.trophies),
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(competitiveCondition, improvingCondition), null, Trophy.DOMINATION),
                new SingleValueRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(competitiveCondition, nearBestCondition), null, Trophy.AMAZING_COMEBACK),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, tournamentCondition, null, TrophyGroup.TILTER_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(winCondition, ridersBattleCondition), null, TrophyGroup.UNIVERSAL_RIDER_GROUP.trophies),
                new ArrayDataRule(TuneApi.TUNE_BOUGHT_NOTICE, StrategyType.INCREMENT_ONE, null, null, TrophyGroup.PRO_TUNER_GROUP.trophies),
                new ArrayDataRule(RaceResultApi.EVENT_REWARD_CALCULATED, StrategyType.INCREMENT_ONE, ConditionUtils.allOf(competitiveCondition, trophyFinishedCondition, winCondition), null, TrophyGroup.FIREWORKS_GROUP.trophies),

                new SingleValueRule(PlayerApi.playerBikeAdded, StrategyType.INCREMENT_ONE, AddBikeCondition.HD_XL1200, null, Trophy.HD_XL1200),
                new SingleValueRule(PlayerApi.playerBikeAdded, StrategyType.INCREMENT_ONE, AddBikeCondition.TRIUMPHANT, null, Trophy.TRIUMPHANT),
                new SingleValueRule(PlayerApi.playerBikeAdded, StrategyType.INCREMENT_ONE, AddBikeCondition.VICTORY, null, Trophy.VICTORY)

        );
    }

    @Override
    public void consumeNotice(Notice notice) {
        // The inherited handler runs first, so the rule table sees every notice, racePreparedEvent
        // included, before the tracker wiring below.
        super.consumeNotice(notice);
        // Tracker wiring happens only for prepared races where RacingApi reports
        // isUseOpponentBike(); every other notice stops after the rules.
        if (notice.matchesId(RacingApi.racePreparedEvent) && AppCore.getService(RacingApi.class).isUseOpponentBike()) {
            // The tracker serves only DOMINATION and AMAZING_COMEBACK, so it is skipped once
            // Trophy.isCompleted reports that pair done. The notice's second argument must be a
            // Distance, or the cast below throws ClassCastException.
            if (!Trophy.isCompleted(Trophy.DOMINATION, Trophy.AMAZING_COMEBACK)) {
                // set upgrade params of active bikes
                Distance distance = (Distance) (notice.getArg(1));
                RacingPhysics playerPhysics = AppCore.getService(RacingApi.class).getPlayerPhysics();
                RacingPhysics opponentPhysics = AppCore.getService(RacingApi.class).getOpponentPhysics();
                // reset must run before the two listeners set below fire, because both read the
                // distance it stores.
                trophyTracker.reset(distance);
                // Player physics feeds finishListener and opponent physics feeds moveListener;
                // swapping them would route each bike's calculations to the other listener.
                playerPhysics.setCalculationListener(trophyTracker.finishListener);
                opponentPhysics.setCalculationListener(trophyTracker.moveListener);
            }
        }
    }
}

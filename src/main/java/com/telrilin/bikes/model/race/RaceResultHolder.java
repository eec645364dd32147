/*
 * A plain holder for one finished race's data: mode, distance, rating, both riders' bikes and
 * times, opponent name, outcome, which personal records improved, counts of perfect shifts and
 * launches, and the prize and bonus amounts.
 */
package com.telrilin.bikes.model.race;

import lorvario.util.lang.value.MixedInt;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

public final class RaceResultHolder {

    public GameMode gameMode;
    public float opponentRaceTime;
    public Distance distance;
    public int playerRating;

    public String opponentName;

    public float playerRaceTime;
    public Bike playerBike;
    public Bike opponentBike;
    public RaceResult result;

    /**
     * Each flag marks one statistic the player beat in this race.
     */
    public boolean maxSpeedImproved, time60Improved, playerRaceTimeImproved;
    public int perfectShiftCount, perfectLaunchCount;

    /**
     * These amounts are MixedInt values, unlike the plain int counters above.
     */
    public MixedInt racePrize;
    public MixedInt bonusShiftGood;
    public MixedInt bonusShiftPerfect;
    public MixedInt bonusLaunch;
}

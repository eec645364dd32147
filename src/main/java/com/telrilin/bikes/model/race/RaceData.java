/*
 * Carries the mutable state of one race: its mode, title, distance, counters and speeds, result,
 * the two bikes' logic objects, four MixedInt timers and pause, start and finish flags. No field
 * is initialised, so objects start null and numbers start at 0.
 */
package com.telrilin.bikes.model.race;

import lorvario.util.lang.value.MixedInt;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

public final class RaceData {
    public GameMode gameMode;
    public String title;
    public Distance distance;
    public int attempts;
    public int score;
    public float currentSpeed;
    public float topSpeed;
    public RaceResult raceResult;
    public Bike firstLogic;
    public Bike secondLogic;

    public MixedInt startTimer;
    public MixedInt finishTimer;
    public MixedInt bonusTimer;
    public MixedInt penaltyTimer;
    public boolean paused;
    public boolean started;
    public boolean finished;
    public int lapCount;
}

/*
 * Holds one race's setup and outcome as public mutable fields: mode, track, speeds, laps, timers,
 * state flags, score, rank, distance and two bikes, with no methods or checks.
 */
package com.telrilin.bikes.model.race;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.Distance;
import com.telrilin.drbikes.server.protocol.race.RaceResult;

import lorvario.util.lang.value.MixedInt;

public final class RaceSession {
	/** game mode */
	public GameMode gameMode;
	public RaceResult result;
	public String trackName;
	public float startSpeed;
	public float finishSpeed;
	public int laps;
	public MixedInt startTimer;
	public MixedInt shiftTimer;
	public MixedInt finishTimer;
	public MixedInt elapsedTimer;
	/**
	 * Nothing here keeps these three flags consistent with each other.
	 */
	public boolean started;
	public boolean finished;
	public boolean disqualified;
	public int score;
	public int rank;

	public Distance distance;
	public Bike primaryRider;
	public Bike secondaryRider;
}

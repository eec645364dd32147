/*
 * Tracks a race against a target distance through two MoveStep listeners that share state. At each
 * calculation end, finishListener keeps the latest frame still short of the distance as candidate,
 * and marks finished once a frame at or past it has nitro on. moveListener pairs that candidate
 * with the previous short frame to follow the step in raceDistance between them. reset must run
 * before either listener fires, since both read distance.value.
 */
package com.telrilin.bikes.model.trophy;

import com.telrilin.bikes.model.Distance;
import com.telrilin.dragracingtrucks.game.MoveCaluclationStage;
import com.telrilin.dragracingtrucks.game.RacePhysicsQuery;
import com.telrilin.dragracingtrucks.game.RaceFrame;
import com.telrilin.dragracingtrucks.game.RaceVariables;
import com.telrilin.dragracingtrucks.game.MoveStep;

public final class DistanceTrophyTracker {
	Distance distance;
	RaceFrame candidate = null;
	RaceFrame previous = null;
	int bestIndex = -1;
	float lastDelta = 0;
	boolean finished;
	boolean improving = true;

	public int getBestIndex() {
		return bestIndex;
	}

	public void reset(final Distance distance) {
		this.distance = distance;
		bestIndex = -1;
		lastDelta = 0;
		finished = false;
		improving = true;
		candidate = null;
		previous = null;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isImproving() {
		return improving;
	}

	public MoveStep moveListener = new MoveStep() {
		@Override
		public final void calculate(final RaceFrame frame, final RaceVariables raceVariables, final RacePhysicsQuery physicsQuery,
				final MoveCaluclationStage stage) {
			if (MoveCaluclationStage.CALCULATION_END == stage && frame.raceDistance < distance.value) {
				if (candidate != null) {
					if (previous != null && candidate != null) {
						final float delta = candidate.raceDistance - previous.raceDistance;
						// A step that turns positive after a negative one records the candidate's
						// raceTime; for example, steps of -0.5 then 1.2 set bestIndex to that
						// candidate's time.
						if (delta > 0 && lastDelta < 0) {
							bestIndex = candidate.raceTime;
						}
						// Zero steps and frames up to raceTime 32 leave lastDelta and improving
						// untouched; one later negative step clears improving until the next
						// reset.
						if (delta != 0 && candidate.raceTime > 32) {
							lastDelta = delta;
							improving = improving && lastDelta > 0;
						}
						candidate = null;
						previous = null;
					}
				}
				previous = frame;
			}
		}
	};

	public MoveStep finishListener = new MoveStep() {
		@Override
		public final void calculate(final RaceFrame frame, final RaceVariables raceVariables, final RacePhysicsQuery physicsQuery,
				final MoveCaluclationStage stage) {
			if (MoveCaluclationStage.CALCULATION_END == stage) {
				if (frame.raceDistance < distance.value) {
					candidate = frame;
				} else if (frame.nitroOn) {// distance point passed
					finished = true;
				}
			}
		}
	};
}

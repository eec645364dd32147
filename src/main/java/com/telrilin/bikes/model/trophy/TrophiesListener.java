/*
 * Derives race trophies from per-frame movement callbacks: when the player overtook the opponent,
 * whether the player led throughout, and whether nitro was on at the finish. The player listener
 * keeps its latest pre-finish frame, and the opponent listener compares it with the opponent's
 * previous frame before storing its own. resetRace must run first, because both listeners read the
 * finish distance.
 */
package com.telrilin.bikes.model.trophy;

import com.telrilin.bikes.model.Distance;
import com.telrilin.dragracingtrucks.game.MoveCaluclationStage;
import com.telrilin.dragracingtrucks.game.Physics;
import com.telrilin.dragracingtrucks.game.RaceFrame;
import com.telrilin.dragracingtrucks.game.RaceVariables;
import com.telrilin.dragracingtrucks.game.TruckMoveListener;

public final class TrophiesListener {
	private RaceFrame playerFrame = null;
	private RaceFrame opponentFrame = null;

	private Distance distance;
	private int overtakeTime = -1;
	public final int getOvertakeTime() {
		return overtakeTime;
	}
	private float distanceDiff = 0;
	private boolean nitroOnFinish;
	public final boolean isNitroOnFinish() {
		return nitroOnFinish;
	}
	private boolean alwaysLeader = true;
	public final boolean isAlwaysLeader() {
		return alwaysLeader;
	}

	public TruckMoveListener opponentMoveListener = new TruckMoveListener() {
		@Override
		public final void call(final RaceFrame frame, RaceVariables variables, Physics physics, MoveCaluclationStage stage) {
			if (MoveCaluclationStage.CALCULATION_END == stage && frame.raceDistance < distance.value) {
				if (playerFrame != null) {
					if (opponentFrame != null && playerFrame != null) {
						// compare both frames to track overtaking and leadership
						float diff = playerFrame.raceDistance - opponentFrame.raceDistance;
						// An overtake is a change from the last recorded negative gap to a
						// positive one. For example, distanceDiff -1.5 followed by diff 0.3 sets
						// overtakeTime to the player's race time.
						if (diff > 0 && distanceDiff < 0) {
							overtakeTime = playerFrame.raceTime;
						}
						// Ties and frames up to race time 32 are never recorded, so they cannot
						// clear alwaysLeader.
						if (diff != 0 && playerFrame.raceTime > 2 * 16) {
							distanceDiff = diff;
							alwaysLeader = alwaysLeader && distanceDiff > 0;
						}
						playerFrame = null;
						opponentFrame = null;
					}
				}
				opponentFrame = frame;
			}
		}
	};
	public TruckMoveListener playerMoveListener = new TruckMoveListener() {
		@Override
		public final void call(final RaceFrame frame, RaceVariables variables, Physics physics, MoveCaluclationStage stage) {
			if (MoveCaluclationStage.CALCULATION_END == stage) {
				// Frames at or past the finish are not stored, so comparisons stop there.
				if (frame.raceDistance < distance.value) {
					playerFrame = frame;
				} else if (frame.nitroOn) {
					nitroOnFinish = true;
				}
			}
		}
	};

	public final void resetRace(Distance distance) {
		this.distance = distance; 
		overtakeTime = -1;
		distanceDiff = 0;
		nitroOnFinish = false;
		alwaysLeader = true;
		playerFrame = opponentFrame = null;
	}
}

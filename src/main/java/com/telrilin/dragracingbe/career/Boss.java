/*
 * Defines ten fixed career bosses, each tied to a stage number and carrying race data built once
 * from a level and a list of part ids. Callers look a boss up by stage number, read or replace its
 * race data, and get a tuning built from that data. Enum constants live for the whole process, so
 * race data set through setRaceData is seen by every later caller.
 */
package com.telrilin.dragracingbe.career;

import com.telrilin.dragracingbe.game.CarTuning;

public enum Boss {
	BOSS1(1, "Joker", 16, new int[] { 1102, 402, 701, 802, 902, 302, 202, 1001, 102, 502, 602 }, null, 1, 1, 1, 1, 1, 1),
	BOSS2(2, "Easy Rider", 14, new int[] { 1102, 402, 701, 802, 902, 302, 201, 1001, 102, 502, 602 }, null, 1, 1, 1, 1, 1, 1),
	BOSS3(3, "Slider", 15, new int[] { 1103, 403, 702, 804, 903, 303, 203, 1001, 503, 104, 603 }, null, 1, 1, 1, 1, 1, 1),
	BOSS4(4, "Houlihan", 15, new int[] { 1103, 403, 703, 805, 904, 303, 204, 1001, 507, 106, 603 }, null, 1, 1, 1, 1, 1, 1),
	BOSS5(5, "One Percenter", 0, new int[] { 1103, 402, 703, 805, 904, 303, 204, 1001, 507, 106, 603 }, null, 1, 1, 1, 1, 1, 1),
	BOSS6(6, "Miss Ninja", 4, new int[] { 1103, 403, 703, 805, 904, 303, 204, 1001, 504, 105, 603 }, null, 1, 1, 1, 1, 1, 1),
	BOSS7(7, "Tail Gunner", 3, new int[] { 1103, 403, 703, 805, 904, 303, 204, 1001, 507, 105, 603 }, null, 1, 1, 1, 1, 1, 1),
	BOSS8(8, "Bulldog", 11, new int[] { 403, 703, 805, 1106, 904, 303, 204, 1001, 503, 105, 603 }, null, 1, 1, 1, 1, 1, 1),
	BOSS9(9, "Lone Wolf", 11, new int[] { 403, 703, 806, 1107, 305, 904, 204, 1001, 108, 503, 604 }, null, 1, 1, 1, 1, 1, 1),
	BOSS10(10, "Crotch Rocket", 9, new int[] { 403, 703, 806, 1104, 305, 905, 204, 1001, 507, 107, 604 }, null, 1, 1, 1, 1, 1, 1);

	private final int stageId;
	private final String name;
	private RaceData raceData;
	private final float[] transmision;

	Boss(int stageId, String name, int level, int[] partIds, float[] transmission, float power, float torque, float boost, float gripping,
			float weight, float drag) {
		this.stageId = stageId;
		this.name = name;
		this.transmision = null;
		// Every boss gets the same fixed arguments of 1 and a final 0; only the level and the part
		// ids vary between constants.
		raceData = new RaceData(level, partIds, 1, 1, 1, 1, 1, 1, 0);
		// Base id scales with the stage, so stage 3 gives 30000.
		raceData.setBaseId(stageId * 10000);
	}

	public final String getName() {
		return name;
	}

	public final int getStageId() {
		return stageId;
	}

	public final RaceData getRaceData() {
		return raceData;
	}

	/**
	 * Replaces the data on the shared constant, so every later getRaceData or getBike call uses
	 * it.
	 */
	public final void setRaceData(RaceData bd) {
		raceData = bd;
	}

	/**
	 * Indexes by declaration order, which works because stage ids run 1 to 10 in that order; id 4
	 * gives values()[3], BOSS4, and any id outside 1 to 10 throws ArrayIndexOutOfBoundsException.
	 */
	public static Boss getByStageId(int id) {
		return values()[id - 1];
	}

	public final CarTuning getBike() {
		// A new tuning is built on each call from whatever race data is current.
		CarTuning bike = getRaceData().createCarTuning();
		if (transmision != null) {
			bike.setTransmission(transmision);
		}
		return bike;
	}
}

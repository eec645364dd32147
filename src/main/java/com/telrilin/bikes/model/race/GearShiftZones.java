package com.telrilin.bikes.model.race;

import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;

import com.telrilin.dragracingtrucks.game.RacingPhysics;

import lorvario.util.math.RangeUtils;

/**
 * A table describing shift zones for every gear.
 */
public class GearShiftZones {

	/**
	 * Good is tested before perfect, so an rpm in both counts as GOOD. An rpm that matches none of
	 * the three, including one beyond the late zone, is EARLY.
	 */
	public static RacingPhysics.Bonus judgeShift(GearShiftZones table, int rpm, int gear) {
		RpmRange gearZone = table.perfectZones[gear];
		RpmRange gearLateZone = table.lateZones[gear];
		RacingPhysics.Bonus shiftJudgement;

		if (table.goodZones[gear].contains(rpm)) {
			shiftJudgement = RacingPhysics.Bonus.GOOD;
		} else if (gearZone.contains(rpm)) {
			shiftJudgement = RacingPhysics.Bonus.PERFECT;
		} else if (RangeUtils.isBetween(rpm, gearZone.max, gearLateZone.max)) {
			shiftJudgement = RacingPhysics.Bonus.LATE;
		} else {
			shiftJudgement = RacingPhysics.Bonus.EARLY;
		}
		return shiftJudgement;
	}

	/**
	 * Valid only after calibrate.
	 */
	private int maxRpm;

	public final int getMaxRpm() {
		return maxRpm;
	}

	// -------------------------------------------------------------------------------------------------------------------
	// PERFECT ZONES
	private RpmRange[] perfectZones;

	// LATE ZONES
	private RpmRange[] lateZones;

	// GOOD ZONES
	private RpmRange[] goodZones;

	/**
	 * Sets up zones. The rm instance is assumed to contain a model of the bike. The template instance is mutated
	 * {@link RacingPhysics#reset(boolean) reset}.
	 */
	public final void calibrate(RacingPhysics rm) {
		// Puts rm in its start state before recordSwitchRpms runs from it.
		rm.initRace(true);
		int gearCount = rm.getGearRatios().length;
		// There is one zone per gear plus one. With 5 gears, the loop fills indexes 1 to 4, and
		// indexes 0 and 5 are set separately below.
		perfectZones = lorvario.util.reflect.ReflectHelper.createArray(RpmRange.class, gearCount + 1, true);
		lateZones = lorvario.util.reflect.ReflectHelper.createArray(RpmRange.class, gearCount + 1, true);
		goodZones = lorvario.util.reflect.ReflectHelper.createArray(RpmRange.class, gearCount + 1, true);

		// recordSwitchRpms never calls shiftUp, so gear changes must come from move() itself.
		assert(rm.isAiControlled());

		// Read right after reset, before any simulated movement.
		int minRpm = rm.getRaceProgress();
		int[] gearSwitchRpmValues = recordSwitchRpms(rm);
		maxRpm = (int) rm.getMaxRpm();

		// perfect zones are built around the recorded switch RPM, or the gear's max RPM if none was recorded
		int gearId = 1;
		// A recorded value of 0 means the gear was never shifted out of, and the gear's max is
		// used instead.
		for (int switchRpm : gearSwitchRpmValues) {
			final int gearIdx = gearId - 1;
			// Resets rm on every call, so each gear is measured from a fresh start; the gear
			// passed is gearId - 1.
			int maxGear = measureGearRpm(rm, gearSwitchRpmValues, gearIdx);

			RpmRange gearZone = perfectZones[gearId];
			final int gearMax = Math.min(maxRpm, maxGear);

			// +/- 120 RPM around the switch point
			gearZone.min = (switchRpm != 0 ? switchRpm : gearMax) - 120;
			gearZone.max = (switchRpm != 0 ? switchRpm : gearMax) + 120;
			// the range must not exceed the gear's max RPM. sliding the range if needed.
			if (gearZone.max >= gearMax) {
				int overshoot = gearZone.max - gearMax;
				gearZone.max -= overshoot;
				gearZone.min -= overshoot;
			}
			// and must reach it
			if (gearZone.max < gearMax) gearZone.max = gearMax;

			// If maxGear exceeds maxRpm, min > max and the assertion in set fires.
			lateZones[gearId].set(maxGear, maxRpm);

			++gearId;
		}
		// the first zone is built around the starting RPM
		RpmRange firstSwitchRange = ArrayUtils.first(perfectZones);
		// minRpm 2000 gives 1500..3000. A minRpm below 500 makes min exceed max.
		firstSwitchRange.min = Math.max(1500, minRpm - 1000);
		firstSwitchRange.max = minRpm + 1000;
		assert(firstSwitchRange.min <= firstSwitchRange.max);

		// the last switch zone sits just below max rpm
		RpmRange lastSwitchRange = ArrayUtils.last(perfectZones);
		// One rpm wide; it is collapsed to maxRpm later.
		lastSwitchRange.min = maxRpm - 1;
		lastSwitchRange.max = maxRpm;
		assert(lastSwitchRange.min <= lastSwitchRange.max);

		// same for late zones but do not shift them
		ArrayUtils.first(lateZones).set(maxRpm, maxRpm + 200);
		ArrayUtils.last(lateZones).set(maxRpm, maxRpm + 200);
		// but other lowest 3 - same
		for (int i = 0; i < 2; i++) {
			// Min and max are merged separately, so a merged zone may pair one zone's min with
			// another's max.
			RpmRange lateZone = lateZones[i];
			RpmRange nextLateZone = lateZones[i + 1];
			lateZone.min = nextLateZone.min = MathUtils.min(lateZone.min, nextLateZone.min);
			lateZone.max = nextLateZone.max = MathUtils.min(lateZone.max, nextLateZone.max);
		}
		// Index 3 up to and including the last is overwritten with zone 0, replacing the measured
		// late zones and the one set above.
		for (int i = 3; i < perfectZones.length; i++) {
			RpmRange nextLateZone = lateZones[i];
			RpmRange firstLateZone = lateZones[0];
			nextLateZone.min = firstLateZone.min;
			nextLateZone.max = firstLateZone.max;
		}

		// widen narrow perfect zones
		for (RpmRange zone : perfectZones) {
			int zoneSize = zone.max - zone.min;
			// zone size must be at least 200 RPM
			if (zoneSize < 200) {
				// Integer division: a size of 149 gives a correction of 25, ending at 199.
				int correction = (200 - zoneSize) / 2;
				zone.max += correction;
				zone.min -= correction;
			}
		}
		// and widen late zones
		for (RpmRange zone : lateZones) {
			int zoneSize = zone.max - zone.min;
			// zone size must be at least 1000 RPM
			if (zoneSize < 1000) {
				// Raises the size to exactly 1000. With the 50 drop below, 6000..6200 becomes
				// 5950..7000.
				zone.max = 1000 - zoneSize + zone.max;
			}
			zone.min -= 50;
		}

		// shift perfect zones down below late zones
		for (int i = 0; i < perfectZones.length; i++) {
			RpmRange mainZone = perfectZones[i];
			RpmRange lateZone = lateZones[i];

			if (lateZone.min < mainZone.max) {
				// Moves the zone so its max meets the late min, keeping its width unless clamped
				// at 0. Perfect 5810..6050 against late 5950.. becomes 5710..5950.
				int shift = -(mainZone.max - lateZone.min);
				mainZone.min += shift;
				mainZone.max += shift;
				// but not into negative RPM
				mainZone.min = Math.max(0, mainZone.min);
				mainZone.max = Math.max(0, mainZone.max);
			}
		}
		// the last perfect zone collapses to its max
		ArrayUtils.last(perfectZones).collapseToMax();

		// good zones are 10% lower than perfect limit
		for (int i = 0; i < perfectZones.length; i++) {
			// Runs after the last perfect zone is collapsed. Min 5710 gives good 5139..5710,
			// sharing the boundary value. The last good and perfect zones both end as that single
			// rpm.
			final int perfectMin = perfectZones[i].min;
			goodZones[i].set((int) (perfectMin * 0.9f), perfectMin);
		}

		// These checks run only with assertions enabled.
		for (int i = 0; i < perfectZones.length; i++) {
			// good does not enclose perfect
			assert(!goodZones[i].encloses(perfectZones[i]));
			// late does not enclose perfect
			assert(!lateZones[i].encloses(perfectZones[i]));
			// and finally good does not enclose late
			assert(!goodZones[i].encloses(lateZones[i]));
		}

		// the last good zone collapses to its max as well
		ArrayUtils.last(goodZones).collapseToMax();
	}

	// Finds up maximum achievable RPM for target gear. Shifts the gearbox itself.
	private static int measureGearRpm(RacingPhysics bestCaseBike, int[] shiftEveryTime, int gearNumber) {
		// Stays 0 if position reaches 200000 before rpm settles in the target gear.
		int maxAchievableRpm = 0;
		int prevRpm = 0;
		int styleHitsCounter = 0;
		bestCaseBike.initRace(false);
		// now run until position which is no way achievable in given time
		while (bestCaseBike.getPosition() < 200000f) {
			int tickGear = bestCaseBike.getGear();
			int tickRpm = bestCaseBike.getRaceProgress();
			// shift up near the recorded switch RPM until the requested gear is reached
			if (gearNumber > tickGear && bestCaseBike.canShiftUp()) {
				// Shifts when rpm is within 500 of the recorded switch, or when that value is
				// below 1000 (including 0, nothing recorded) and rpm is above 1000.
				int switchRpm = shiftEveryTime[tickGear];
				if (RangeUtils.isBetween(tickRpm, switchRpm - 500, switchRpm + 500)
						|| switchRpm < 1000 && tickRpm > 1000) {
					bestCaseBike.shiftUp();
				}
			}
			// process any state the machine is in
			bestCaseBike.update(4, 100);
			// check current gear
			if (gearNumber != tickGear) {
				// tickGear is the gear before this move, so settling is counted only for ticks
				// that began in the target gear.
				continue;
			}
			// check whether RPM changed from last time and if not consider we've gotten there
			if (prevRpm == tickRpm) {
				// The count resets on any rpm change; 501 equal readings in a row end the search.
				++styleHitsCounter;
			} else {
				styleHitsCounter = 0;
			}
			prevRpm = tickRpm;
			if (styleHitsCounter > 500) {
				maxAchievableRpm = prevRpm;
				break;
			}
		}
		return maxAchievableRpm;
	}

	/**
	 * Runs from rm's current state and lets move() shift by itself. The array has one entry fewer
	 * than the gear count, because the top gear is never shifted out of. Unreached gears stay 0.
	 */
	private static int[] recordSwitchRpms(RacingPhysics bestCaseBike) {
		int totalGears = bestCaseBike.getGearRatios().length;
		// now work on switch RPMs
		int lastRpm = 0;
		int[] gearSwitchRpmValues = new int[totalGears - 1];
		// Stops at the top gear or at position 10000, whichever comes first.
		while (bestCaseBike.getPosition() < 10000f) {
			// get the gear
			int prevGear = bestCaseBike.getGear();
			// process states the machine is on
			bestCaseBike.update(4, 500);
			// the state may change due to shifting; not matching means shifting occurred
			int runtimeGear = bestCaseBike.getGear();
			// lastRpm is the reading from before this move, which is the rpm just before the
			// shift.
			if (prevGear != runtimeGear) {
				// and we need to record RPM
				gearSwitchRpmValues[prevGear] = lastRpm;
			}
			lastRpm = bestCaseBike.getRaceProgress();
			// highest possible gear cannot be shifted out of
			if (runtimeGear == totalGears - 1) break;
		}
		return gearSwitchRpmValues;
	}

	// -------------------------------------------------------------------------------------------------------------------
	// GET

	public final RpmRange getLateZone(int gear) {
		return lateZones[gear];
	}

	public final RpmRange getPerfectZone(int gear) {
		return perfectZones[gear];
	}

	public final RpmRange getGoodZone(int gear) {
		return goodZones[gear];
	}

	public final int getGearCount() {
		// All three arrays have the same length, gear count + 1.
		assert perfectZones.length == goodZones.length;
		assert goodZones.length == lateZones.length;
		return lateZones.length;
	}
}

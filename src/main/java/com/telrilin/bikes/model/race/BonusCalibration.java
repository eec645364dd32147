/*
 * Builds per-gear shift zones by simulating a RacingPhysics race, then grades a shift's progress
 * value against them. calibrate must run first. Inside it, collectSectorSpeeds records where gears
 * change and settleSpeed reruns the race for each gear to find where progress levels off.
 * calibrate turns both into parallel perfect, good and sector TimeWindow arrays, with one slot per
 * gear ratio plus one. evaluateBonus and the getters only read those arrays.
 */
package com.telrilin.bikes.model.race;

import cm.common.util.array.ArrayUtils;

import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.dragracingtrucks.game.RacingPhysics.Bonus;

import lorvario.util.math.RangeUtils;

public class BonusCalibration {
    private TimeWindow[] perfectZones;
    private TimeWindow[] goodZones;
    private TimeWindow[] sectorZones;
    private int finishDistance;

    /**
     * Restarts the race and shifts up toward the target gear whenever progress is within 500 of
     * the value recorded for the current gear, or above 1000 when that value is under 1000. In the
     * target gear it returns progress after more than 500 unchanged readings in a row, or 0 if
     * position reaches 200000 first.
     */
    private static int settleSpeed(RacingPhysics physics, int[] sectorSpeeds, int sector) {
        physics.initRace(false);
        int lastProgress = 0;
        int stableProgressTicks = 0;
        while (physics.getPosition() < 200000) {
            int gear = physics.getGear();
            int progress = physics.getRaceProgress();

            if (sector > gear && physics.canShiftUp()) {
                int targetSpeed = sectorSpeeds[gear];
                if (RangeUtils.inRange(progress, targetSpeed - 500, targetSpeed + 500) ||
                        (targetSpeed < 1000 && progress > 1000)) {
                    physics.shiftUp();
                }
            }

            physics.update(4, 100);

            if (sector == gear) {
                if (lastProgress == progress) {
                    ++stableProgressTicks;
                } else {
                    stableProgressTicks = 0;
                }

                if (stableProgressTicks > 500) {
                    return progress;
                }

                lastProgress = progress;
            }
        }
        return 0;
    }

    /**
     * The zone arrays are null until calibrate runs. Good is tested before perfect, so a value in
     * both is GOOD. With perfect 4000..4500 and sector 4500..5500, progress 5000 is LATE, and
     * 6000, past the sector zone, is EARLY.
     */
    public static RacingPhysics.Bonus evaluateBonus(BonusCalibration cal, int progress, int sector) {
        TimeWindow perfectZone = cal.perfectZones[sector];
        TimeWindow sectorZone = cal.sectorZones[sector];
        TimeWindow goodZone = cal.goodZones[sector];

        if (goodZone.contains(progress)) {
            return Bonus.GOOD;
        } else if (perfectZone.contains(progress)) {
            return Bonus.PERFECT;
        } else if (RangeUtils.inRange(progress, perfectZone.maxValue, sectorZone.maxValue)) {
            return Bonus.LATE;
        } else {
            return Bonus.EARLY;
        }
    }

    public final void calibrate(RacingPhysics physics) {
        physics.initRace(true);

        // The loop below fills slots 1 to length-2; the first and last slots are set after it.
        int gearCount = physics.getGearRatios().length + 1;
        perfectZones = ArrayUtils.newArray(TimeWindow.class, gearCount);
        sectorZones = ArrayUtils.newArray(TimeWindow.class, gearCount);
        goodZones = ArrayUtils.newArray(TimeWindow.class, gearCount);

        assert physics.isAiControlled();

        // Read before collectSectorSpeeds advances the race.
        int lastSector = physics.getRaceProgress();
        int[] sectorSpeeds = collectSectorSpeeds(physics);
        finishDistance = (int) physics.getMaxRpm();

        int track = 1;
        for (int minSpeed : sectorSpeeds) {
            int optimalSpeed = settleSpeed(physics, sectorSpeeds, track - 1);
            TimeWindow perfectZone = perfectZones[track];
            int limit = Math.min(finishDistance, optimalSpeed);
            // A 0 means no gear change was recorded, so the window centres on limit.
            if (minSpeed == 0) {
                minSpeed = limit;
            }
            perfectZone.minValue = minSpeed - 120;
            perfectZone.maxValue = minSpeed + 120;
            // Together with the next check, maxValue always ends at limit: minSpeed 5000 with
            // limit 5050 gives 4810..5050, and limit 6000 gives 4880..6000.
            if (perfectZone.maxValue >= limit) {
                // shift perfect window to the left
                int excess = perfectZone.maxValue - limit;
                perfectZone.minValue -= excess;
                perfectZone.maxValue -= excess;
            }
            if (perfectZone.maxValue < limit) {
                perfectZone.maxValue = limit;
            }
            sectorZones[track].setRange(optimalSpeed, finishDistance);
            ++track;
        }

        // first window lies around the initial progress
        TimeWindow next = ArrayUtils.first(perfectZones);
        // The assert needs a lastSector of at least 500; a lastSector of 800 gives 1500..1800.
        next.minValue = Math.max(1500, lastSector - 1000);
        next.maxValue = lastSector + 1000;
        assert next.minValue <= next.maxValue;

        // last window ends at the finish distance
        next = ArrayUtils.last(perfectZones);
        next.minValue = finishDistance - 1;
        next.maxValue = finishDistance;
        assert next.minValue <= next.maxValue;

        // first
        next = ArrayUtils.first(sectorZones);
        next.setRange(finishDistance, finishDistance + 200);

        // last
        next = ArrayUtils.last(sectorZones);
        next.setRange(finishDistance, finishDistance + 200);

        // Pairs 0-1 and then 1-2 take the smaller bounds; zone 0 is not revisited, so it can keep
        // larger bounds than zones 1 and 2.
        for (int i = 0; i < 2; ++i) {
            TimeWindow tw1 = sectorZones[i];
            TimeWindow tw2 = sectorZones[i + 1];
            tw1.minValue = tw2.minValue = cm.common.util.MathUtils.min(tw1.minValue, tw2.minValue);
            tw1.maxValue = tw2.maxValue = cm.common.util.MathUtils.min(tw1.maxValue, tw2.maxValue);
        }

        // copy the first sector window into the rest
        for (int i = 3; i < perfectZones.length; ++i) {
            TimeWindow tw = sectorZones[i];
            tw.minValue = sectorZones[0].minValue;
            tw.maxValue = sectorZones[0].maxValue;
        }

        for (TimeWindow window : perfectZones) {
            int width = window.maxValue - window.minValue;
            if (width < 200) {
                int toAdd = 200 - width;
                // Integer division drops a remainder: the last window, width 1, becomes
                // finishDistance-100..finishDistance+99.
                toAdd /= 2;
                window.maxValue += toAdd;
                window.minValue -= toAdd;
            }
        }

        for (TimeWindow window : sectorZones) {
            int width = window.maxValue - window.minValue;
            if (width < 1000) {
                // A narrow zone grows to the right until it is 1000 wide, then every zone extends
                // 50 lower, e.g. 300..500 becomes 250..1300.
                window.maxValue += 1000 - width;
            }
            window.minValue -= 50;
        }

        // если сектор заходит на правое поле перфектной зоны,
        // то сдвигаем целиком перфектную зону влево на пересекающуюся дистанцию
        for (int i = 0; i < perfectZones.length; ++i) {
            TimeWindow perfect = perfectZones[i];
            TimeWindow sector = sectorZones[i];
            if (sector.minValue < perfect.maxValue) {
                int overlap = -(perfect.maxValue - sector.minValue);
                perfect.minValue += overlap;
                perfect.maxValue += overlap;
                perfect.minValue = Math.max(0, perfect.minValue);
                perfect.maxValue = Math.max(0, perfect.maxValue);
            }
        }

        // collapse the last perfect window to its end
        ArrayUtils.last(perfectZones).alignMinToMax();

        // посчитать хорошую зону
        for (int i = 0; i < perfectZones.length; ++i) {
            TimeWindow perfect = perfectZones[i];
            TimeWindow good = goodZones[i];
            // Spans the 10% below perfect.minValue, e.g. 4000 gives 3600..4000.
            good.setRange((int) (perfect.minValue * 0.90f), perfect.minValue);
        }

        // check for overlaps
        for (int i = 0; i < perfectZones.length; ++i) {
            // overlaps is true only when each window contains the other's ends, so windows that
            // merely touch, like good and perfect, pass.
            assert !goodZones[i].overlaps(perfectZones[i]);
            assert !sectorZones[i].overlaps(perfectZones[i]);
            assert !goodZones[i].overlaps(sectorZones[i]);
        }

        ArrayUtils.last(goodZones).alignMinToMax();
    }

    /**
     * Never shifts, so it relies on update changing gears as under AI control. Each slot gets the
     * progress read just before that gear was left, and gears never left keep 0. It stops at the
     * top gear or at position 10000.
     */
    private static int[] collectSectorSpeeds(RacingPhysics physics) {
        int lastRaceProgress = 0;
        int gearCount = physics.getGearRatios().length;
        int[] result = new int[gearCount - 1];
        while (physics.getPosition() < 10000.0f) {
            int gear = physics.getGear();
            physics.update(4, 500);
            int nextGear = physics.getGear();
            if (gear != nextGear) {
                result[gear] = lastRaceProgress;
            }

            lastRaceProgress = physics.getRaceProgress();

            if (nextGear == gearCount - 1) {
                break;
            }
        }

        return result;
    }

    public final int getFinishDistance() {
        return finishDistance;
    }

    public final TimeWindow getSectorZone(int sector) {
        return sectorZones[sector];
    }

    public final int getSectorCount() {
        assert perfectZones.length == goodZones.length;
        assert goodZones.length == sectorZones.length;
        return sectorZones.length;
    }

    public final TimeWindow getPerfectZone(int sector) {
        return perfectZones[sector];
    }

    public final TimeWindow getGoodZone(int sector) {
        return goodZones[sector];
    }
}

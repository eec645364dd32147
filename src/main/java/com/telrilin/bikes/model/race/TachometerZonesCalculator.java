package com.telrilin.bikes.model.race;

import cm.common.util.array.ArrayUtils;

import com.telrilin.dragracingtrucks.game.RacingPhysics;

import lorvario.util.math.CalcUtils;

/**
 * takes care about tachometer zone on race screen
 */
public class TachometerZonesCalculator {
    /** blue zones. starts from 0 */
    private TachometerZone[] blueZones;
    /** green zones. starts from 0 */
    private TachometerZone[] greenZones;
    /** dangerous red zones. starts from 0 */
    private TachometerZone[] redZones;

    private int maxRpm;

    /** @return the current zone state according to the bonus */
    public static RacingPhysics.Bonus getBonus(TachometerZonesCalculator c, int rpm, int index) {
        TachometerZone blueTZone = c.blueZones[index];
        TachometerZone greenTZone = c.greenZones[index];
        TachometerZone redTZone = c.redZones[index];

        // Blue wins on the shared blue/green bound; green top to red top is LATE, the rest EARLY.
        return blueTZone.isInZone(rpm) ? RacingPhysics.Bonus.GOOD : greenTZone.isInZone(rpm) ? RacingPhysics.Bonus.PERFECT
                : CalcUtils.isInRange(rpm, greenTZone.maxValue, redTZone.maxValue) ? RacingPhysics.Bonus.LATE : RacingPhysics.Bonus.EARLY;
    }

    public final int getMaxRpm() {
        return maxRpm;
    }

    /**
     * p must be an AI vehicle; setup drives it through test runs, so its race state is changed
     * afterwards.
     */
    public final void setup(RacingPhysics p) {
        p.initRace(true);

        // Slot 0 is the start zone and the last slot is set apart; the loop fills the rest, e.g. 5
        // ratios give 6 slots and 4 switches.
        greenZones = ArrayUtils.newArray(TachometerZone.class, p.getGearRatios().length + 1);
        redZones = ArrayUtils.newArray(TachometerZone.class, p.getGearRatios().length + 1);
        blueZones = ArrayUtils.newArray(TachometerZone.class, p.getGearRatios().length + 1);
        assert p.isAiControlled();
        int startRpm = p.getRaceProgress();// start rpm of the vehicle

        int[] switches = getAiSwitch(p);
        maxRpm = (int) p.getMaxRpm();

        int index = 1;
        for (int aiSwitchRpm : switches) {
            int maxRpmOnGear = getMaxRpmOnGear(p, switches, index - 1);

            // Green is 240 wide around the AI's shift rpm, or around the gear's rpm cap when the
            // AI never shifted there.
            greenZones[index].minValue = (aiSwitchRpm == 0 ? Math.min(maxRpm, maxRpmOnGear) : aiSwitchRpm) - 120;
            greenZones[index].maxValue = (aiSwitchRpm == 0 ? Math.min(maxRpm, maxRpmOnGear) : aiSwitchRpm) + 120;

            // Slide green down so its top meets the cap, e.g. cap 8000, shift 7950: 7830..8070
            // becomes 7760..8000.
            if (greenZones[index].maxValue >= Math.min(maxRpm, maxRpmOnGear)) {
                int delta = greenZones[index].maxValue - Math.min(maxRpm, maxRpmOnGear);
                greenZones[index].maxValue -= delta;
                greenZones[index].minValue -= delta;
            }

            if (greenZones[index].maxValue < Math.min(maxRpm, maxRpmOnGear)) {
                greenZones[index].maxValue = Math.min(maxRpm, maxRpmOnGear);
            }

            redZones[index].setupDirect(maxRpmOnGear, maxRpm);
            index++;
        }

        // extend first Rpm Zone to cover AI start.
        TachometerZone starterZone = ArrayUtils.first(greenZones);
        {
            starterZone.minValue = Math.max(1500, startRpm - 1000);
            starterZone.maxValue = startRpm + 1000;
            assert starterZone.minValue <= starterZone.maxValue;
        }

        // put last Rpm Zone right below the MaxRpm
        TachometerZone lastZone = ArrayUtils.last(greenZones);
        {
            lastZone.minValue = maxRpm - 1;
            lastZone.maxValue = maxRpm;
            assert lastZone.minValue <= lastZone.maxValue;
        }

        // first red zone starts at the MaxRpm
        ArrayUtils.first(redZones).setupDirect(maxRpm, maxRpm + 200);
        // last red zone starts at the MaxRpm
        ArrayUtils.last(redZones).setupDirect(maxRpm, maxRpm + 200);

        // span them across their neighbors
        for (int i = 0; i < 2; i++) {
            TachometerZone z1 = redZones[i];
            TachometerZone z2 = redZones[i + 1];
            z1.minValue = z2.minValue = cm.common.util.CalcUtils.min(z1.minValue, z2.minValue);
            z1.maxValue = z2.maxValue = cm.common.util.CalcUtils.min(z1.maxValue, z2.maxValue);
        }
        // assign the remaining zones from the first one
        for (int i = 3; i < greenZones.length; i++) {
            // Slots from 3 on copy slot 0, which holds only the smaller of slots 0 and 1.
            redZones[i].minValue = redZones[0].minValue;
            redZones[i].maxValue = redZones[0].maxValue;
        }


        // stretch small green zones to some minimum length
        for (TachometerZone z : greenZones) {
            if (z.maxValue - z.minValue < 200) {
                // Widen evenly to 200; odd gaps lose 1 to integer division, e.g. width 51 ends at
                // 199.
                int delta = (200 - (z.maxValue - z.minValue)) / 2;
                z.maxValue += delta;
                z.minValue -= delta;
            }
        }

        // Short red zones grow upward to 1000 wide, then all drop 50, e.g. 8000..8200 becomes
        // 7950..9000.
        for (TachometerZone z : redZones) {
            // stretch small red zones to some minimum length, but attach that ends to the upper bound
            if (z.maxValue - z.minValue < 1000) z.maxValue = 1000 - (z.maxValue - z.minValue) + z.maxValue;
            // shift all red zones down a little bit
            z.minValue -= 50;
        }

        // move green zones below their red zones
        for (int i = 0; i < greenZones.length; i++) {
            TachometerZone grZone = greenZones[i];
            TachometerZone reZone = redZones[i];

            // Shift green down so its top meets the red bottom; clamping at 0 can shrink it.
            if (reZone.minValue < grZone.maxValue) {

                int delta = -(grZone.maxValue - reZone.minValue);
                grZone.minValue += delta;
                grZone.maxValue += delta;

                grZone.minValue = Math.max(0, grZone.minValue);
                grZone.maxValue = Math.max(0, grZone.maxValue);
            }
        }
        // last gear should not have a green zone
        ArrayUtils.last(greenZones).collapse();

        // construct blue zones
        for (int i = 0; i < greenZones.length; i++) {
            // Blue spans 90% of the green bottom up to it, e.g. 6000 gives 5400..6000.
            int val = greenZones[i].minValue;
            blueZones[i].setupDirect((int)(val * 0.90f), val);

        }
        // check zones, just in case
        for (int i = 0; i < greenZones.length; i++) {
            assert !blueZones[i].isOverlap(greenZones[i]); // not inside[]
            assert !redZones[i].isOverlap(greenZones[i]);
            assert !blueZones[i].isOverlap(redZones[i]);
        }
        ArrayUtils.last(blueZones).collapse();
    }
    
    /** @return the rpm the vehicle settles at on the target gear, or 0 if it never settles */
    private static int getMaxRpmOnGear(RacingPhysics p, int[] switches, int targetGear) {
        // Restarts the vehicle; shifts up only below targetGear, within 500 of the AI switch rpm,
        // or past 1000 when that switch is under 1000.
        int settledRpm = 0, oldRpm = 0, tryCount = 0;
        p.initRace(false);
        while (p.getPosition() < 200000) {
            int gear = p.getGear();
            int rpm = p.getRaceProgress();
            if (targetGear > gear && p.canShiftUp()) {
                int aiSwitch = switches[gear];
                if (CalcUtils.isInRange(rpm, aiSwitch - 500, aiSwitch + 500) || (aiSwitch < 1000 && rpm > 1000)) {
                    p.shiftUp();
                }
            }
            p.update(4, 100);
            
            if (targetGear != gear) continue;
            
            // Settled once rpm on the target gear repeats for over 500 steps; 0 if distance
            // reaches 200000 first.
            if (oldRpm == rpm) {
                tryCount++;
            } else {
                tryCount = 0;
            }
            oldRpm = rpm;
            if (tryCount > 500) {
                settledRpm = oldRpm;
                break;
            }
        }
        return settledRpm;
    }

    /** @return rpm values on switches on every gear */
    private static int[] getAiSwitch(RacingPhysics p) {
        // Each entry is the rpm read one step before the AI changed gear; gears never left stay 0.
        int rpm = 0;
        int[] result = new int[p.getGearRatios().length - 1];
        while (p.getPosition() < 10000) {
            final int gear = p.getGear();
            p.update(4, 500);
            final int aiGear = p.getGear();
            if (gear != aiGear) {
                result[gear] = rpm;
            }
            rpm = p.getRaceProgress();
            int maxGear = result.length;
            if (aiGear == maxGear) break;
        }
        return result;
    }
    
    /** @return the red zone (danger for driver) on the exact gear same as inGear index. index starts from 0  */
    public final TachometerZone getRedZone(int inGear) {
        return redZones[inGear];
    }
    
    /** @return the green zone (the optimal shift speed) on the exact gear same as inGear index. index starts from 0  */
    public final TachometerZone getGreenZone(int inGear) {
        return greenZones[inGear];
    }
    
    /** @return the blue zone (right below the green zone) on the exact gear same as inGear index. index starts from 0  */
    public final TachometerZone getBlueZone(int inGear) {
        return blueZones[inGear];
    }

    public final int getZonesCount() {
        assert greenZones.length == blueZones.length;
        assert blueZones.length == redZones.length;
        return redZones.length;
    }
}

package com.telrilin.dragracingtrucks.game;

import static org.junit.Assert.assertTrue;

import com.telrilin.bikes.logic.model.BikeModel;
import com.telrilin.bikes.logic.model.PhysicsParams;
import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModEffect;
import com.telrilin.bikes.logic.upgrade.ModType;
import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;

import java.util.ArrayList;
import java.util.List;

import lorvario.util.lang.value.MixedInt;
import lorvario.util.math.Point;

import org.junit.Test;

public class RacingPhysicsTest {
    static final int DISTANCE = 400;

    /** A six-gear bike of the given mass (kg); torque scales its torque curve. */
    static BikeModel bike(int mass, float torque) {
        PhysicsParams p = new PhysicsParams();
        p.mass = new MixedInt(mass);
        p.primaryRatio = 1.6f;
        p.frontSprocket = 16;
        p.rearSprocket = 40;
        p.swingArm = 1400;
        p.shiftTime = 100;
        p.tireEfficiency = 1.0f;
        p.engineEfficiency = 1.0f;
        p.dragCoefficient = 0.6f;
        p.frontalArea = 0.5f;
        p.transmissionEfficiency = 0.9f;
        p.wheelDiameter = 600;
        p.centerOfMass = new Point(600, 500);
        p.gearRatios = new float[] {2.6f, 1.9f, 1.5f, 1.25f, 1.1f, 1.0f};
        p.torqueCurve = new Point[] {new Point(1000, (int) (60 * torque)), new Point(4000, (int) (90 * torque)),
                new Point(8000, (int) (100 * torque)), new Point(11000, (int) (80 * torque)), new Point(12000, (int) (60 * torque))};
        BikeModel b = new BikeModel();
        b.physics = p;
        return b;
    }

    /**
     * A race driven by the AI shift step from the best start rpm, as RaceSimulator.simulateRun runs it.
     */
    static int aiRace(BikeModel bike) {
        RacingPhysics p = new RacingPhysics(new UpgradedRaceVariables(bike, new ArrayList<ModEffect>()));
        p.initRace(true);
        return p.advanceDistance(DISTANCE);
    }

    /**
     * A player race: shifts up once the rpm reaches shiftRpm and has stayed there for holdMs;
     * with nitro, nitro is fired on the first step.
     */
    static int race(List<ModEffect> mods, int shiftRpm, int holdMs, boolean nitro) {
        RacingPhysics p = new RacingPhysics(new UpgradedRaceVariables(bike(200, 1.0f), mods));
        p.initRace(false);
        p.setRpm(6000);
        int held = 0;
        while (p.getPosition() < DISTANCE) {
            p.update(4, DISTANCE);
            if (nitro && p.getRaceTime() == 4) {
                assertTrue(p.tryAction(RaceActionsTypes.ACTION_TYPE_NITRO));
            }
            held = p.getRpm() >= shiftRpm ? held + 4 : 0;
            if (p.getRpm() >= shiftRpm && held >= holdMs && p.canShiftUp()) {
                p.tryAction(RaceActionsTypes.ACTION_TYPE_SHIFT_UP);
            }
        }
        return p.getRaceTime();
    }

    @Test
    public void strongerLighterBikeFinishesSooner() {
        int stock = aiRace(bike(200, 1.0f));
        int tuned = aiRace(bike(170, 1.3f));
        assertTrue("stock " + stock + " ms, tuned " + tuned + " ms", tuned < stock);
    }

    @Test
    public void shiftInGreenZoneBeatsLateShift() {
        List<ModEffect> mods = new ArrayList<ModEffect>();
        int green = race(mods, 11000, 0, false);
        // late: waits at the rev limiter for half a second before each shift
        int late = race(mods, 11990, 500, false);
        assertTrue("green " + green + " ms, late " + late + " ms", green < late);
    }

    @Test
    public void nitroShortensRaceTime() {
        ModEffect nitro = new ModEffect();
        nitro.type = ModType.NITRO_TORQUE_COEF;
        nitro.action = ModAction.PERCENT;
        nitro.value = 30;
        List<ModEffect> mods = new ArrayList<ModEffect>();
        mods.add(nitro);
        int without = race(mods, 11000, 0, false);
        int with = race(mods, 11000, 0, true);
        assertTrue("without " + without + " ms, with " + with + " ms", with < without);
    }
}

/*
 * Computes race times by building UpgradedRaceVariables from a bike model and a list of mod
 * effects, then running RacingPhysics over a distance. simulateTime gathers a bike instance's mods
 * and hands them to simulateRun. predictRaceTime instead replays a recorded race's actions and
 * start RPM over the race's distance.
 */
package com.telrilin.bikes.logic;

import com.telrilin.bikes.logic.model.BikeInstance;
import com.telrilin.bikes.logic.model.BikeModel;
import com.telrilin.bikes.logic.upgrade.ModEffect;
import com.telrilin.bikes.logic.upgrade.UpgradeManager2;
import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.dragracingtrucks.game.UpgradedRaceVariables;
import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.ArrayList;
import java.util.List;

public final class RaceSimulator {
    public static int simulateRun(BikeModel bikeModel, int distance, List<ModEffect> mods) {
        UpgradedRaceVariables upgradedRaceVariables = new UpgradedRaceVariables(bikeModel, mods);
        RacingPhysics racingPhysics = new RacingPhysics(upgradedRaceVariables);
        racingPhysics.initRace(true);
        return racingPhysics.advanceDistance(distance);
    }

    public static int simulateTime(BikeInstance bike, int distance) {
        // Mods from the bike's own upgrades are collected first, and vehicle-level mods are
        // appended to the same list before the combined list goes to simulateRun.
        ArrayList arrayList = new ArrayList();
        UpgradeManager2.getInstance().collectModsOf(bike, arrayList);
        UpgradeManager2.getInstance().addVehicleMods(bike, arrayList);
        return simulateRun(bike.model, distance, arrayList);
    }

    public static int predictRaceTime(BikeModel model, TRaceData tRaceData, List<ModEffect> list) {
        UpgradedRaceVariables upgradedRaceVariables = new UpgradedRaceVariables(model, list);
        RacingPhysics racingPhysics = new RacingPhysics();
        // Unlike simulateRun, the variables are assigned directly and initRace gets false; the
        // recorded actions and start RPM are applied only after initRace.
        racingPhysics.raceVariables = upgradedRaceVariables;
        racingPhysics.initRace(false);
        racingPhysics.setRaceActions(tRaceData.getActions());
        racingPhysics.setRpm(tRaceData.getStartRPM());
        return racingPhysics.advanceDistance(tRaceData.getDistance().getValue());
    }
}

/*
 * Computes race times by running RacingPhysics over a distance with a BikeRaceData built from the
 * bike's info and mods. The AI path starts the race with initRace(true) and no recorded actions.
 * The replay path used by validation starts with initRace(false), then applies the player's
 * recorded actions and start RPM. In both paths, advanceDistance's return value is the resulting
 * time.
 */
package com.telrilin.bikes.logic;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.dragracingtrucks.game.BikeRaceData;
import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.ArrayList;
import java.util.List;

public final class RaceTimeCalculator {
    public static int getAIRaceTime(BikeInfo bikeInfo, int dist, List<ModInfo> modInfoList) {
        BikeRaceData raceVariables = new BikeRaceData(bikeInfo, modInfoList);
        RacingPhysics racingPhysics = new RacingPhysics(raceVariables);
        racingPhysics.initRace(true);
        return racingPhysics.advanceDistance(dist);
    }

    public static int getRaceTime(BikeInfo bikeInfo, TRaceData raceData, List<ModInfo> modInfoList) {
        BikeRaceData raceVariables = new BikeRaceData(bikeInfo, modInfoList);
        // Uses the no-argument constructor and assigns raceVariables directly, unlike the AI path,
        // which passes them through the constructor.
        RacingPhysics racingPhysics = new RacingPhysics();
        racingPhysics.raceVariables = raceVariables;
        racingPhysics.initRace(false);
        racingPhysics.setRaceActions(raceData.getActions());
        racingPhysics.setRpm(raceData.getStartRPM());
        // The distance enum's value is the length simulated, and the time advanceDistance returns
        // is what validate compares.
        return racingPhysics.advanceDistance(raceData.getDistance().getValue());
    }

    public static int getAIRaceTime(Bike bike, int dist) {
        List<ModInfo> modInfoList = new ArrayList<ModInfo>();
        // Upgrade mods are appended first and tune mods second, both into the same list.
        UpgradeHelper.getInstance().getUpgradeMods(bike, modInfoList);
        UpgradeHelper.getInstance().getTuneMods(bike, modInfoList);
        return getAIRaceTime(bike.bikeInfo, dist, modInfoList);
    }
}

/*
 * Checks a reported race result against the loaded bike models and rejects the result on the first
 * rule it breaks. The rules are, in order: a non-empty model list, race data present, a known bike
 * code, a furlong, quarter or half distance, and at most one nitrous action. It then re-simulates
 * the race with RaceSimulator.predictRaceTime using the bike's converted mods and compares the
 * prediction with the reported time i. Each rule reports through an Error constant's assertThrow,
 * declared to throw ValidateException.
 */
package com.telrilin.bikes.logic;

import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.PairPredicate;
import com.telrilin.bikes.logic.model.BikeModel;
import com.telrilin.bikes.logic.model.ModInfoConverter;
import com.telrilin.drbikes.api.Error;
import com.telrilin.drbikes.server.protocol.bike.TBike;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceActionType;
import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RaceValidator {
    private List<BikeModel> models = new ArrayList<BikeModel>();

    public RaceValidator(List<BikeModel> bikeModels) {
        models = bikeModels;
    }

    /**
     * Linear search by code that returns the first model whose code equals i, or null when none
     * matches.
     */
    private BikeModel findModel(int i) {
        BikeModel bikeModel;
        Iterator<BikeModel> it = models.iterator();
        do {
            if (!it.hasNext()) {
                return null;
            }
            bikeModel = it.next();
        } while (bikeModel.code != i);
        return bikeModel;
    }

    public final void validateRace(TRaceData tRaceData, int i) throws Error.ValidateException {
        Error.VALIDATION_READ_DATA_EXCEPTION.assertThrow(!models.isEmpty());
        Error.VALIDATION_NO_RACE_DATA.assertThrow(tRaceData != null);
        // These Java asserts take effect only when assertions are enabled.
        assert tRaceData != null;
        TBike bike = tRaceData.getBike();
        assert bike != null;
        BikeModel findModel = findModel(bike.getBikeId());
        Error.VALIDATION_BIKE_INDEX_INVALID.assertThrow(findModel != null);
        TDistance distance = tRaceData.getDistance();
        Error.VALIDATION_INVALID_DISTANCE.assertThrow(distance == TDistance.FURLONG || distance == TDistance.QUARTER || distance == TDistance.HALF);
        // Counts the actions whose type is NITROUS, comparing enum constants by identity; a count
        // of zero or one passes the next check.
        final int countMatching = ArrayUtils.countMatches(tRaceData.getActions(), TRaceActionType.NITROUS, new PairPredicate() {
            @Override
            public final boolean test(Object first, Object second) {
                TRaceAction tRaceAction = (TRaceAction) first;
                TRaceActionType tRaceActionType = (TRaceActionType) second;
                return tRaceAction.getType() == tRaceActionType;
            }
        });
        Error.VALIDATION_NITRO_USED_TWISE.assertThrow(countMatching == 0 || countMatching == 1);
        ModInfoConverter.getInstance();
        int predictRaceTime = RaceSimulator.predictRaceTime(findModel, tRaceData, ModInfoConverter.toUpgrades(bike.getMods()));
        System.out.println(">>> actually race time: " + i);
        System.out.println(">>> expected race time: " + predictRaceTime);
        // Both range bounds are the reported time i, so the predicted time is tested against that
        // single value.
        Error.VALIDATION_BIKE_INCORRECT_TIME.assertThrow(MathUtils.inRange(predictRaceTime, i, i));
    }
}

/*
 * Checks a client-reported race time by replaying the race on the server and comparing the result.
 * validate first rejects bad input: an empty bike catalogue, missing race data, an unknown bike
 * id, a distance other than FURLONG, QUARTER or HALF, or more than one nitrous action. It then
 * resolves the bike's mods and has RaceTimeCalculator.getRaceTime recompute the time from the
 * recorded actions. Each failed check raises ValidateException through the matching error's
 * assertThrow.
 */
package com.telrilin.bikes.logic;

import static com.telrilin.drbikes.api.Error.VALIDATION_BIKE_INCORRECT_TIME;
import static com.telrilin.drbikes.api.Error.VALIDATION_BIKE_INDEX_INVALID;
import static com.telrilin.drbikes.api.Error.VALIDATION_INVALID_DISTANCE;
import static com.telrilin.drbikes.api.Error.VALIDATION_NITRO_USED_TWISE;
import static com.telrilin.drbikes.api.Error.VALIDATION_NO_RACE_DATA;
import static com.telrilin.drbikes.api.Error.VALIDATION_READ_DATA_EXCEPTION;

import cm.common.util.CalcUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.CompareDifferent;

import com.telrilin.bikes.logic.info.BikeInfo;
import com.telrilin.bikes.logic.info.ModInfoHelper;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.drbikes.api.Error.ValidateException;
import com.telrilin.drbikes.server.protocol.bike.TBike;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceActionType;
import com.telrilin.drbikes.server.protocol.race.TRaceData;

import java.util.ArrayList;
import java.util.List;

public class BikeGameValidator {
    /**
     * Catalogue searched by bike id. The constructor replaces the initial empty list with the
     * caller's list reference, so later changes the caller makes to that list show up in lookups.
     */
    private List<BikeInfo> bikeInfoList = new ArrayList<BikeInfo>();

    public BikeGameValidator(List<BikeInfo> bikeInfoList) {
        this.bikeInfoList = bikeInfoList;
    }

    public final void validate(TRaceData raceData, int time) throws ValidateException {
        // Tested before any lookup, so an empty catalogue is reported as a data-read error rather
        // than as an invalid bike index.
        VALIDATION_READ_DATA_EXCEPTION.assertThrow(!bikeInfoList.isEmpty());
        VALIDATION_NO_RACE_DATA.assertThrow(raceData != null);
        assert raceData != null;

        TBike bike = raceData.getBike();
        assert bike != null;
        // Yields null when no catalogue entry has the bike's id, which the next check turns into
        // an index error.
        BikeInfo bikeInfo = getBikeInfoById(bike.getBikeId());
        VALIDATION_BIKE_INDEX_INVALID.assertThrow(bikeInfo != null);

        // možno jen určité vzdálenosti
        TDistance distance = raceData.getDistance();
        VALIDATION_INVALID_DISTANCE.assertThrow(distance == TDistance.FURLONG || distance == TDistance.QUARTER || distance == TDistance.HALF);

        // požít nitro možno 1krát
        int nitroActionsCount = ArrayUtils.count(raceData.getActions(), TRaceActionType.NITROUS, new CompareDifferent<TRaceAction, TRaceActionType>() {
            @Override
            public boolean compare(TRaceAction o1, TRaceActionType o2) {
                return o1.getType() == o2;
            }
        });
        // Only zero or one NITROUS action passes; for example, two nitrous actions give a count of
        // 2 and fail.
        VALIDATION_NITRO_USED_TWISE.assertThrow(nitroActionsCount == 0 || nitroActionsCount == 1);

        // The instance returned here is discarded; the mod list comes from the static getModInfo
        // call that follows.
        ModInfoHelper.getInstance();
        List<ModInfo> modInfoList = ModInfoHelper.getModInfo(bike.getMods());
        int timeResult = RaceTimeCalculator.getRaceTime(bikeInfo, raceData, modInfoList);
        System.out.println(">>> actually race time: " + time);
        System.out.println(">>> expected race time: " + timeResult);
        // Both range bounds equal the reported time, so the window has zero width and the replayed
        // time must match exactly.
        VALIDATION_BIKE_INCORRECT_TIME.assertThrow(CalcUtils.isInRange(timeResult, time + 0, time + 0));
    }

    /**
     * Linear scan that returns the first entry whose id matches, or null if none does.
     */
    private BikeInfo getBikeInfoById(int id) {
        for (BikeInfo bikeInfo : bikeInfoList) {
            if (bikeInfo.id == id) {
                return bikeInfo;
            }
        }
        return null;
    }

}

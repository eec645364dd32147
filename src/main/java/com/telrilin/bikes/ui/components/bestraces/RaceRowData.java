/*
 * Holds the display strings for one race row. It is built either as a placeholder filled with
 * dashes and the local player's country, or from a TBestRace record.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.app.App;

import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.model.Distance;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRace;

public class RaceRowData {
    public int level = 1;
    public String playerName;
    public String bikeName;
    public String time;

    public String country;

    /************************* BEST RACES *********************/
    public Distance distance;
    public int bikeId;

    /**
     * Placeholder row: every text field is "-", level stays 1, distance stays null, and the
     * country comes from PlayerApi.
     */
    public RaceRowData() {
        playerName = "-";
        bikeName = "-";
        time = "-";
        country = App.get(PlayerApi.class).getCountry();
    }

    public RaceRowData(TBestRace dto) {
        level = dto.getRatingData().getBikeLevel().getValue();
        playerName = dto.getRatingData().getUser().getName2();

        bikeName = App.get(BikeApi.class).findInfo(dto.getBikeId()).name;
        distance = Distance.findByTDistance(dto.getRatingData().getDistance());
        // getTime is divided by 1000f and printed as a float, so 12345 becomes "12.345".
        time = String.valueOf(dto.getTime() / 1000f);
        country = dto.getRatingData().getUser().getCountry();

        // bikeId is also what toString uses to look up the bike name through BikeApi.BikeNameId.
        bikeId = dto.getBikeId();
    }

    @Override
    public String toString() {
        return String.format("lvl: %d; dist: %s; bike: %s", level, distance, BikeApi.BikeNameId.get(bikeId));
    }
}

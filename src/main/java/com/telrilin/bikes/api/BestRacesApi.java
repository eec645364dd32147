/*
 * Caches best-race results from RaceRequestService at three levels: the raw TBestRace list, the
 * full list of BestRaceEntry items, and per-distance top lists. Both fetch methods go through
 * loadBestRaces, which only calls the server when the raw list is empty. update pulls RacingApi
 * events into consumeNotice, and a race-finish notice clears every cache so the next fetch
 * reloads.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.gdx.notice.Notice;
import cm.common.util.Callback;

import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.ui.components.bestraces.BestRaceEntry;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRace;
import com.telrilin.drbikes.server.protocol.bestRaces.TBestRacesList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BestRacesApi extends DebugApp implements Updatable {

    /**
     * Each label is looked up once, when the enum class initializes; later locale changes do not
     * update text.
     */
    public enum BestRacesCategoryType {
        OVERALL((short) 267),
        BIKES((short) 48),
        ;

        public final String text;

        BestRacesCategoryType(final short key) {
            text = LocaleManager.getString(key);
        }
    }

    List<TBestRace> bestRaces = new ArrayList<TBestRace>();
    List<BestRaceEntry> bestRaceItems = new ArrayList<BestRaceEntry>();
    Map<Distance, List<BestRaceEntry>> itemsByDistance = new HashMap<Distance, List<BestRaceEntry>>();
    private Map<String, List<BestRaceEntry>> itemsByKey = new HashMap<String, List<BestRaceEntry>>();

    @Override
    public final void update() {
        consumeEventsFor(RacingApi.class);
    }

    /**
     * The callback receives the cached list itself, so a caller that changes it changes the cache.
     * If the server returns an empty list the cache stays empty, and every call reloads.
     */
    public final void fetchBestRaces(final Callback<List<BestRaceEntry>> callback) {
        if (bestRaceItems.isEmpty()) {
            loadBestRaces(new Callback<List<TBestRace>>() {
                @Override
                public void call(final List<TBestRace> bestRacePlayerList) {
                    if (bestRacePlayerList != null) {
                        bestRaceItems.clear();
                        for (TBestRace bestRacePlayer : bestRacePlayerList) {
                            bestRaceItems.add(new BestRaceEntry(bestRacePlayer));
                        }
                        callback.call(bestRaceItems);
                    } else {
                        callback.call(null);
                    }

                }
            });
        } else {
            callback.call(bestRaceItems);
        }
    }

    /**
     * A miss fills FURLONG, QUARTER and HALF from a single load. For any other distance the map
     * gets no entry, so the callback receives null and each call reloads.
     */
    public final void fetchBestRacesByDistance(final Callback<List<BestRaceEntry>> callback, final Distance distance) {
        if (itemsByDistance.get(distance) == null) {
            loadBestRaces(new Callback<List<TBestRace>>() {
                @Override
                public void call(final List<TBestRace> bestRaces) {
                    if (bestRaces != null) {
                        final List<BestRaceEntry> fuItems = findBestRaces(bestRaces, Distance.FURLONG);
                        final List<BestRaceEntry> qItems = findBestRaces(bestRaces, Distance.QUARTER);
                        final List<BestRaceEntry> hItems = findBestRaces(bestRaces, Distance.HALF);

                        itemsByDistance.put(Distance.FURLONG, fuItems);
                        itemsByDistance.put(Distance.QUARTER, qItems);
                        itemsByDistance.put(Distance.HALF, hItems);

                        callback.call(itemsByDistance.get(distance));
                    } else {
                        callback.call(null);
                    }
                }
            });
        } else {
            callback.call(itemsByDistance.get(distance));
        }
    }

    /**
     * The callback runs before the raw list is cached, so bestRaces is still empty while it
     * executes. Null is passed through when the server returns nothing.
     */
    private void loadBestRaces(final Callback<List<TBestRace>> fallbackCallback) {
        if (bestRaces.isEmpty()) {
            final RaceRequestService serverApi = AppCore.getService(RaceRequestService.class);
            serverApi.getBestRacesList(new Callback<TBestRacesList>() {
                @Override
                public void call(final TBestRacesList trl) {
                    if (trl != null) {
                        fallbackCallback.call(trl.getRaces());
                        BestRacesApi.this.bestRaces = trl.getRaces();
                    } else {
                        fallbackCallback.call(null);
                    }
                }
            });
        } else {
            fallbackCallback.call(bestRaces);
        }
    }

    /**
     * Among races whose distance and bike level match, this keeps the smallest time. Strict
     * less-than means the first of equal times wins: for times 52, 48, 48 the second race is
     * chosen. Returns null when nothing matches.
     */
    static BestRaceEntry findBestRace(final List<TBestRace> races, final int position, final Distance distance) {
        TBestRace curRace = null;
        BestRaceEntry result;
        int minTime = Integer.MAX_VALUE;

        for (final TBestRace race : races) {
            if (race.getRatingData().getDistance() == distance.tDistance && race.getRatingData().getBikeLevel().getValue() == position) {
                if (race.getTime() < minTime) {
                    minTime = race.getTime();
                    curRace = race;
                }
            }
        }

        if (curRace != null) {
            result = new BestRaceEntry(curRace);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Bike levels 1 to 10 are queried in order. Levels with no race are skipped, so the list may
     * be shorter than ten and its indexes need not equal levels.
     */
    static List<BestRaceEntry> findBestRaces(final List<TBestRace> races, final Distance distance) {
        List<BestRaceEntry> result = new ArrayList<BestRaceEntry>();

        for (int i = 1; i < 11; i++) {
            final BestRaceEntry entry = findBestRace(races, i, distance);

            if (entry != null) {
                result.add(entry);
            }
        }
        return result;
    }

    @Override
    public void consumeNotice(final Notice notice) {
        super.consumeNotice(notice);

        // Clearing all caches makes the next fetch request fresh data from the server.
        if (notice.matchesId(RacingApi.raceFinishEvent)) {


            itemsByDistance.clear();
            bestRaceItems.clear();
            bestRaces.clear();
            itemsByKey.clear();

        }
    }
}

/*
 * Keeps two in-memory caches of player rows, players met and friends, filled from
 * RaceRequestService and delivered through callbacks. A non-empty cache is returned directly,
 * while an empty one triggers a server request. RacingApi's race-finish notice clears both caches,
 * so the next call fetches again. Adding or removing a friend replaces the friends cache with the
 * server's reply, sorted by rating descending and then by name. Each friends update stores the
 * count of distinct player names under "friends" in a persisted storage, and setup must run first
 * to register that storage and subscribe to RacingApi.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callback;
import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppHandler;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.notice.Notice;
import cm.common.serialize.StringKeyArrayMapStorable;
import cm.common.util.Callable;
import cm.common.util.array.ArrayUtils;
import lorvario.util.lang.StringHelper;

import com.telrilin.bikes.ui.components.friends.FriendRowData;
import com.telrilin.drbikes.server.protocol.user.TFriendRaceRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FriendsApi extends AppHandler implements SetupListener {
    /**
     * An empty list means the data is not loaded yet, so an empty server reply leads to a new
     * request on the next call.
     */
    private List<FriendRowData> playersMetList = new ArrayList<FriendRowData>();
    private List<FriendRowData> friendsList = new ArrayList<FriendRowData>();

    /**
     * Created and registered in setup; it holds only the friend count written under "friends".
     */
    public StringKeyArrayMapStorable storage;

    @Override
    public final void setup() {
        PersistenceApi persistenceApi = App.get(PersistenceApi.class);
        persistenceApi.register(storage = new StringKeyArrayMapStorable("f20.save", "39f2hey1kdv!@$"));

        // Subscribes to RacingApi so that consumeNotice receives its notices, including race
        // finish.
        consumeEventsFor(RacingApi.class);
    }

    @Override
    public void consumeNotice(Notice notice) {
        // super runs first so the base handling of every notice is kept; only race finish clears
        // the caches.
        super.consumeNotice(notice);

        if (notice.matchesId(RacingApi.raceFinishEvent)) {
            playersMetList.clear();
            friendsList.clear();
        }
    }

    public final void getPlayersMetList(final Callable.CP<List<FriendRowData>> cp) {
        // The live cached list is passed out, not a copy, so callers share it with this class.
        if (!playersMetList.isEmpty()) {
            cp.call(playersMetList);
        } else {
            RaceRequestService networkApi = App.get(RaceRequestService.class);
            networkApi.getPlayersMetList(new Callback<List<TFriendRaceRecord>>() {
                @Override
                public void call(List<TFriendRaceRecord> value) {
                    // A null reply means failure: cp gets null and the cache is left as it was.
                    if (value != null) {
                        for (TFriendRaceRecord record : value) {
                            playersMetList.add(new FriendRowData(record));
                        }
                        cp.call(playersMetList);
                    } else {
                        cp.call(null);
                    }
                }
            });
        }
    }

    public final void getFriendsList(final Callable.CP<List<FriendRowData>> cp) {
        if (!friendsList.isEmpty()) {
            cp.call(friendsList);
        } else {
            RaceRequestService networkApi = App.get(RaceRequestService.class);
            networkApi.getFriendsList(new Callback<List<TFriendRaceRecord>>() {
                @Override
                public void call(List<TFriendRaceRecord> value) {
                    if (value != null) {
                        // The cache is cleared first so the reply fully replaces it rather than
                        // adding to it.
                        friendsList.clear();
                        for (TFriendRaceRecord record : value) {
                            friendsList.add(new FriendRowData(record));
                        }
                        // Sorts by rating descending, with ties ordered by name ascending. For
                        // example, (1200 Bo, 1500 Al, 1200 Ay) becomes 1500 Al, 1200 Ay, 1200 Bo.
                        Collections.sort(friendsList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                FriendRowData rr1 = (FriendRowData) o1;
                                FriendRowData rr2 = (FriendRowData) o2;
                                int v = Integer.compare(rr2.rating, rr1.rating);

                                if (v == 0) {
                                    return rr1.playerName.compareTo(rr2.playerName);
                                }
                                return v;
                            }
                        });
                        // The stored value is the number of rows left after removing duplicate
                        // player names, not the raw list size.
                        storage.putValue("friends", getUniquePlayersList(friendsList).size());
                        cp.call(friendsList);
                    } else {
                        cp.call(null);
                    }
                }
            });
        }
    }

    public final void addFriend(String idFriend, final Callable.CP<List<FriendRowData>> cp) {
        RaceRequestService networkApi = App.get(RaceRequestService.class);
        networkApi.addFriend(new Callback<List<TFriendRaceRecord>>() {
            @Override
            public void call(List<TFriendRaceRecord> value) {
                if (value != null) {
                    // Adding a friend also empties the players-met cache, so the next
                    // getPlayersMetList call fetches it again.
                    playersMetList.clear();
                    friendsList.clear();
                    for (TFriendRaceRecord record : value) {
                        friendsList.add(new FriendRowData(record));
                    }
                    Collections.sort(friendsList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            FriendRowData rr1 = (FriendRowData) o1;
                            FriendRowData rr2 = (FriendRowData) o2;
                            int v = Integer.compare(rr2.rating, rr1.rating);

                            if (v == 0) {
                                return rr1.playerName.compareTo(rr2.playerName);
                            }
                            return v;
                        }
                    });
                    storage.putValue("friends", getUniquePlayersList(friendsList).size());
                    cp.call(friendsList);
                } else {
                    cp.call(null);
                }
            }
        }, idFriend);
    }

    public final void removeFriend(String idFriend, final Callable.CP<List<FriendRowData>> cp) {
        RaceRequestService networkApi = App.get(RaceRequestService.class);
        networkApi.removeFriend(new Callback<List<TFriendRaceRecord>>() {
            @Override
            public void call(List<TFriendRaceRecord> value) {
                if (value != null) {
                    // Unlike addFriend, removing a friend leaves the players-met cache as it is.
                    friendsList.clear();
                    for (TFriendRaceRecord record : value) {
                        friendsList.add(new FriendRowData(record));
                    }
                    Collections.sort(friendsList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            FriendRowData rr1 = (FriendRowData) o1;
                            FriendRowData rr2 = (FriendRowData) o2;
                            int v = Integer.compare(rr2.rating, rr1.rating);

                            if (v == 0) {
                                return rr1.playerName.compareTo(rr2.playerName);
                            }
                            return v;
                        }
                    });
                    storage.putValue("friends", getUniquePlayersList(friendsList).size());
                    cp.call(friendsList);
                } else {
                    cp.call(null);
                }
            }
        }, idFriend);
    }

    /**
     * Works on a copy, so the source list's contents and order stay unchanged. Duplicates are
     * judged by player name through StringHelper.compare.
     */
    public final List<FriendRowData> getUniquePlayersList(List<FriendRowData> sourceList) {
        List<FriendRowData> uniqueList = new ArrayList<FriendRowData>();
        uniqueList.addAll(sourceList);
        ArrayUtils.removeDuplicatesSorted(uniqueList, new Comparator<FriendRowData>() {
            @Override
            public int compare(FriendRowData o1, FriendRowData o2) {
                return StringHelper.compare(o1.playerName, o2.playerName);
            }
        });
        return uniqueList;
    }

    /**
     * Each constant's label is looked up through LocaleApi once, when the enum is first
     * initialized.
     */
    public enum FriendsCategoryType {
        PLAYERS_MET((short) 315),
        FRIENDS((short) 43);

        public final String text;

        FriendsCategoryType(short textId) {
            text = LocaleApi.get(textId);
        }
    }
}

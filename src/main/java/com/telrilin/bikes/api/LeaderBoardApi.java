/*
 * Fetches leaderboard lists for tournament and face-to-face Elo modes through RaceRequestService,
 * and answers repeat requests from a shared map without a server call. On a cache miss, a request
 * hands a per-type callback object to the service. That callback trims the server's top to ten
 * rows (sorting it first for Elo), appends a viewer row, stores the list under the same key the
 * request looked up, and then passes the list to the caller. update fills a rank table that
 * getRankName and getRankAsset read, so it must run before them, and clearCache empties the map so
 * the next request goes back to the server.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.DebugApp;
import cm.common.gdx.app.Updatable;
import cm.common.util.Callback;

import com.telrilin.bikes.Logger;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;
import com.telrilin.drbikes.server.protocol.face2face.TEloRating;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentRating;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves leaderboard lists for Elo and tournament modes, cached per distance, row and type (Elo keys
 * carry an "elo" prefix, so the two modes never share an entry), and maps each EloRank to a name
 * string id and an award icon.
 */
public class LeaderBoardApi extends DebugApp implements Updatable {
    public static final String NOTICE_PREFIX = getNoticePrefix(LeaderBoardApi.class);
    /**
     * Filled by update and read by getRankName and getRankAsset, which find no record for any rank
     * until update has run.
     */
    private final Map<EloRank, LeaderBoardRecord> awardsByRank = new HashMap<EloRank, LeaderBoardRecord>();
    /**
     * Looked up once when the object is built, and every server request in this class goes through
     * it.
     */
    private RaceRequestService leaderBoardService = AppCore.getService(RaceRequestService.class);
    /**
     * Package-private so EloPointsComparator can read the current player's name for tie-breaks.
     */
    PlayerApi playerService = AppCore.getService(PlayerApi.class);

    /**
     * Written only by the four callbacks and read only by the two request methods; entries stay
     * until clearCache, including the empty lists stored for null responses.
     */
    Map<String, List<LeaderboardEntry>> cache = new HashMap<String, List<LeaderboardEntry>>();

    /**
     * Joins the distance text, the row number and the type's localized text with no separator, so
     * row 3 gives distance.text + "3" + type.text; the keys therefore depend on the locale loaded
     * when LeaderBoardType was initialized.
     */
    static String buildCacheKey(Distance distance, int row, LeaderBoardApi.LeaderBoardType type) {
        return distance.text + row + type.text;
    }

    public void getTournamentLeaderBoard(final Distance distance, final int index, final LeaderBoardApi.LeaderBoardType type,
                                         final Callback<List<LeaderboardEntry>> callback) {
        final String key = buildCacheKey(distance, index, type);
        List<LeaderboardEntry> entries = cache.get(key);
        // Any non-null list counts as a hit, even an empty one, so a cached empty result comes
        // back without asking the server again.
        if (entries != null) {
            callback.call(entries);
        } else {
            switch (type) {
                case REGIONAL: {
                    // Regional tops are scoped by the player's country; the callback keeps
                    // distance and index so it can store the result under the key looked up above.
                    leaderBoardService.getTournamentRegionTop(distance, index, AppCore.getService(PlayerApi.class).getCountry(),
                            new RegionalTournamentTopCallback(this, distance, index, callback));
                }
                break;

                case GLOBAL: {
                    leaderBoardService.getTournamentWorldTop(distance, index, new GlobalTournamentTopCallback(this, distance, index, callback));
                }
                break;
                default:
                    break;
            }
        }
    }

    public void getEloLeaderBoard(final Distance distance, final int row, final LeaderBoardApi.LeaderBoardType type,
                                  final Callback<List<LeaderboardEntry>> callback) {
        final String cacheKey = "elo" + buildCacheKey(distance, row, type);
        List<LeaderboardEntry> entries = cache.get(cacheKey);
        if (entries != null) {
            callback.call(entries);
        } else {
            switch (type) {
                case REGIONAL: {
                    leaderBoardService.getFaceToFaceRegionTop(distance, row, AppCore.getService(PlayerApi.class).getCountry(),
                            new RegionalEloTopCallback(this, distance, row, callback));
                    break;
                }
                case GLOBAL: {
                    // The callback keeps distance and row so it can rebuild this exact Elo key
                    // when the response arrives.
                    leaderBoardService.getFaceToFaceWorldTop(distance, row, new GlobalEloTopCallback(this, distance, row, callback));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the rank table on each call, and put replaces existing records, so calling it again
     * leaves the same eighteen entries. Each record pairs a short id, rising by one from 206 for
     * TRAINEE to 223 for LEGEND, with the award region numbered in the same order.
     */
    @Override
    public void update() {
        // rank names and award icons
        awardsByRank.put(EloRank.TRAINEE, new LeaderBoardRecord(this, (short) 206, Region.awards._1));
        awardsByRank.put(EloRank.BEGINNER, new LeaderBoardRecord(this, (short) 207, Region.awards._2));
        awardsByRank.put(EloRank.NOVICE, new LeaderBoardRecord(this, (short) 208, Region.awards._3));
        awardsByRank.put(EloRank.AMATEUR, new LeaderBoardRecord(this, (short) 209, Region.awards._4));
        awardsByRank.put(EloRank.SPECIALIST, new LeaderBoardRecord(this, (short) 210, Region.awards._5));
        awardsByRank.put(EloRank.HEADLINER, new LeaderBoardRecord(this, (short) 211, Region.awards._6));
        awardsByRank.put(EloRank.STAR, new LeaderBoardRecord(this, (short) 212, Region.awards._7));
        awardsByRank.put(EloRank.LEADER, new LeaderBoardRecord(this, (short) 213, Region.awards._8));
        awardsByRank.put(EloRank.PROFESSIONAL, new LeaderBoardRecord(this, (short) 214, Region.awards._9));
        awardsByRank.put(EloRank.EXPERT, new LeaderBoardRecord(this, (short) 215, Region.awards._10));
        awardsByRank.put(EloRank.MASTER, new LeaderBoardRecord(this, (short) 216, Region.awards._11));
        awardsByRank.put(EloRank.HOT_SHOT, new LeaderBoardRecord(this, (short) 217, Region.awards._12));
        awardsByRank.put(EloRank.TOP_CLASS, new LeaderBoardRecord(this, (short) 218, Region.awards._13));
        awardsByRank.put(EloRank.ACE, new LeaderBoardRecord(this, (short) 219, Region.awards._14));
        awardsByRank.put(EloRank.ELITE, new LeaderBoardRecord(this, (short) 220, Region.awards._15));
        awardsByRank.put(EloRank.CHAMPION, new LeaderBoardRecord(this, (short) 221, Region.awards._16));
        awardsByRank.put(EloRank.TRACK_IDOL, new LeaderBoardRecord(this, (short) 222, Region.awards._17));
        awardsByRank.put(EloRank.LEGEND, new LeaderBoardRecord(this, (short) 223, Region.awards._18));
    }

    /**
     * Resolves the record's leaderboardId through LocaleManager, so the name follows the current
     * locale; update must have run first, or the record is null when its field is read.
     */
    public String getRankName(EloRank rank) {
        LeaderBoardRecord record = awardsByRank.get(rank);
        return LocaleManager.getString(record.leaderboardId);
    }

    /**
     * Same lookup as getRankName, but it returns the award region asset stored in the record.
     */
    public RegionAssetDescriptor getRankAsset(EloRank rank) {
        LeaderBoardRecord record = awardsByRank.get(rank);
        return record.asset;
    }

    public void clearCache() {
        Logger.log("clear leader board cache");
        // Only the map is cleared; lists already handed to callers are not touched, and the next
        // request for any key calls the server.
        cache.clear();
    }
/**
 * Each value's text is resolved once, when the enum is first loaded, so a later locale change
 * alters neither the text nor the cache keys built from it.
 */
public enum LeaderBoardType {
    GLOBAL((short) 230),
    REGIONAL((short) 231);

    public final String text;

    private LeaderBoardType(short id) {
        this.text = LocaleManager.getString(id);
    }
}

    /**
     * Turns a regional Elo top into at most ten ranked entries plus an optional row for the viewer. It
     * then caches the list under the Elo REGIONAL key and passes it on.
     */
    static final class RegionalEloTopCallback implements Callback<TEloTopResponse> {
        final LeaderBoardApi leaderBoardApi;
        final Distance anonymousDistance;
        final int anonymousRow;
        final Callback anonymousCallback;

        RegionalEloTopCallback(LeaderBoardApi api, Distance distance, int row, Callback callback) {
            super();
            this.leaderBoardApi = api;
            this.anonymousDistance = distance;
            this.anonymousRow = row;
            this.anonymousCallback = callback;
        }

        @Override
        public void call(TEloTopResponse response) {
            // Starts empty, so a null response is cached and delivered as an empty list.
            List<LeaderboardEntry> result = new ArrayList();
            if (response != null) {
                List<TEloRating> top = response.getTop();
                // Sorts the server's list in place, highest points first, before places are
                // numbered.
                Collections.sort(top, new EloPointsComparator(this.leaderBoardApi));
                // Zero-based place of the viewer in the full ranking; a negative value means the
                // viewer is unranked.
                int index = response.getUserIndex();
                // Places 1 to 10 are numbered from the sorted order, not taken from the server.
                for (int i = 0; i < top.size() && i < 10; i++) {
                    TEloRating rating = top.get(i);
                    result.add(new LeaderboardEntry(rating, i + 1));
                }
                // a viewer outside the top ten gets an extra row, an unranked one an empty row
                if (index > 9) {
                    // The extra row shows the last rating of the sorted list, numbered with the
                    // viewer's place, so userIndex 14 gives place 15. An index from 0 to 9 adds
                    // nothing, because the viewer is already among the ten rows.
                    result.add(new LeaderboardEntry(top.get(top.size() - 1), index + 1));
                } else if (index < 0) {
                    result.add(new LeaderboardEntry());
                }
            }
            // Stored under the REGIONAL Elo key for the distance and row given at construction,
            // which matches the key getEloLeaderBoard looked up.
            this.leaderBoardApi.cache.put("elo" + LeaderBoardApi.buildCacheKey(this.anonymousDistance, this.anonymousRow, LeaderBoardApi.LeaderBoardType.REGIONAL), result);
            // The cache write comes first, so a request made from inside the caller's callback
            // already finds the list.
            this.anonymousCallback.call(result);
        }
    }

    /**
     * Turns a global Elo top into at most ten ranked entries plus an optional row for the viewer. It
     * then caches the list under the Elo GLOBAL key and passes it on.
     */
    static final class GlobalEloTopCallback implements Callback<TEloTopResponse> {
        final LeaderBoardApi leaderBoardApi;
        final Distance anonymousDistance;
        final int anonymousRow;
        final Callback anonymousCallback;

        GlobalEloTopCallback(LeaderBoardApi api, Distance distance, int row, Callback callback) {
            super();
            this.leaderBoardApi = api;
            this.anonymousDistance = distance;
            this.anonymousRow = row;
            this.anonymousCallback = callback;
        }

        @Override
        public void call(TEloTopResponse response) {
            List<LeaderboardEntry> result = new ArrayList();
            if (response != null) {
                List<TEloRating> top = response.getTop();
                // Same in-place sort by points as the regional path, so tie order also favours the
                // current player.
                Collections.sort(top, new EloPointsComparator(this.leaderBoardApi));
                int index = response.getUserIndex();
                for (int i = 0; i < top.size() && i < 10; i++) {
                    TEloRating rating = top.get(i);
                    result.add(new LeaderboardEntry(rating, i + 1));
                }
                // a viewer outside the top ten gets an extra row, an unranked one an empty row
                if (index > 9) {
                    result.add(new LeaderboardEntry(top.get(top.size() - 1), index + 1));
                } else if (index < 0) {
                    result.add(new LeaderboardEntry());
                }
            }
            // Stored under the GLOBAL Elo key, the counterpart of the regional key above.
            this.leaderBoardApi.cache.put("elo" + LeaderBoardApi.buildCacheKey(this.anonymousDistance, this.anonymousRow, LeaderBoardApi.LeaderBoardType.GLOBAL), result);
            this.anonymousCallback.call(result);
        }
    }

    /**
     * Tournament counterpart of RegionalEloTopCallback: it keeps the server's order instead of
     * sorting, reads the viewer's place from getTopInfo, and caches under the key without the
     * "elo" prefix.
     */
    static final class RegionalTournamentTopCallback implements Callback<TTournamentTopResponse> {
        final LeaderBoardApi leaderBoardApi;
        final Distance anonymousDistance;
        final int anonymousIndex;
        final Callback anonymousCallback;

        RegionalTournamentTopCallback(LeaderBoardApi api, Distance distance, int index, Callback callback) {
            super();
            this.leaderBoardApi = api;
            this.anonymousDistance = distance;
            this.anonymousIndex = index;
            this.anonymousCallback = callback;
        }

        @Override
        public void call(TTournamentTopResponse response) {
            List<LeaderboardEntry> result = new ArrayList();
            if (response != null) {
                List<TTournamentRating> topRatings = response.getTop();
                // A long, zero-based like the Elo user index, so the extra row is numbered place +
                // 1, and a place of 25 shows as 26.
                long topInfo = response.getTopInfo().getPlace();
                for (int place = 0; place < topRatings.size() && place < 10; place++) {
                    TTournamentRating rating = topRatings.get(place);
                    result.add(new LeaderboardEntry(rating, place + 1));
                }
                // a viewer outside the top ten gets an extra row, an unranked one an empty row
                if (topInfo > 9) {
                    result.add(new LeaderboardEntry(topRatings.get(topRatings.size() - 1), topInfo + 1));
                } else if (topInfo < 0) {
                    result.add(new LeaderboardEntry());
                }
            }
            // Must match the key getTournamentLeaderBoard built from the same distance, index and
            // REGIONAL, or later requests would miss the cache.
            this.leaderBoardApi.cache.put(LeaderBoardApi.buildCacheKey(this.anonymousDistance, this.anonymousIndex, LeaderBoardApi.LeaderBoardType.REGIONAL), result);
            this.anonymousCallback.call(result);
        }
    }

    /**
     * Same as RegionalTournamentTopCallback, but it asks nothing of the player's country and
     * stores under the GLOBAL key.
     */
    static final class GlobalTournamentTopCallback implements Callback<TTournamentTopResponse> {
        final LeaderBoardApi leaderBoardApi;
        final Distance anonymousDistance;
        final int anonymousIndex;
        final Callback anonymousCallback;

        GlobalTournamentTopCallback(LeaderBoardApi api, Distance distance, int index, Callback callback) {
            super();
            this.leaderBoardApi = api;
            this.anonymousDistance = distance;
            this.anonymousIndex = index;
            this.anonymousCallback = callback;
        }

        @Override
        public void call(TTournamentTopResponse response) {
            List<LeaderboardEntry> result = new ArrayList();
            if (response != null) {
                List<TTournamentRating> topRatings = response.getTop();
                long topInfo = response.getTopInfo().getPlace();
                for (int place = 0; place < topRatings.size() && place < 10; place++) {
                    TTournamentRating rating = topRatings.get(place);
                    result.add(new LeaderboardEntry(rating, place + 1));
                }
                // a viewer outside the top ten gets an extra row, an unranked one an empty row
                if (topInfo > 9) {
                    result.add(new LeaderboardEntry(topRatings.get(topRatings.size() - 1), topInfo + 1));
                } else if (topInfo < 0) {
                    result.add(new LeaderboardEntry());
                }
            }
            this.leaderBoardApi.cache.put(LeaderBoardApi.buildCacheKey(this.anonymousDistance, this.anonymousIndex, LeaderBoardApi.LeaderBoardType.GLOBAL), result);
            this.anonymousCallback.call(result);
        }
    }

    /**
     * Orders Elo ratings by points, highest first, and puts the current player ahead of others
     * with equal points.
     */
    static final class EloPointsComparator implements Comparator<TEloRating> {
        final LeaderBoardApi leaderBoardApi;

        EloPointsComparator(LeaderBoardApi api) {
            super();
            this.leaderBoardApi = api;
        }

        @Override
        public int compare(TEloRating r1, TEloRating r2) {
            // Negative when r1 has more points, so r1 sorts first: 1500 against 1400 gives -100.
            int i = r2.getPoints() - r1.getPoints();
            if (i == 0) {
                // on equal points the current player comes first
                boolean cmp = r1.getRatingData().getUser().getName2().equals(this.leaderBoardApi.playerService.getPlayerName());
                boolean cmp2 = r2.getRatingData().getUser().getName2().equals(this.leaderBoardApi.playerService.getPlayerName());
                // The matching player goes first; otherwise the tie returns 0.
                i = cmp == cmp2 ? 0 : (cmp ? -1 : 1);
            }
            return i;
        }
    }
}

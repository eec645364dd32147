package com.telrilin.bikes.api;

import cm.common.util.Callback;

import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.drbikes.server.protocol.face2face.TEloRating;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a regional Elo top into at most ten ranked entries plus an optional row for the viewer. It
 * then caches the list under the REGIONAL key and passes it on.
 */
final class LeaderBoardApi$1 implements Callback<TEloTopResponse> {
    final LeaderBoardApi leaderBoardApi;
    final Distance anonymousDistance;
    final int anonymousRow;
    final Callback anonymousCallback;

    LeaderBoardApi$1(LeaderBoardApi api, Distance distance, int row, Callback callback) {
        super();
        this.leaderBoardApi = api;
        this.anonymousDistance = distance;
        this.anonymousRow = row;
        this.anonymousCallback = callback;
    }

    @Override
    public void call(TEloTopResponse response) {
        List<LeaderboardEntry> result = new ArrayList();
        // A null response yields an empty list, which is still cached and delivered.
        if (response != null) {
            List<TEloRating> top = response.getTop();
            // Sorts the server list in place, highest points first, before places are numbered.
            Collections.sort(top, new LeaderBoardApi$5(this.leaderBoardApi));
            int index = response.getUserIndex();
            for (int i = 0; i < top.size() && i < 10; i++) {
                TEloRating rating = top.get(i);
                result.add(new LeaderboardEntry(rating, i + 1));
            }
            // a viewer outside the top ten gets an extra row, an unranked one an empty row
            if (index > 9) {
                // The extra row uses the last element of top with place index + 1, so index 14
                // shows place 15. top must not be empty here.
                result.add(new LeaderboardEntry(top.get(top.size() - 1), index + 1));
            } else if (index < 0) {
                result.add(new LeaderboardEntry());
            }
        }
        this.leaderBoardApi.cache.put(LeaderBoardApi.buildCacheKey(this.anonymousDistance, this.anonymousRow, LeaderBoardApi.LeaderBoardType.REGIONAL), result);
        this.anonymousCallback.call(result);
    }
}

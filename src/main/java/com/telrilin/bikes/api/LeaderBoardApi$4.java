package com.telrilin.bikes.api;

import cm.common.util.Callback;

import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentRating;
import com.telrilin.drbikes.server.protocol.tournament.TTournamentTopResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the global tournament list in server order. It keeps at most ten entries plus the
 * viewer's row and caches the list under the GLOBAL key.
 */
final class LeaderBoardApi$4 implements Callback<TTournamentTopResponse> {
    final LeaderBoardApi leaderBoardApi;
    final Distance anonymousDistance;
    final int anonymousIndex;
    final Callback anonymousCallback;

    LeaderBoardApi$4(LeaderBoardApi api, Distance distance, int index, Callback callback) {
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
            // The position is a long. A value from 0 to 9 means the viewer is already listed.
            long topInfo = response.getTopInfo().getPlace();
            for (int place = 0; place < topRatings.size() && place < 10; place++) {
                TTournamentRating rating = topRatings.get(place);
                result.add(new LeaderboardEntry(rating, place + 1));
            }
            // a viewer outside the top ten gets an extra row, an unranked one an empty row
            if (topInfo > 9) {
                // For example, position 20 shows place 21 on the last element of topRatings, which
                // must not be empty here.
                result.add(new LeaderboardEntry(topRatings.get(topRatings.size() - 1), topInfo + 1));
            } else if (topInfo < 0) {
                result.add(new LeaderboardEntry());
            }
        }
        this.leaderBoardApi.cache.put(LeaderBoardApi.buildCacheKey(this.anonymousDistance, this.anonymousIndex, LeaderBoardApi.LeaderBoardType.GLOBAL), result);
        this.anonymousCallback.call(result);
    }
}

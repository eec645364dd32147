package com.telrilin.bikes.api;

import com.telrilin.drbikes.server.protocol.face2face.TEloRating;

import java.util.Comparator;

final class LeaderBoardApi$5 implements Comparator<TEloRating> {
    final LeaderBoardApi leaderBoardApi;

    LeaderBoardApi$5(LeaderBoardApi api) {
        super();
        this.leaderBoardApi = api;
    }

    @Override
    public int compare(TEloRating r1, TEloRating r2) {
        // Higher points come first: 300 against 250 gives -50, so r1 sorts ahead.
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

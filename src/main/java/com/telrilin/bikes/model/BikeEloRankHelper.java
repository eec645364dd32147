/*
 * Maps a rating to an EloRank, clamped to the first and last constants, and finds the constant
 * that follows a given rank in declaration order.
 */
package com.telrilin.bikes.model;

import com.telrilin.drbikes.server.protocol.face2face.EloRank;

public final class BikeEloRankHelper {
    public static EloRank geEloRank(int rating) {
        EloRank rank = EloRank.values()[0];
        EloRank ranks = EloRank.values()[EloRank.values().length - 1];
        if (rating < rank.getValue()) {
            return rank;
        }
        if (rating > ranks.getValue()) {
            return ranks;
        }
        // Floors the rating to a multiple of 100, so 1250 looks up 1200; if no constant matches,
        // the first rank is returned.
        EloRank elo = EloRank.findByValue(rating - (rating % 100));
        return elo != null ? elo : rank;
    }

    public static EloRank getNextEloRank(EloRank rank) {
        EloRank ranks = EloRank.values()[EloRank.values().length - 1];
        if (rank == ranks) {
            return null;
        }
        return EloRank.values()[rank.ordinal() + 1];
    }
}

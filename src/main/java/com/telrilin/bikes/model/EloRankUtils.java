package com.telrilin.bikes.model;

import com.telrilin.drbikes.server.protocol.face2face.EloRank;

public final class EloRankUtils {

	public static EloRank rankForScore(int score) {
		// This assumes values() is sorted by ascending value, with the first entry the minimum and
		// the last the maximum.
		EloRank rank = EloRank.values()[0];

		EloRank last = EloRank.values()[EloRank.values().length - 1];
		if (score < rank.getValue()) {
			// Scores below minimum is min rank
		} else if (score > last.getValue()) {
			// Scores above maximum is maximum rank
			rank = last;
		} else {
			// Otherwise, round down to a multiple of 100
			// The EloRank value needs to be divisible by 100 for this to work
			int value = score - (score % 100);
			EloRank found = EloRank.findByValue(value);
			if (found != null) {
				rank = found;
			}
		}

		return rank;
	}

	/**
	 * @return new {@link EloRank} or <code>null</code> if there is no next rank.
	 */
	public static EloRank nextRank(EloRank rank) {
		if (rank == EloRank.values()[EloRank.values().length - 1]) {
			return null;
		} else {
			// The next rank is taken by ordinal, which depends on the declaration order of
			// EloRank.
			return EloRank.values()[rank.ordinal() + 1];
		}
	}
}

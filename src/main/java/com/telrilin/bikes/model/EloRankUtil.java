/*
 * Maps a rating to an EloRank by rounding it down to a multiple of 100 and clamping to the first
 * and last ranks; ranks advance in enum order.
 */
package com.telrilin.bikes.model;

import com.telrilin.drbikes.server.protocol.face2face.EloRank;

public final class EloRankUtil {
	public static EloRank rankForRating(final int rating) {
		EloRank rank = EloRank.values()[0];
		EloRank lastRank = EloRank.values()[EloRank.values().length - 1];
		if (rating >= rank.getValue()) {
			if (rating > lastRank.getValue()) {
				rank = lastRank;
			} else {
				// For example, 1250 becomes 1200; a value with no matching rank falls back to the
				// first rank.
				rank = EloRank.findByValue(rating - (rating % 100));
				if (rank == null) rank = EloRank.values()[0];
			}
		}
		return rank;
	}

	public static EloRank nextRank(EloRank current) {
		EloRank lastRank = EloRank.values()[EloRank.values().length - 1];
		// The last rank has no successor, so callers get null.
		if (current == lastRank) return null;
		return EloRank.values()[current.ordinal() + 1];
	}
}

package com.telrilin.bikes.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.telrilin.drbikes.server.protocol.face2face.EloRank;

/** The face-to-face rank rules: a rating maps to its rank, and the rank-up target is the next one. */
public class EloRankRulesTest {

	@Test
	public void ratingRoundsDownToItsRankAndIsClampedAtBothEnds() {
		assertEquals(EloRank.NOVICE, EloRankUtils.rankForScore(1299));
		assertEquals(EloRank.TRAINEE, EloRankUtils.rankForScore(500));
		assertEquals(EloRank.LEGEND, EloRankUtils.rankForScore(9000));
		assertEquals(EloRank.NOVICE, BikeEloRankHelper.geEloRank(1299));
		assertEquals(EloRank.LEGEND, BikeEloRankHelper.geEloRank(9000));
	}

	@Test
	public void nextRankIsTheFollowingOneAndNoneAfterTheLast() {
		assertEquals(EloRank.AMATEUR, EloRankUtils.nextRank(EloRank.NOVICE));
		assertNull(EloRankUtils.nextRank(EloRank.LEGEND));
		assertNull(BikeEloRankHelper.getNextEloRank(EloRank.LEGEND));
	}
}

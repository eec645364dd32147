package com.telrilin.drbikes.server.protocol.tournament;

/**
 * Empty outer type. The getRegionTop, getReward and getWorldTop argument and result structs are
 * named after it.
 */
public final class TTournamentRatingService {
}

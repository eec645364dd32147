package com.telrilin.drbikes.server.protocol.betAndRace;

/**
 * Holds no members; the argument and result structs for this service are the separate
 * TBetAndRaceRaceService$ classes in this package.
 */
public final class TBetAndRaceRaceService {
}

package com.telrilin.drbikes.server.protocol.ridersBattle;

/**
 * Race service for rider battle.
 */
public final class TRidersBattleRaceService {
}

package com.telrilin.drbikes.server.protocol.tournament;

/**
 * Declares no members. The service's argument and result structs are separate classes named after
 * it.
 */
public final class TTournamentService {
}

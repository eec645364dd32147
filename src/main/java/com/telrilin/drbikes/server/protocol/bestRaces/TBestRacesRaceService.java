package com.telrilin.drbikes.server.protocol.bestRaces;

/**
 * Declares no members and is final; the implicit public constructor still allows creating
 * instances.
 */
public final class TBestRacesRaceService
{
}

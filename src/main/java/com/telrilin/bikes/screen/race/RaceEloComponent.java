package com.telrilin.bikes.screen.race;

/**
 * Adds nothing to RaceResultGroup; the type only names this use.
 */
public final class RaceEloComponent extends RaceResultGroup {
}

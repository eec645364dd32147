package com.telrilin.bikes.screen.race;

/**
 * Adds nothing to RaceResultPanel; the type only names this use.
 */
public final class RaceEloComponent extends RaceResultPanel {
}

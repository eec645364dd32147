/*
 * Adds nothing to RaceResultPanel, so it shows the same four-row reward breakdown.
 */
package com.telrilin.bikes.screen.race;

public final class RaceBonusPanel extends RaceResultPanel {
}

/*
 * Result panel subclass that adds nothing to RaceResultPanel.
 */
package com.telrilin.bikes.screen.race;

public final class RaceResultPanel2 extends RaceResultPanel {
}

/*
 * Reward panel for riders battle results that adds nothing to the base panel.
 */
package com.telrilin.bikes.screen.race;

public final class RidersBattleRewardPanel extends RaceResultRewardPanel {
}

/*
 * Empty RaceResultPanel subclass that RaceRewardBase places as its reward body.
 */
package com.telrilin.bikes.screen.race;

public final class RewardBaseBody extends RaceResultPanel {
}

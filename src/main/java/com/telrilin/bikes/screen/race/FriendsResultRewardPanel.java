/*
 * Reward panel with the base layout and linking left unchanged.
 */
package com.telrilin.bikes.screen.race;

public final class FriendsResultRewardPanel extends RaceResultRewardPanel {
}

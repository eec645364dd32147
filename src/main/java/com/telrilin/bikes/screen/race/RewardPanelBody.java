/*
 * Empty RaceResultPanel subclass that RaceRewardPanel places as its reward body.
 */
package com.telrilin.bikes.screen.race;

public final class RewardPanelBody extends RaceResultPanel { }

/*
 * Empty RaceResultPanel subclass that RaceRewardDialog places as its reward body.
 */
package com.telrilin.bikes.screen.race;

public final class RewardDialogBody extends RaceResultPanel { }

/*
 * Defines the general statistics rows, pairing each with a short text id, an icon region from
 * Region.stats and the StatisticsApi item whose value it shows; values() returns them in declared
 * order, from TOTAL_RACES to GOLD_EARNED.
 */
package com.telrilin.bikes.model.stats;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.telrilin.bikes.api.StatisticsApi.StatItem;
import com.telrilin.bikes.gen.Region.stats;

public enum GeneralStatsItem {
	TOTAL_RACES((short) 334, stats.total_races, StatItem.RACE_COUNT),
	ONLINE_WIN_RATE((short) 335, stats.win_loses, StatItem.ONLINE_RACES_WON),
	ONLINE_RACES((short) 336, stats.online_races, StatItem.ONLINE_RACE_COUNT),
	DRIVEN_MILES((short) 337, stats.driven_miles, StatItem.TOTAL_DISTANCE_MILES),
	BIKES_IN_GARAGE((short) 338, stats.bikes, StatItem.BIKES_IN_GARAGE),
	CREDITS_EARNED((short) 339, stats.credits_earned, StatItem.CREDITS_EARNED_COUNT),
	GOLD_EARNED((short) 340, stats.gold_earned, StatItem.GOLD_EARNED_COUNT);

	/**
	 * Text ids run from 334 to 340 in constant order.
	 */
	public final short textId;
	public final RegionAssetDescriptor icon;
	public final StatItem stat;

	private GeneralStatsItem(final short textId, final RegionAssetDescriptor icon, final StatItem stat) {
		this.textId = textId;
		this.icon = icon;
		this.stat = stat;
	}
}

/*
 * Collects player statistics by reacting to race, race-result, upgrade and tuning notices and
 * writing them into two registered storages. The rules given to setRules map each notice to a
 * strategy (increment, keep minimum, keep maximum, set once) and a target item, and the base
 * handler applies them when consumeNotice delegates to super. Three enums expose the stored
 * values: player-wide counters, overall records with the bike that set them, and per-bike records
 * keyed by bike id. The enums reach the storages through App.get(StatisticsApi.class), so setup
 * must run before any item is read or written.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.common.ConditionUtils;
import cm.common.gdx.api.common.NoticeCondition;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.app.App;
import cm.common.gdx.notice.Notice;
import cm.common.serial.EnumStorage;
import cm.common.serial.StringKeyStorable;
import cm.common.util.array.ArrayUtils;
import cm.common.util.holder.ValueHolder;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.TextBuilder;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.model.AbstractDataHandlerExt;
import com.telrilin.bikes.model.race.GameMode;
import com.telrilin.dragracing.api.AbstractDataHandler;
import com.telrilin.dragracing.api.DataHandlerEntry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StatisticsApi extends AbstractDataHandlerExt implements SetupListener {
	/**
	 * Prefix derived from this class, so the notice ids below are distinct from notices of other
	 * APIs.
	 */
	public static final String noticePrefix = getNoticePrefix(StatisticsApi.class);
	public static final String statisticsUpdatedNotice = noticePrefix + "EVENT_STATISTICS_UPDATED";
	public static final String statisticsSetupNotice = noticePrefix + "EVENT_STATISTICS_SETUP";
	public static final String fullUpgradedBikeAddedNotice = noticePrefix + "EVENT_FULL_UPGRADED_BIKE_ADDED";

	/**
	 * Holds TotalStatsItem records with their bike name and level, the per-bike BikesStatsItem
	 * values, and the "full_upgrades_bikes" id list.
	 */
	StringKeyStorable store;
	/**
	 * Holds the StatItem counters, keyed by the enum constant.
	 */
	EnumStorage<StatisticsApi.StatItem> statItems;

	@SuppressWarnings("unchecked")
	@Override
	public final void setup() {
		// Subscribes to notices from these classes; they arrive in consumeNotice below.
		consumeEventsFor(RaceResultApi.class, RacingApi.class,
				StatisticsApi.class, UpgradeApi.class, TuneApi.class);
		StorageManager bucketService = App.get(StorageManager.class);
		// Both storages must be registered before the SESSIONS_COUNT update below, because
		// StatItem reads and saves statItems.
		bucketService.register(store = new StringKeyStorable("f16.save", "43tgdfg;livs5"));
		bucketService.register(statItems = new EnumStorage<StatisticsApi.StatItem>("f17.save", "39fjpS8_(&#?kdv!@$"));
		// Every setup call adds one session and saves at once, e.g. a stored 4 becomes 5.
		StatisticsApi.StatItem.SESSIONS_COUNT.setValue(StatisticsApi.StatItem.SESSIONS_COUNT.getValue() + 1);
		// Test drives and tutorial races are not counted
		NoticeCondition changeStatisticsEventToReset = new NoticeCondition() {
			@Override
			public boolean checkCondition(Notice e) {
				// Treats the first notice argument as the GameMode; this condition gates the
				// race-start count and both distance totals.
				GameMode mode = (GameMode) e.getArg(0);
				return mode != GameMode.TEST_DRIVE && mode != GameMode.TUTORIAL_RACE;
			}
		};
		// Each entry lists the notice, the strategy, the conditions, the extractor of the value
		// and the target item. SET_MINIMUM targets default to Integer.MAX_VALUE, so the first
		// qualifying time always replaces the default: with a default of MAX_VALUE, 12000 is
		// stored, and a later 12500 leaves 12000. The same notice feeds both the per-bike and the
		// overall best times.
		setRules(
				new DataHandlerEntry(RacingApi.raceStartedEvent, AbstractDataHandler.StrategyType.INCREMENT_ONE, changeStatisticsEventToReset, null, StatisticsApi.StatItem.RACE_COUNT),
				new DataHandlerEntry(RacingApi.raceStartedEvent, AbstractDataHandler.StrategyType.INCREMENT_ONE, onlineCondition, null, StatisticsApi.StatItem.ONLINE_RACE_COUNT),
				new DataHandlerEntry(RacingApi.raceStartedEvent, AbstractDataHandler.StrategyType.INCREMENT_ONE, onlineCondition, null, BikesStatsItem.ONLINE_RACE_COUNT),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(notTestOrBattleCondition, AbstractDataHandlerExt.DistanceCondition.FURLONG), raceTimeOrMax, BikesStatsItem.BEST_TIME_1_8_MILE),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(notTestOrBattleCondition, AbstractDataHandlerExt.DistanceCondition.QUARTER), raceTimeOrMax, BikesStatsItem.BEST_TIME_1_4_MILE),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(notTestOrBattleCondition, AbstractDataHandlerExt.DistanceCondition.HALF), raceTimeOrMax, BikesStatsItem.BEST_TIME_1_2_MILE),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(notTestOrBattleCondition, AbstractDataHandlerExt.DistanceCondition.FURLONG), raceTimeOrMax, StatisticsApi.TotalStatsItem.BEST_TIME_1_8_MILE),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(notTestOrBattleCondition, AbstractDataHandlerExt.DistanceCondition.QUARTER), raceTimeOrMax, StatisticsApi.TotalStatsItem.BEST_TIME_1_4_MILE),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MINIMUM, ConditionUtils.allOf(notTestOrBattleCondition, AbstractDataHandlerExt.DistanceCondition.HALF), raceTimeOrMax, StatisticsApi.TotalStatsItem.BEST_TIME_1_2_MILE),
				new DataHandlerEntry(RacingApi.raceFinishEvent, AbstractDataHandler.StrategyType.SET_MAXIMUM, notTestOrBattleCondition, speedKmh, StatisticsApi.TotalStatsItem.MAX_SPEED),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.SET_MAXIMUM, eloRating, StatisticsApi.TotalStatsItem.MAX_RATING),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_VALUE, creditsReward, StatisticsApi.StatItem.CREDITS_EARNED_COUNT),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_VALUE, goldReward, StatisticsApi.StatItem.GOLD_EARNED_COUNT),
				new DataHandlerEntry(RacingApi.raceFinishEvent, AbstractDataHandler.StrategyType.SET_MINIMUM, notTestOrBattleCondition, shiftCountOrMax, BikesStatsItem.BEST_TIME_0_60_MPH),
				new DataHandlerEntry(RacingApi.raceFinishEvent, AbstractDataHandler.StrategyType.SET_MAXIMUM, notTestOrBattleCondition, speedKmh, BikesStatsItem.BEST_MAXIMUM_SPEED),
				new DataHandlerEntry(RacingApi.raceEndedEvent, AbstractDataHandler.StrategyType.INCREMENT_VALUE, changeStatisticsEventToReset, distanceValue, StatisticsApi.StatItem.TOTAL_DISTANCE),
				new DataHandlerEntry(RacingApi.raceEndedEvent, AbstractDataHandler.StrategyType.INCREMENT_VALUE, changeStatisticsEventToReset, argDistanceMeters, StatisticsApi.StatItem.TOTAL_DISTANCE_MILES),
				new DataHandlerEntry(statisticsSetupNotice, AbstractDataHandler.StrategyType.SET_ONCE, daysElapsed, StatisticsApi.StatItem.INSTALL_DAY),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_VALUE, onlineWinValue, StatisticsApi.StatItem.ONLINE_RACES_WON),
				new DataHandlerEntry(RaceResultApi.EVENT_REWARD_CALCULATED, AbstractDataHandler.StrategyType.INCREMENT_VALUE, onlineWinValue, BikesStatsItem.ONLINE_RACES_WON));
		// Fired after setRules so that the SET_ONCE entry for INSTALL_DAY is already registered.
		fireNotice(statisticsSetupNotice);
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public void consumeNotice(Notice e) {
		// Statistics are only collected once the tutorial is done
		TutorialApi tutorialService = App.get(TutorialApi.class);
		// While isEnabled() is false every notice is dropped, including those the rules would
		// count.
		if (!tutorialService.isEnabled()) {
			return;
		}
		// The rules are applied before the full-upgrade check.
		super.consumeNotice(e);
		if (e.matchesId(UpgradeApi.UPGRADE_CHANGED_NOTICE)) {
			// The first argument of the upgrade notice is taken to be the changed bike.
			Bike race = (Bike) e.getArg(0);
			// The returned list is the one held in store, so inserting into it changes the stored
			// data.
			List<Long> ids = getFullUpgradedBikeIds();
			for (long id : ids) {
				// A bike already recorded is skipped, so its notice is fired only once.
				if (race.uid == id) {
					return;
				}
			}
			// The flag stays true only while each upgrade type's active list holds an upgrade with
			// no children. Once false, the inner check is skipped for the remaining types.
			// Example: type A has such a leaf (true), type B does not (false), and later types are
			// not examined. A bike with no upgrades stays true.
			boolean fullUpgraded = true;
			for (Upgrade upgrade : race.upgrades) {
				List<Upgrade> upgradeList = App.get(UpgradeApi.class).getActiveUpgrades(race, upgrade.type);
				if (fullUpgraded) {
					fullUpgraded = false;
					for (Upgrade up : upgradeList) {
						if (up.children.length == 0) {
							fullUpgraded = true;
							break;
						}
					}
				}
			}
			if (fullUpgraded) {
				// Keeps the id list in ascending uid order.
				ArrayUtils.insertSorted(race.uid, ids, new Comparator() {
					@Override
					public int compare(final Object left, final Object right) {
						final long diff = (Long) left - (Long) right;
						return (int) diff;
					}
				});
				// Saves because the list was changed in place inside store.
				store.save();
				// Fired after saving, so listeners see the persisted list.
				fireNotice(fullUpgradedBikeAddedNotice);
			}
		}
	}

	@SuppressWarnings({"unchecked"})
	public final List<Long> getFullUpgradedBikeIds() {
		// A missing list comes back as null. A new empty list is then put into store, and it is
		// written out only when store is next saved.
		List<Long> ids = store.getOrDefault("full_upgrades_bikes", (ArrayList) null);
		if (ids == null) {
			ids = new ArrayList<Long>();
			store.put("full_upgrades_bikes", ids);
		}
		return ids;
	}

	/**
	 * Overall records across all bikes. Each record also stores the name and upgrade level of the
	 * bike that set it.
	 */
	public enum TotalStatsItem implements ValueHolder {
		BEST_TIME_1_8_MILE(Integer.MAX_VALUE), BEST_TIME_1_4_MILE(Integer.MAX_VALUE), BEST_TIME_1_2_MILE(Integer.MAX_VALUE),
		MAX_SPEED(0), MAX_RATING(0),;

		final int defaultValue;

		private TotalStatsItem(int defaultValue) {
			this.defaultValue = defaultValue;
		}

		public final boolean isUnset() {
			// A record counts as unset while it equals its default, e.g. MAX_SPEED at 0 or a best
			// time at Integer.MAX_VALUE.
			return getValue() == defaultValue;
		}

		public final String getBikeName() {
			// Read from the key made of the constant name plus "name"; null until a record is set.
			return App.get(StatisticsApi.class).store.getString(name() + "name", (String) null);
		}

		public final int getBikeLevel() {
			return App.get(StatisticsApi.class).store.getInt(name() + "level", 0);
		}

		@Override
		public final int getValue() {
			return App.get(StatisticsApi.class).store.getInt(name(), defaultValue);
		}

		@Override
		public final void setValue(int value) {
			// Each write captures the player's current bike name and upgrade level, saves store
			// and notifies with this item as the argument.
			StatisticsApi api = App.get(StatisticsApi.class);
			api.store.put(name(), Integer.valueOf(value));
			// The bike holding the record is stored next to the value
			api.store.put(name() + "name", getCurrentRace().getName());
			api.store.put(name() + "level", Integer.valueOf(UpgradeHelper.getInstance().getUpgradeLevel(getCurrentRace())));
			api.store.save();
			api.fireNotice(statisticsUpdatedNotice, this);
		}

		private static Bike getCurrentRace() {
			return App.get(RacingApi.class).getPlayerBike();
		}
	}

	/**
	 * Records kept separately for each bike. The no-argument accessors use the player's current
	 * bike.
	 */
	public enum BikesStatsItem implements ValueHolder {
		BEST_TIME_0_60_MPH(Integer.MAX_VALUE), BEST_TIME_1_8_MILE(Integer.MAX_VALUE),
		BEST_TIME_1_4_MILE(Integer.MAX_VALUE), BEST_TIME_1_2_MILE(Integer.MAX_VALUE),
		BEST_MAXIMUM_SPEED(0),
		ONLINE_RACE_COUNT(0), ONLINE_RACES_WON(0);

		final int defaultValue;

		private BikesStatsItem(int defaultValue) {
			this.defaultValue = defaultValue;
		}

		private static long getCurrentUserId() {
			return App.get(RacingApi.class).getPlayerBike().uid;
		}

		@Override
		public final int getValue() {
			return getValue(getCurrentUserId());
		}

		/**
		 * Returns the default when this bike has no value for the item yet.
		 */
		public final int getValue(final long id) {
			return App.get(StatisticsApi.class).store.getInt(buildKey(id), defaultValue);
		}

		public final void setValue(final long id, final int value) {
			StatisticsApi api = App.get(StatisticsApi.class);
			// Unlike the other enums, this write does not call store.save().
			api.store.put(buildKey(id), Integer.valueOf(value));
			api.fireNotice(statisticsUpdatedNotice, this);
		}

		@Override
		public final void setValue(int value) {
			setValue(getCurrentUserId(), value);
		}

		// Values are stored per bike, keyed by the bike id and the item
		private String buildKey(final long id) {
			// The key is the bike id, a space, then the ordinal as text from Dumper.toText. For
			// example, bike 42 and BEST_TIME_1_4_MILE (ordinal 2) give the id 42 and the ordinal 2
			// joined by a space. Reordering the constants would point existing keys at other
			// items.
			return TextBuilder.obtain().concat(Long.toString(id), " ", Dumper.toText(ordinal()));
		}
	}

	/**
	 * General counters of the player, kept in statItems under the constant itself. Every value
	 * starts at 0.
	 */
	public enum StatItem implements ValueHolder {
		SESSIONS_COUNT, RACE_COUNT, ONLINE_RACE_COUNT, ONLINE_RACES_WON, CREDITS_EARNED_COUNT, GOLD_EARNED_COUNT,
		TOTAL_DISTANCE, TOTAL_DISTANCE_MILES, INSTALL_DAY, BIKES_IN_GARAGE;

		@Override
		public final int getValue() {
			// Missing counters read as 0.
			return App.get(StatisticsApi.class).statItems.getInt(this, 0);
		}

		@Override
		public final void setValue(int value) {
			StatisticsApi api = App.get(StatisticsApi.class);
			api.statItems.put(this, Integer.valueOf(value));
			// Each write is saved immediately and then announced with the changed item.
			api.statItems.save();
			api.fireNotice(statisticsUpdatedNotice, this);
		}
	}
}

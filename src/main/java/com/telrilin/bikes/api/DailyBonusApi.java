/*
 * Tracks a daily login streak in persistent storage and pays out one of five day rewards. tick
 * obtains the storage and subscribes to racing and statistics notices. Each statistics update
 * turns the current uptime into a day number, compares it with the last seen day, and then
 * advances, keeps or resets the streak row. The row selects the current RiderBattleDailyBonus, and
 * claimBonus pays it out through PlayerApi and marks that row's day flag. On the next day, that
 * flag decides whether the streak continues. tick must set bonusStore before any notice is
 * handled.
 */
package com.telrilin.bikes.api;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.translation.Translations;
import cm.common.gdx.app.BaseApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.Tickable;
import cm.common.gdx.notice.Notice;
import cm.common.serial.StringKeyStorable;
import cm.common.util.MathUtils;
import cm.common.util.lang.Exceptions;

import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.ModifierRarity;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier;
import com.telrilin.bikes.logic.upgrade.UpgradeType;
import com.telrilin.bikes.model.ResourceValue;

public class DailyBonusApi extends BaseApi implements Tickable {
	public static final String noticePrefix = getNoticePrefix(DailyBonusApi.class);
	public static final String bonusAddedNotice = noticePrefix + "DAILY_BONUS_ADDED";
	/**
	 * Holds the install day, last_day, row and the dayN claim flags; it stays null until tick
	 * runs.
	 */
	private StringKeyStorable bonusStore;

	@Override
	public final void tick() {
		StorageManager persistenceApi = AppCore.getService(StorageManager.class);
		bonusStore = persistenceApi.register(new StringKeyStorable("f19.save", "ada5"));
		consumeEventsFor(RacingApi.class, StatisticsApi.class);
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.matchesId(StatisticsApi.statisticsUpdatedNotice)) {
			// A stored 0 counts as no install day yet.
			if (bonusStore.getInt("install", 0) == 0) {
				// Dividing by 86400000, the number of milliseconds in a day, turns the current time
				// into a whole-day count. It is stored once as the install day.
				bonusStore.put("install", (int) (AppCore.getUptime() / 86400000L));
			}
			// d is the number of days since install: an install day of 19000 and a current day of
			// 19002 give d = 2.
			int d = (int) (AppCore.getUptime() / 86400000L) - bonusStore.getInt("install", 0);
			// Defaulting to d makes the first check yield delta 0, so a fresh save keeps row 0.
			int last_day = bonusStore.getInt("last_day", d);
			int delta = d - last_day;
			// reset or increment streak
			if (delta > 1) {
				// Missing one or more whole days breaks the streak; a delta of 0 (same day) or a
				// negative delta leaves the row unchanged.
				resetStreak();
			} else if (delta == 1) {
				// On the following day the streak only grows if the previous row's bonus was
				// claimed: row 2 with day2 set becomes row 3.
				if (!isDayClaimed(getStreakRow())) {
					resetStreak();
				} else {
					bonusStore.put("row", getStreakRow() + 1);
				}
			}
			// Stored after the comparison so the next update measures from today.
			bonusStore.put("last_day", d);
		}
	}

	private int getStreakRow() {
		return bonusStore.getInt("row", 0);
	}

	/**
	 * Clears the claim flags day0 to day(row), then sets the row back to 0.
	 */
	private void resetStreak() {
		// Read before row is set back to 0, because it bounds the loop; row 2 clears day0, day1
		// and day2.
		int days = getStreakRow();
		for (int i = 0; i <= days; i++) {
			bonusStore.put("day" + i, false);
		}
		bonusStore.put("row", 0);
	}

	/** Current day in the bonus cycle, derived from the streak. */
	private int getCycleDay() {
		return MathUtils.clampPositive(getStreakRow(), 4);
	}

	public final RiderBattleDailyBonus getNextBonus() {
		// findByDay returns null when the clamped value matches no day from 0 to 4.
		return RiderBattleDailyBonus.findByDay(MathUtils.clampPositive(getCycleDay() + 1, 4));
	}

	public final RiderBattleDailyBonus getTodayBonus() {
		return RiderBattleDailyBonus.findByDay(getCycleDay());
	}

	public final RiderBattleDailyBonus getLastClaimedBonus() {
		RiderBattleDailyBonus[] daily = RiderBattleDailyBonus.values();
		// Scanning from DAY_5 down returns the highest claimed day; with day0 and day1 set it
		// gives DAY_2, and with no flags set it gives null.
		for (int i = daily.length - 1; i >= 0; i--) {
			RiderBattleDailyBonus d = daily[i];
			if (isDayClaimed(d.day)) return d;
		}
		return null;
	}

	public final boolean isTodayClaimed() {
		// The flag is keyed by the streak row, the same key claimBonus writes.
		return isDayClaimed(getStreakRow());
	}

	private boolean isDayClaimed(int day) {
		return bonusStore.getBoolean("day" + day, false);
	}

	public final void claimBonus(RiderBattleDailyBonus dailyBonus, int miniMapLevel) {
		final ResourceValue resourceValue = dailyBonus.reward;
		// DAY_4 and DAY_5 grant RACE modifiers at miniMapLevel instead of passing reward to
		// gainResource; each modifier draws its own UpgradeType.
		switch (dailyBonus) {
			case DAY_4:
				// register free modifier
				AppCore.getService(PlayerApi.class).addModifier(new UpgradeModifier(ModifierRarity.RACE, Exceptions.randomElement(UpgradeType.values()), miniMapLevel));
				break;

			case DAY_5:
				// register three free modifiers
				AppCore.getService(PlayerApi.class).addModifier(new UpgradeModifier(ModifierRarity.RACE, Exceptions.randomElement(UpgradeType.values()), miniMapLevel));
				AppCore.getService(PlayerApi.class).addModifier(new UpgradeModifier(ModifierRarity.RACE, Exceptions.randomElement(UpgradeType.values()), miniMapLevel));
				AppCore.getService(PlayerApi.class).addModifier(new UpgradeModifier(ModifierRarity.RACE, Exceptions.randomElement(UpgradeType.values()), miniMapLevel));
				break;

			default:
				// add resource
				AppCore.getService(PlayerApi.class).gainResource(resourceValue);
				break;
		}
		// Marks the flag of the current row rather than dailyBonus.day, so isTodayClaimed and the
		// next day's streak check both see it.
		bonusStore.put("day" + bonusStore.getOrDefault("row", 0), true);
		// Listeners receive the claimed bonus along with the notice.
		fireNotice(bonusAddedNotice, dailyBonus);
	}

	public enum RiderBattleBubble {
		TODAY((short) 263, Region.bonus.bubble_today, Region.bonus.bubble_today_glow),
		TOMORROW((short) 264, Region.bonus.bubble_tomorrow, Region.bonus.bubble_tomorrow_glow);

		public final RegionAssetDescriptor bubble;
		public final RegionAssetDescriptor glow;
		public final String text;

		private RiderBattleBubble(short textId, RegionAssetDescriptor bubble, RegionAssetDescriptor glow) {
			this.bubble = bubble;
			this.glow = glow;
			// The translation is looked up once, when the enum constants are created.
			text = Translations.getTranslation(textId);
		}
	}

	public enum RiderBattleDailyBonus {
		/**
		 * day runs from 0 to 4 and matches the stored row and dayN keys; only DAY_5 uses the end
		 * background and the plain highlight.
		 */
		DAY_1(0, Region.bonus.bonus1, Region.bonus.bg_arrow, Region.bonus.arrow_highlight, new ResourceValue(ResourceValue.ResourceType.CREDITS, 1500)),
		DAY_2(1, Region.bonus.bonus2, Region.bonus.bg_arrow, Region.bonus.arrow_highlight, new ResourceValue(ResourceValue.ResourceType.CREDITS, 3000)),
		DAY_3(2, Region.bonus.bonus3, Region.bonus.bg_arrow, Region.bonus.arrow_highlight, new ResourceValue(ResourceValue.ResourceType.CREDITS, 5000)),
		DAY_4(3, Region.bonus.bonus4, Region.bonus.bg_arrow, Region.bonus.arrow_highlight, new ResourceValue(ResourceValue.ResourceType.RACE_MOD, 1)),
		DAY_5(4, Region.bonus.bonus5, Region.bonus.bg_end, Region.bonus.highlight, new ResourceValue(ResourceValue.ResourceType.RACE_MOD, 3));

		public final int day;
		public final RegionAssetDescriptor img;
		public final RegionAssetDescriptor bg;
		public final RegionAssetDescriptor bgSelected;
		public final ResourceValue reward;

		private RiderBattleDailyBonus(int day, RegionAssetDescriptor img, RegionAssetDescriptor bg, RegionAssetDescriptor bgSelected, ResourceValue res) {
			this.day = day;
			this.img = img;
			this.bg = bg;
			this.bgSelected = bgSelected;
			this.reward = res;
		}

		public static RiderBattleDailyBonus lastDailyBonus() {
			// The last declared constant, DAY_5.
			return values()[values().length - 1];
		}

		public static RiderBattleDailyBonus findByDay(int day) {
			// Linear scan that returns null when no constant has the given day.
			for (RiderBattleDailyBonus d : RiderBattleDailyBonus.values()) {
				if (d.day == day) return d;
			}
			return null;
		}
	}
}

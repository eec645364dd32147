/*
 * Manages the per-type upgrade trees of a bike. Each UpgradeType has a root Upgrade reached
 * through bike.getUpgrade, with children below it and parent links back up, and each node carries
 * a state such as UNLOCKED, INACTIVE or ACTIVE. State changes go through setBikeUpgradeState,
 * which looks up the node with the same type and info.id in bike.upgrades, so the Upgrade passed
 * in only serves as a key. Enabling first clears the active chain of that type and then marks the
 * node and its ancestors ACTIVE. Queries walk the trees to gather active or unlocked nodes,
 * levels, and the ModInfo entries that upgrades and tuning data add.
 */
package com.telrilin.bikes.logic.upgrade;

import cm.common.util.CalcUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Predicate;

import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;

import java.util.ArrayList;
import java.util.List;

public final class UpgradeHelper {
	/**
	 * Single shared instance created eagerly at class load; the class keeps no other state, so
	 * every method works only on the Bike passed to it.
	 */
	private static UpgradeHelper instance = new UpgradeHelper();

	private UpgradeHelper() {
	}

	public static UpgradeHelper getInstance() {
		return instance;
	}

	/**
	 * Only acts on an UNLOCKED upgrade: it becomes ACTIVE together with its ancestors, and then
	 * each direct child is set UNLOCKED so it can be installed next, while deeper descendants keep
	 * their state.
	 */
	public final void installUpgrade(Bike bike, final Upgrade upgrade) {
		if (upgrade.state == Upgrade.UpgradeState.UNLOCKED) {
			enableUpgrade(bike, upgrade);
			for (Upgrade u : upgrade.children) {
				setBikeUpgradeState(bike, u, Upgrade.UpgradeState.UNLOCKED);
			}
		}
	}

	/**
	 * Recursively disables the upgrade only for the current bike and its children
	 */
	public final void disableUpgrade(Bike bike, Upgrade upgrade) {
		// Descends only while nodes are ACTIVE, so it clears just the active chain below this node
		// and leaves UNLOCKED or INACTIVE branches untouched.
		if (upgrade.state == Upgrade.UpgradeState.ACTIVE) {
			setBikeUpgradeState(bike, upgrade, Upgrade.UpgradeState.INACTIVE);
			for (Upgrade u : upgrade.children) {
				disableUpgrade(bike, u);
			}
		}
	}

	/**
	 * Enables the upgrade, disabling the whole upgrade tree of its type first and then activating it and its parents
	 */
	public final void enableUpgrade(final Bike bike, Upgrade upgrade) {
		if (upgrade.state == Upgrade.UpgradeState.INACTIVE || upgrade.state == Upgrade.UpgradeState.UNLOCKED) {
			// Starting from the root of the type clears whatever chain of that type is currently
			// active, so only the new path stays ACTIVE; if the root is not ACTIVE this does
			// nothing.
			disableUpgrade(bike, bike.getUpgrade(upgrade.type));
			setActiveState(bike, upgrade);
		}
	}

	/** Enables a random upgrade of the given level */
	public final void enableUpgrade(final Bike bike, int level) {
		// find upgrades of the level
		List<Upgrade> upgrades = new ArrayList<Upgrade>();
		final UpgradeType[] types = UpgradeType.values();
		for (UpgradeType type : types) {
			findNextUpgradeByLevel(bike.getUpgrade(type), upgrades, level);
		}

		// An empty list means no node of any type has this level, and the bike is then left
		// unchanged.
		final Upgrade upgrade = upgrades.isEmpty() ? null : upgrades.get(CalcUtils.random(0, upgrades.size() - 1));
		if (upgrade != null) {
			// enable it
			unlockAllUpgrades(bike);
			enableUpgrade(bike, upgrade);
		}

	}

	/**
	 * Pre-order walk that collects every node whose level matches, whatever its state, so several
	 * nodes from one tree can be collected.
	 */
	private void findNextUpgradeByLevel(final Upgrade upgrade, List<Upgrade> upgrades, int level) {
		if (upgrade.info.level == level) {
			upgrades.add(upgrade);
		}
		for (Upgrade u : upgrade.children) {
			findNextUpgradeByLevel(u, upgrades, level);
		}
	}

	/**
	 * Sets the ACTIVE upgrade state to the current upgrade and all of its parents. Any siblings of the parents will be not affected
	 */
	public final void setActiveState(Bike bike, Upgrade upgrade) {
		// Walks parent links up to the root; for example, enabling a third-level node marks it,
		// its parent and the root ACTIVE, while siblings keep their state.
		while (true) {
			setBikeUpgradeState(bike, upgrade, Upgrade.UpgradeState.ACTIVE);
			if (upgrade.parent == null) {
				break;
			}
			upgrade = upgrade.parent;
		}
	}

	public final void setBikeUpgradeState(Bike bike, Upgrade upgrade, Upgrade.UpgradeState state) {
		for (Upgrade u : bike.upgrades) {
			if (u.type == upgrade.type) {
				setBikeUpgradeState(u, upgrade.info.id, state);
			}
		}
	}

	/**
	 * Depth-first search by id; once a node matches, its subtree is not searched, and if no node
	 * in the tree has the id, nothing changes.
	 */
	private void setBikeUpgradeState(Upgrade u, int id, Upgrade.UpgradeState state) {
		if (u.info.id == id) {
			u.state = state;
		} else {
			for (Upgrade child : u.children) {
				setBikeUpgradeState(child, id, state);
			}
		}
	}

	/** Returns level of the active upgrades */
	public final int getUpgradeLevel(Bike bike) {
		// Starts from the bike's base level, so the result is never below it; for example, base 2
		// with an active chain of levels 1 and 3 gives 3.
		int result = bike.bikeInfo.level;
		for (UpgradeType type : UpgradeType.values()) {
			result = CalcUtils.max(result, getUpgradeLevel(bike.getUpgrade(type)));
		}
		return result;
	}

	private int getUpgradeLevel(final Upgrade upgrade) {
		// A node that is not ACTIVE contributes 0, and its children are not visited.
		int result = 0;
		if (upgrade.state == Upgrade.UpgradeState.ACTIVE) {
			result = upgrade.info.level;
			for (Upgrade u : upgrade.children) {
				result = CalcUtils.max(result, getUpgradeLevel(u));
			}
		}
		return result;
	}

	/** Returns the highest level among all upgrades of the bike */
	public final int getMaxUpgradeLevel(final Bike bike) {
		// Floor of 1; states are ignored here, so this is the highest level of any node in any
		// tree.
		int result = 1;
		for (UpgradeType type : UpgradeType.values()) {
			result = CalcUtils.max(result, getMaxUpgradeLevel(bike.getUpgrade(type)));
		}
		return result;
	}

	private int getMaxUpgradeLevel(final Upgrade upgrade) {
		int result = upgrade.info.level;
		for (Upgrade u : upgrade.children) {
			result = CalcUtils.max(result, getMaxUpgradeLevel(u));
		}
		return result;
	}

	public final void unlockAllUpgrades(Bike bike) {
		for (UpgradeType type : UpgradeType.values()) {
			Upgrade u = bike.getUpgrade(type);
			unlockUpgrade(bike, u);
		}
	}

	private void unlockUpgrade(Bike bike, Upgrade upgrade) {
		setBikeUpgradeState(bike, upgrade, Upgrade.UpgradeState.INACTIVE);
		for (Upgrade u : upgrade.children) {
			unlockUpgrade(bike, u);
		}
	}

	/**
	 * Each upgrade contributes one ModInfo per entry of its own params, then one per effect of its
	 * modifier, in that order.
	 */
	public static void getUpgradeMods(List<Upgrade> activeUpgrades, List<ModInfo> out) {
		for (Upgrade u : activeUpgrades) {
			for (final UpgradeModifier2 param : u.params) {
				out.add(getUpgradeParamModInfo(param));
			}
			for (final UpgradeModifier2 param : u.modifier.effects) {
				out.add(getUpgradeParamModInfo(param));
			}
		}
	}

	private static ModInfo getUpgradeParamModInfo(UpgradeModifier2 param) {
		ModInfo modInfo = new ModInfo();
		modInfo.type = param.modType;
		modInfo.action = param.action;
		modInfo.value = param.value.getValue();
		return modInfo;
	}

	public static void getTuneMods(TuneData tuneData, List<ModInfo> out) {
		// A null tuneData adds nothing to out.
		if (tuneData != null) {
			ModInfo modInfo = new ModInfo();
			modInfo.action = ModAction.APPEND;
			modInfo.type = ModType.FINAL_DRIVE_TUNING;
			modInfo.value = tuneData.frontSprocket / tuneData.rearSprocket;
			out.add(modInfo);

			ModInfo modNitroInfo = new ModInfo();
			modNitroInfo.action = ModAction.APPEND;
			modNitroInfo.type = ModType.NITRO_COEF_TUNING;
			modNitroInfo.value = tuneData.nitroPowerCoef;
			out.add(modNitroInfo);

			// One entry per transmission value, with the mod type chosen from the gear index by
			// PhysicsHelper.
			for (int i = 0; i < tuneData.transmissions.length; i++) {
				ModInfo modInfoT = new ModInfo();
				modInfoT.action = ModAction.APPEND;
				modInfoT.type = PhysicsHelper.getGearTuningModType(i);
				modInfoT.value = tuneData.transmissions[i];
				out.add(modInfoT);
			}
		}
	}

	public final void getUpgradeMods(Bike bike, List<ModInfo> out) {
		getUpgradeMods(getActiveUpgradesList(bike), out);
	}

	public static void getTuneMods(Bike bike, List<ModInfo> out) {
		getTuneMods(bike.tuneData, out);
	}

	public final List<Upgrade> getUnlockedUpgradeList(Bike bike) {
		List<Upgrade> result = new ArrayList<Upgrade>();
		for (UpgradeType type : UpgradeType.values()) {
			final Upgrade upgrade = bike.getUpgrade(type);
			final List<Upgrade> upgList = new ArrayList<Upgrade>();
			addUnlockedUpgrade(upgrade, upgList);
			// The first collected node is the type's root; it is dropped when deeper nodes were
			// collected, so a root alone is reported only when nothing below it qualifies.
			// Collection stops at the first node that is not UNLOCKED, so a root in another state
			// yields nothing for that type.
			if (upgList.size() > 1) {
				upgList.remove(0);
			}
			for (Upgrade u : upgList) {
				result.add(u);
			}
		}
		return result;
	}

	public final List<Upgrade> getActiveUpgradesList(Bike bike) {
		List<Upgrade> result = new ArrayList<Upgrade>();
		for (UpgradeType type : UpgradeType.values()) {
			final Upgrade upgrade = bike.getUpgrade(type);
			final List<Upgrade> upgList = new ArrayList<Upgrade>();
			addActiveUpgrade(upgrade, upgList);
			// Same root-dropping rule: a root and its level-one child both ACTIVE give only the
			// child, while an active root alone is kept.
			if (upgList.size() > 1) {
				upgList.remove(0);
			}
			for (Upgrade u : upgList) {
				result.add(u);
			}
		}
		return result;

	}

	public final List<Upgrade> getUIActiveUpgradeList(Bike bike) {
		return ArrayUtils.filter(getActiveUpgradesList(bike), new Predicate() {
			@Override
			public final boolean test(Object element) {
				// Drops every upgrade for which isFirstLevel is true.
				return !((Upgrade) element).isFirstLevel();
			}
		});
	}

	private void addActiveUpgrade(Upgrade upgrade, List<Upgrade> result) {
		if (upgrade.state == Upgrade.UpgradeState.ACTIVE) {
			result.add(upgrade);
			for (Upgrade u : upgrade.children) {
				addActiveUpgrade(u, result);
			}
		}
	}

	private void addUnlockedUpgrade(Upgrade upgrade, List<Upgrade> result) {
		if (upgrade.state == Upgrade.UpgradeState.UNLOCKED) {
			result.add(upgrade);
			for (Upgrade u : upgrade.children) {
				addUnlockedUpgrade(u, result);
			}
		}
	}

	/**
	 * Unlocks the first upgrade of each upgrade type of the bike.
	 */
	public static void unlockFirstUpgrade(Bike bike) {
		for (final UpgradeType upugradeType : UpgradeType.values()) {
			// Indexes bike.upgrades by type ordinal and expects each root to have at least one
			// child; the state is set directly on that node, not through setBikeUpgradeState.
			bike.upgrades[upugradeType.ordinal()].children[0].state = Upgrade.UpgradeState.UNLOCKED;
		}
	}

}

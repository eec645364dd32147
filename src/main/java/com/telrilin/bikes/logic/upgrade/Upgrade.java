/*
 * Builds a runtime upgrade tree mirroring an UpgradeNode tree: the constructor recurses into each
 * child node with itself as parent, derives the upgrade type from the node id divided by 100,
 * wraps every node mod in an UpgradeModifier2 param, and starts each upgrade LOCKED with an empty
 * NONE-rarity modifier.
 */
package com.telrilin.bikes.logic.upgrade;

import com.telrilin.bikes.logic.model.UpgradeNode;

public final class Upgrade {
	public UpgradeNode info;

	public Upgrade parent;

	public Upgrade[] children;
	public UpgradeType type;
	public UpgradeModifier modifier;

	public UpgradeModifier2[] params;
	public UpgradeState state;
	/**
	 * The no-argument form leaves info, children and params null, so toString fails until info and
	 * params are set.
	 */
	public Upgrade() {
		state = UpgradeState.LOCKED;
	}
	public Upgrade(UpgradeNode info) {
		this(null, info);
	}
	public Upgrade(Upgrade parent, UpgradeNode info) {
		state = UpgradeState.LOCKED;
		this.parent = parent;
		this.type = UpgradeType.get(info.id);
		this.info = info;
		this.children = new Upgrade[info.children.length];
		for (int i = 0; i < children.length; i++) children[i] = new Upgrade(this, info.children[i]);
		this.params = new UpgradeModifier2[info.mods.length];
		for (int i = 0; i < info.mods.length; i++) {
			this.params[i] = new UpgradeModifier2(info.mods[i]);
		}
		this.modifier = new UpgradeModifier();
	}

	/**
	 * The low two digits of the id give the level, e.g. 101 and 901 are first levels, 102 is not.
	 */
	public final boolean isFirstLevel() {
		// check first upgrade level
		return info.id % 100 == 1;
	}

	@Override
	public final String toString() {
		return "id:" + info.id + "; type:" + type + "; modifier:" + modifier + "; lvl:" + info.level + "; params:" + params.length + "; state:" + state;
	}

	public enum UpgradeState {
		LOCKED,
		UNLOCKED,
		INACTIVE,
		ACTIVE,
	}

}

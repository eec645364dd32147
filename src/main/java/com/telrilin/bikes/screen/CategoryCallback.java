/*
 * Adapts the category menu's generic selection callback to the upgrade screen, casting each
 * parameter to a category before forwarding it.
 */
package com.telrilin.bikes.screen;

import cm.common.util.Callback;

import com.telrilin.bikes.model.upgrades.UpgradeCategory;

final class CategoryCallback implements Callback {

	final UpgradeScreen screen;

	CategoryCallback(UpgradeScreen upgradeScreen) {
		screen = upgradeScreen;
	}

	@Override
	public final void call(Object parameter) {
		screen.selectCategory((UpgradeCategory) parameter);
	}

}

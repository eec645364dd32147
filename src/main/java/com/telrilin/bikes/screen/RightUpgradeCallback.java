/*
 * Forwards each selection made on the right upgrade page to the same screen method the left page
 * uses, so both pages stay in step.
 */
package com.telrilin.bikes.screen;

import cm.common.util.Callback;

import com.telrilin.bikes.logic.upgrade.Upgrade;

final class RightUpgradeCallback implements Callback {
	final UpgradeScreen screen;

	RightUpgradeCallback(UpgradeScreen upgradeScreen) {
		screen = upgradeScreen;
	}

	@Override
	public final void call(Object parameter) {
		screen.selectUpgrade((Upgrade) parameter);
	}

}

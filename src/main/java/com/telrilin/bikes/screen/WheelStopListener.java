/*
 * Reacts to the wheel's boolean state changes by showing or hiding the glow. On true it also uses
 * up one spin in the challenge save data.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.util.BooleanListener;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.api.ChallengeManager;

final class WheelStopListener implements BooleanListener {

	final SpinScreen screen;

	WheelStopListener(SpinScreen spinScreen) {
		screen = spinScreen;
	}

	@Override
	public final void onChange(boolean value) {
		UiHelper.setVisible(value, screen.glowCell);
		if (value) {
			ChallengeManager challengeManager = AppCore.getService(ChallengeManager.class);
			// Clamped at zero, so 3 becomes 2 while 0 stays 0 instead of going to -1.
			challengeManager.saveData.put("spin", MathUtils.max(0, challengeManager.getSpinCount() - 1));
		}
	}

}

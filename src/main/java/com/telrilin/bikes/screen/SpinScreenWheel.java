/*
 * Adds a timed glow effect to the sector wheel. Each frame adds delta to the screen's counter, and
 * once it reaches 0.3 seconds the glow gets a random colour at 0.1 alpha.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.ColorUtils;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.ui.components.collectibles.SectorWheel;

final class SpinScreenWheel extends SectorWheel {

	final SpinScreen screen;

	SpinScreenWheel(SpinScreen spinScreen) {
		screen = spinScreen;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		screen.elapsed += delta;
		if (screen.elapsed >= 0.3f) {
			screen.glowCell.setColor(ColorUtils.randomColor());
			UiHelper.setAlpha(0.1f, screen.glowCell);
			// Resetting to zero rather than subtracting drops any overshoot past 0.3.
			screen.elapsed = 0f;
		}
	}

}

/*
 * Gives each upgrade state a fixed display colour, built once from 0–255 RGB values scaled to the
 * 0–1 range.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.Color;

public enum UpgradeState {
	LOCKED(100, 100, 100), UNLOCKED(255, 134, 4), INSTALLED(13, 188, 34), PURCHASED(0, 144, 255),;

	private Color color;

	private UpgradeState(float r, float g, float b) {
		color = new Color(r / 255f, g / 255f, b / 255f, 255f);
	}

	public final Color getColor() {
		return color;
	}

}

/*
 * Pin states for map cities; each names a region in the "mainMenuTexture" atlas that getIcon
 * fetches through Assets on every call.
 */
package com.telrilin.dragracingbe.model;

import com.badlogic.gdx.graphics.g2d.aa;
import com.telrilin.dragracingbe.engine.Assets;

public enum MapLocationState {
	LOCKED("pinLocked"), CURRENT("pinCurrent"), COMPLETED("pinCompleted"), PROGRESS("pinProgress");

	private String regionName;

	private MapLocationState(String regionName) {
		this.regionName = regionName;
	}

	public final aa getIcon() {
		return Assets.getRegion("mainMenuTexture", regionName);
	}
}

package com.telrilin.dragracingbe.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
	public static final String PREF_VIBRATION = "vibration";
	private static Preferences prefs;
	/**
	 * Opens the preferences once per process and caches them. On that first access vibration is
	 * set to true in memory only when no value is stored, and nothing here flushes it.
	 */
	public static Preferences get() {
		if (prefs == null) {
			prefs = Gdx.app.getPreferences("DragRacingBE-prefs");
			if (!prefs.contains(PREF_VIBRATION)) {
				prefs.putBoolean(PREF_VIBRATION, true);
			}
		}
		return prefs;
	}
}

/*
 * Static helpers that scale design units to screen size and choose metric or imperial labels and
 * factors from the METRIC_UNITS setting, which is checked on every call.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ViewportConfig;

import com.telrilin.bikes.api.SettingsApi;

/**
 * Unit converter.
 */
public final class UnitConverter {
	private static final float designWidth = 12.0f;
	/**
	 * Both factors are fixed when the class loads, from the portrait width at that time; with a
	 * width of 720, scaleWidth is 60 and scaleHeight is 1/60.
	 */
	private static final float scaleWidth = ViewportConfig.portraitWidth / designWidth;
	private static final float scaleHeight = designWidth / ViewportConfig.portraitWidth;

	/**
	 * Convert unit to screen width.
	 */
	public static float toScreenWidth(final float units) {
		return units * scaleWidth;
	}

	/**
	 * Convert screen width to units.
	 */
	public static float toScreenHeight(final float units) {
		// Multiplies by the inverse of scaleWidth, so toScreenHeight(toScreenWidth(u)) gives back
		// about u.
		return units * scaleHeight;
	}

	/**
	 * Get conversion string.
	 */
	public static String getSpeedUnit() {
		return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? LocaleManager.getString((short) 16) : LocaleManager.getString((short) 15);
	}

	/**
	 * Get conversion string for power.
	 */
	public static String getPowerUnit() {
		return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? LocaleManager.getString((short) 13) : LocaleManager.getString((short) 12);
	}

	/**
	 * Convert power
	 */
	public static float convertPower(final float power) {
		if (SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) return power * 0.0010f;
		// Example: 1000 gives 1.0 with metric units and 1.3410221 otherwise.
		return power * 0.0013410221f;
	}

	/**
	 * Get conversion string for mass.
	 */
	public static String getMassUnit() {
		return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? LocaleManager.getString((short) 17) : LocaleManager.getString((short) 14);
	}

	/**
	 * Convert mass.
	 */
	public static float convertMass(final float kg) {
		if (!SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) return kg * 2.2046225f;
		return kg;
	}

	/**
	 * Get conversion string for torque.
	 */
	public static String getTorqueUnit() {
		// These two labels are literal and are not localized.
		return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? "nm" : "ft lb";
	}

}

package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenHelper;

import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.dragracingtrucks.game.PhysicsHelper;

/**
 * Helper class for screens for getting values in different metrics based on selected in settings
 */
public final class PhysicsViewHelper {
    /**
     * The virtual screen width spans 12 meters. For example, 3 m maps to a quarter of
     * SCREEN_WIDTH. Using 12f keeps the division in float.
     */
    private static final float M_TO_PX_RATIO = ScreenHelper.SCREEN_WIDTH / 12f;
    /**
     * This is the reciprocal of M_TO_PX_RATIO, so converting meters to pixels and back returns the
     * input, up to float rounding.
     */
    private static final float PX_TO_M_RATIO = 12f / ScreenHelper.SCREEN_WIDTH;

    public static float metersToPixelsVirtual(float m) {
        return M_TO_PX_RATIO * m;
    }

    public static float pixelsToMetersVirtual(float px) {
        return PX_TO_M_RATIO * px;
    }

    /**
     * @param w value in watts
     * @return value in selected metrics (kilowatts | bhp)
     */
    public static float wattsToSelectedMetrics(float w) {
        // The setting is read on every call, so results follow a settings change without any
        // cached state.
        return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? PhysicsHelper.wattsToKW(w) : PhysicsHelper.wattsToBhp(w);
    }

    /**
     * @param kg value in kg
     * @return value in selected metrics (kg| lb)
     */
    public static float kgToSelectedMetrics(float kg) {
        // The check is negated: kg is returned unchanged when metric units are on, and converted
        // to lb otherwise.
        return !SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? PhysicsHelper.kgToLb(kg) : kg;
    }

    /**
     * @return currently selected weight unit
     */
    public static String getSelectedWeightUnit() {
        // Each unit label tests the same METRIC_UNITS flag as its converter, so the number and its
        // label always agree.
        return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? LocaleApi.get((short) 16) : LocaleApi.get((short) 15);
    }

    /**
     * @return currently selected speed unit
     */
    public static String getSelectedSpeedUnit() {
        return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? LocaleApi.get((short) 13) : LocaleApi.get((short) 12);
    }

    /**
     * @return currently selected power unit
     */
    public static String getSelectedPowertUnit() {
        return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? LocaleApi.get((short) 17) : LocaleApi.get((short) 14);
    }

    /**
     * @return currently selected torque unit
     */
    public static String getSelectedTorqueUnit() {
        // Unlike the other units, these torque labels are literals rather than LocaleApi lookups.
        return SettingsApi.GameSettings.METRIC_UNITS.isEnabled() ? "nm" : "ft lb";
    }
}

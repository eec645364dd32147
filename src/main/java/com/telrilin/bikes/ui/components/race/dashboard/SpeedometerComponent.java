/*
 * Shows speed as hundreds, tens and units digit segments, with lit and dimmed km/h and mph labels.
 * The value from getClutchSlip is treated as km/h: act redraws only when it changes, and setSpeed
 * converts it to mph when metric units are off.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.gen.Region;

public final class SpeedometerComponent extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(150, 81).hide().copyDimension().done();

    private DigitSegment units = Create.actor(this, new DigitSegment()).align(bg, CreateHelper.Align.CENTER_RIGHT).done();
    private DigitSegment dozens = Create.actor(this, new DigitSegment()).align(bg, CreateHelper.Align.CENTER).done();
    private DigitSegment hundreds = Create.actor(this, new DigitSegment()).align(bg, CreateHelper.Align.CENTER_LEFT).done();

    private CImage kmhBg = Create.image(this, Region.race.kmh_off).align(units, CreateHelper.Align.OUTSIDE_RIGHT_BOTTOM, 0, 2).alpha(0.3f).hide().done();
    private CImage mphBg = Create.image(this, Region.race.mph_off).align(units, CreateHelper.Align.OUTSIDE_RIGHT_TOP, 0, -2).hide().alpha(0.3f).done();

    private CImage kmh = Create.image(this, Region.race.kmh).align(units, CreateHelper.Align.OUTSIDE_RIGHT_BOTTOM, 0, 2).hide().done();
    private CImage mph = Create.image(this, Region.race.mph).align(units, CreateHelper.Align.OUTSIDE_RIGHT_TOP, 0, -2).hide().done();

    private RacingApi racingApi = App.get(RacingApi.class);

    {
        setSpeed(0);
        setMetricUnits(SettingsApi.GameSettings.METRIC_UNITS.isEnabled());
    }

    /**
     * Metric lights km/h and shows mph only as a dim background, and imperial does the reverse.
     * setSpeed reads the stored setting itself, so a flag here that differs from that setting
     * changes only the labels.
     */
    public final void setMetricUnits(boolean enable) {
        UiHelper.setVisible(enable, kmh, mphBg);
        UiHelper.setVisible(!enable, mph, kmhBg);
    }

    /**
     * Starts at 0, matching the setSpeed(0) in the initializer, so a speed of 0 is never redrawn
     * needlessly.
     */
    private int lastUsedSpeed;

    private void setSpeed(int speed) {
        if (!SettingsApi.GameSettings.METRIC_UNITS.isEnabled()) {
            // km/h to mph
            speed = Math.round(speed * 0.6213712f);
        }
        // Example: 137 gives units 7, tens 3 and hundreds 1. In mph, 100 km/h becomes
        // round(62.137) = 62, with hundreds 0 blanked. Only the last three digits show, so 1045
        // reads as 45.
        int unitsValue = speed % 10;
        int dozensValue = speed / 10 % 10;
        int hundredsValue = speed / 100 % 10;
        // Leading zeros are blanked but units is always shown, so a speed of 0 reads as a single
        // 0.
        dozens.setBlanked(hundredsValue == 0 && dozensValue == 0);
        hundreds.setBlanked(hundredsValue == 0);

        units.showDigit(unitsValue);
        dozens.showDigit(dozensValue);
        hundreds.showDigit(hundredsValue);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        int playerSpeed = racingApi.getPlayerPhysics().getClutchSlip();
        if (lastUsedSpeed != playerSpeed) {
            lastUsedSpeed = playerSpeed;
            setSpeed(playerSpeed);
        }
    }
}

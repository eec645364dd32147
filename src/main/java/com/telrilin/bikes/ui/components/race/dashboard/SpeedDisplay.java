/*
 * Shows a speed on three full-size seven-segment digits, reading getClutchSlip from the physics as
 * km/h. It converts to mph when the metric setting is off and redraws only when the value changes.
 * Lit and dimmed km/h and mph images share positions, and setMetric chooses which pair is visible.
 * Leading zeros are blanked.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.SettingsApi.GameSettings;
import com.telrilin.bikes.gen.Region;

/** Digital speedometer display */
public final class SpeedDisplay extends CGroup {
    /** cache */
    private CCell cell;
    private DigitSegment units;
    private DigitSegment tens;
    private DigitSegment hundreds;
    private CImage kmhOff, mphOff;
    private CImage kmh, mph;

    /** racing api */
    private RacingApi api;
    /** speed value to detect when it has changed */
    private int lastSpeed;

    public SpeedDisplay() {
        // services
        api = AppCore.getService(RacingApi.class);

        // cache
        cell = Widgets.wrapActorOn(this, new CCell()).size(150, 81).hide().copyDimension().done();

        // Digits are placed right to left inside the cell: units, tens, then hundreds.
        units = Widgets.wrapActorOn(this, new DigitSegment()).align(cell, Align.CENTER_RIGHT).done();
        tens = Widgets.wrapActorOn(this, new DigitSegment()).align(cell, Align.CENTER).done();
        hundreds = Widgets.wrapActorOn(this, new DigitSegment()).align(cell, Align.CENTER_LEFT).done();

        // The dimmed images sit in the same spots as the lit ones and show through only for the
        // unit not in use.
        kmhOff = Widgets.newImageOnWithAsset(this, Region.race.kmh_off).align(units, Align.OUTSIDE_RIGHT_BOTTOM, 0, 2).alpha(0.3f).hide().done();
        mphOff = Widgets.newImageOnWithAsset(this, Region.race.mph_off).align(units, Align.OUTSIDE_RIGHT_TOP, 0, -2).hide().alpha(0.3f).done();
        kmh = Widgets.newImageOnWithAsset(this, Region.race.kmh).align(units, Align.OUTSIDE_RIGHT_BOTTOM, 0, 2).hide().done();
        mph = Widgets.newImageOnWithAsset(this, Region.race.mph).align(units, Align.OUTSIDE_RIGHT_TOP, 0, -2).hide().done();

        // initialize
        showSpeed(0);
        setMetric(GameSettings.METRIC_UNITS.isEnabled());
    }

    private void showSpeed(int speed) {
        // The setting is read on each call, so toggling it changes the digits only at the next
        // speed change; e.g. 100 km/h shows as round(62.137) = 62 mph.
        if (!GameSettings.METRIC_UNITS.isEnabled()) {
            // km/h to mph
            speed = Math.round(speed * 0.6213712f);
        }

        // Speeds above 999 wrap, e.g. 1234 shows 234.
        int u = speed % 10;
        int t = (speed / 10) % 10;
        int h = (speed / 100) % 10;
        // Tens is blanked only when the hundreds are zero too, so 105 keeps its zero while 5 shows
        // as a lone digit.
        tens.setBlanked(h == 0 && t == 0);
        hundreds.setBlanked(h == 0);

        units.showDigit(u);
        tens.showDigit(t);
        hundreds.showDigit(h);
    }

    public final void setMetric(boolean metric) {
        // Exactly one lit unit is shown, with the other unit's dimmed image beside it.
        UiHelper.setVisible(metric, kmh, mphOff);
        UiHelper.setVisible(!metric, mph, kmhOff);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // do a refresh if there has been a change
        int speed = api.getPlayerPhysics().getClutchSlip();
        // lastSpeed starts at 0 and the constructor already drew 0, so a zero reading causes no
        // redraw.
        if (lastSpeed != speed) {
            lastSpeed = speed;
            showSpeed(speed);
        }
    }
}

/*
 * Builds the race dashboard by adding child widgets onto a background image and placing each one
 * relative to the background or to a sibling added before it. The construction order matters: the
 * gear label aligns against the speed display and the shift lights against the gear display, so
 * those anchors must exist first. refresh pushes the current unit setting into the speed display
 * and binds the player's race stats to the RPM bar, which reads its zones from that model every
 * frame.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.SettingsApi.GameSettings;
import com.telrilin.bikes.gen.Region;

public final class Dashboard extends CGroup {
    private RacingApi api;
    private CImage background;
    private SpeedDisplay speedDisplay;
    private WheelspinView gearLabel;
    private DistanceDisplay distanceDisplay;
    private GearDisplay gearDisplay;
    private ShiftLights shiftLights;
    private RpmBar rpmBar;

    /**
     * Offsets are in pixels from the named alignment point; the children share one background as
     * their common anchor.
     */
    public Dashboard() {
        // cache
        background = Widgets.newImageOnWithAsset(this, Region.race.dashboard).copyDimension().done();
        speedDisplay = Widgets.wrapActorOn(this, new SpeedDisplay()).align(background, Align.CENTER_BOTTOM, -50, 30).done();
        gearLabel = Widgets.wrapActorOn(this, new WheelspinView()).align(speedDisplay, Align.OUTSIDE_LEFT_BOTTOM, -20, 0).done();
        distanceDisplay = Widgets.wrapActorOn(this, new DistanceDisplay()).align(background, Align.CENTER_BOTTOM, 210, 30).done();
        gearDisplay = Widgets.wrapActorOn(this, new GearDisplay()).align(background, Align.CENTER_BOTTOM, 313, 30).done();
        shiftLights = Widgets.wrapActorOn(this, new ShiftLights()).align(gearDisplay, Align.OUTSIDE_CENTER_TOP, 0, 25).done();
        rpmBar = Widgets.wrapActorOn(this, new RpmBar()).align(background, Align.CENTER, -100, 20).done();

        // services
        api = AppCore.getService(RacingApi.class);
    }

    /**
     * Reads the metric setting fresh on each call, so calling it again after the setting changes
     * updates the unit indicators.
     */
    public final void refresh() {
        speedDisplay.setMetric(GameSettings.METRIC_UNITS.isEnabled());
        rpmBar.bindModel(api.getPlayerRaceStats());
    }
}

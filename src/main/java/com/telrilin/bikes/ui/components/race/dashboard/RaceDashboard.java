/*
 * Lays out the race dashboard over a backdrop image: a speed readout with a wheelspin light to its
 * left, an odometer, a gear display with shift lights above it and an rpm gauge. refresh pushes
 * the unit setting and links the gauge to the player's race stats, and must run before the gauge
 * acts, since the gauge reads its linked model every frame.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.gen.Region;

public final class RaceDashboard extends CGroup {

    private CImage backdrop = WidgetFactory.image(this, Region.race.dashboard).copyDimension().done();
    /**
     * Speed, odometer and gear sit on the backdrop's bottom centre line at horizontal offsets -50,
     * 210 and 313, all raised by 30.
     */
    private SpeedDisplay speedDisplay = WidgetFactory.builderFor(this, new SpeedDisplay()).align(backdrop, CreateHelper.Align.CENTER_BOTTOM, -50, 30)
            .done();
    /**
     * Aligned to the speed display rather than the backdrop, so it follows any change to that
     * offset.
     */
    private WheelspinIndicator wheelspin = WidgetFactory.builderFor(this, new WheelspinIndicator()).align(speedDisplay,
            CreateHelper.Align.OUTSIDE_LEFT_BOTTOM, -20, 0).done();
    private OdometerDisplay odometer = WidgetFactory.builderFor(this, new OdometerDisplay()).align(backdrop, CreateHelper.Align.CENTER_BOTTOM,
            210, 30).done();
    private GearDisplay gearDisplay = WidgetFactory.builderFor(this, new GearDisplay()).align(backdrop, CreateHelper.Align.CENTER_BOTTOM, 313, 30)
            .done();
    private ShiftLights shiftLights = WidgetFactory.builderFor(this, new ShiftLights()).align(gearDisplay, CreateHelper.Align.OUTSIDE_CENTER_TOP,
            0, 25).done();
    private RpmGauge rpmGauge = WidgetFactory.builderFor(this, new RpmGauge()).align(backdrop, CreateHelper.Align.CENTER, -100, 20).done();

    private RacingApi racingApi = AppCore.getService(RacingApi.class);

    public void refresh() {
        // The setting is read only here, so a changed unit preference appears after the next
        // refresh.
        speedDisplay.setMetric(SettingsApi.GameSettings.METRIC_UNITS.isEnabled());
        // Relinking rebuilds the ticks and resets the glow to zero.
        this.rpmGauge.linkModel(racingApi.getPlayerRaceStats());
    }

}

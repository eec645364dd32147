/*
 * Builds the race dashboard: a background image sized to its texture, then the speedometer,
 * wheel-spin, timer, gear number, gear indicator and tachometer gauges. Each gauge is placed
 * relative to the background or to a gauge created just before it, and each updates itself every
 * frame from the racing API. Call init once the group exists: it applies the current unit setting
 * and gives the tachometer the player's race stats, which it draws its zones from.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.gen.Region;

public final class DashboardComponent extends CGroup {
    private CImage dashboard = Create.image(this, Region.race.dashboard).copyDimension().done();

    /**
     * Field initializers run in textual order, so a gauge aligned to another must be declared
     * after it, as wheelSpin follows the speedometer and the gear indicator follows the gear
     * number.
     */
    private SpeedometerComponent speedometerComponent = Create.actor(this, new SpeedometerComponent())
            .align(dashboard, CreateHelper.Align.CENTER_BOTTOM, -50, 30).done();

    private WheelSpinComponent wheelSpinComponent = Create.actor(this, new WheelSpinComponent())
            .align(speedometerComponent, CreateHelper.Align.OUTSIDE_LEFT_BOTTOM, -20, 0).done();

    private TimerComponent timerComponent = Create.actor(this, new TimerComponent())
            .align(dashboard, CreateHelper.Align.CENTER_BOTTOM, 210, 30).done();

    private GearNumComponent gearNumComponent = Create.actor(this, new GearNumComponent())
            .align(dashboard, CreateHelper.Align.CENTER_BOTTOM, 313, 30).done();

    private GearIndicatorComponent gearIndicatorComponent = Create.actor(this, new GearIndicatorComponent())
            .align(gearNumComponent, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 25).done();

    private TachoComponent tachoComponent = Create.actor(this, new TachoComponent())
            .align(dashboard, CreateHelper.Align.CENTER, -100, 20).done();

    private RacingApi racingApi = App.get(RacingApi.class);

    public void init() {
        speedometerComponent.setMetricUnits(SettingsApi.GameSettings.METRIC_UNITS.isEnabled());
        tachoComponent.link(racingApi.getPlayerRaceStats());
    }

}

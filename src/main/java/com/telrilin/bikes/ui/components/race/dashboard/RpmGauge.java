/*
 * Draws an rpm scale with a glow and three coloured zone overlays; each overlay is a copy of the
 * scale image clipped by its own scissor rectangle, so resizing a rectangle reveals a different
 * span. linkModel must come first: it stores the BonusCalibration, builds ticks and sets
 * pixelsPerRpm. Each act then sets the glow width from race progress and the zone spans for the
 * gear from the model.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.model.race.BonusCalibration;
import com.telrilin.bikes.model.race.TimeWindow;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

public class RpmGauge extends LinkModelGroup {

    protected RpmScale scale = WidgetFactory.builderFor(this, new RpmScale()).color(0x88878720).copyDimension().done();
    private RacingApi racingApi = AppCore.getService(RacingApi.class);

    private RpmScale greenZone = WidgetFactory.builderFor(this, new RpmScale()).color(0x00AEFFFF).alpha(.4f).done();
    private RpmScale yellowZone = WidgetFactory.builderFor(this, new RpmScale()).color(0x44ED02FF).alpha(.8f).done();
    private RpmScale redZone = WidgetFactory.builderFor(this, new RpmScale()).color(0xED0202FF).alpha(.8f).done();
    private RpmTicks ticks = WidgetFactory.builderFor(this, new RpmTicks()).done();

    private RpmScaleGlow glow = WidgetFactory.builderFor(this, new RpmScaleGlow()).color(0xFFAF14FF).done();

    /**
     * Pixels per 1000 rpm; with finish distance 5999, maxRpm is 7000 and this is 545/7000*1000,
     * about 77.9.
     */
    private float pixelsPerRpm;

    /**
     * Clip the glow (A), green good zone (B), yellow perfect zone (C) and red sector zone (D).
     */
    private Rectangle scissorA = new Rectangle();
    private Rectangle scissorB = new Rectangle();
    private Rectangle scissorC = new Rectangle();
    private Rectangle scissorD = new Rectangle();

    @Override
    public void link(Object calibration) {
        // Any model other than a BonusCalibration fails the cast.
        linkModel((BonusCalibration) calibration);
    }

    public RpmGauge() {
        glow.setScissorBounds(scissorA);
        greenZone.setScissorBounds(scissorB);
        yellowZone.setScissorBounds(scissorC);
        redZone.setScissorBounds(scissorD);
    }

    public final void linkModel(BonusCalibration model) {
        super.link(model);
        float maxRpm = model.getFinishDistance() + 1001;
        this.ticks.buildTicks(maxRpm + 1);
        pixelsPerRpm = 545f / maxRpm * 1000f;
        setRpm(0);
    }

    /** Limits the glowing part of the scale to the given rpm. */
    private void setRpm(int rpm) {
        // Example: rpm 3500 at 77.9 gives width 6+272.6, about 278.6.
        scissorA.set(0, 0, 6f + pixelsPerRpm * rpm / 1000, 146);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        refreshFromPhysics();
    }

    protected void refreshFromPhysics() {
        RacingPhysics ph = this.racingApi.getPlayerPhysics();
        setRpm(ph.getRaceProgress());

        // While racing or stopping the zones show the next gear, otherwise the current one.
        if (ph.getVehicleState() == RacingPhysics.VehicleState.RACING || ph.getVehicleState() == RacingPhysics.VehicleState.STOPPING) {
            updateZones(ph.getGear() + 1);
        } else {
            updateZones(ph.getGear());
        }
    }

    protected final void updateZones(int gear) {
        applyZone(((BonusCalibration) this.model).getGoodZone(gear), scissorB);
        applyZone(((BonusCalibration) this.model).getSectorZone(gear), scissorD);
        applyZone(((BonusCalibration) this.model).getPerfectZone(gear), scissorC);
    }

    private void applyZone(TimeWindow zone, Rectangle scissor) {
        // Example: zone 4000 to 5000 at 77.9 gives x about 319.6 and width about 77.9, after an
        // 8-pixel left margin.
        float x = 8 + pixelsPerRpm * zone.minValue / 1000;
        scissor.set(x, 0, 8 + pixelsPerRpm * zone.maxValue / 1000 - x, 148);
    }
}

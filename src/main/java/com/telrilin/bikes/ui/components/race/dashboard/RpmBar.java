/*
 * Draws a tachometer from several bars that share the same scale texture, each clipped by a
 * scissor rectangle that this class resizes. bindModel has to run first: it links a
 * BonusCalibration, rebuilds the tick marks and computes the pixels per thousand units. Each
 * frame, act reads race progress from the physics to size the glow. It also reads the good,
 * perfect and sector zones for the current or next gear to size the low, mid and high bars.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.model.race.BonusCalibration;
import com.telrilin.bikes.model.race.TimeWindow;
import com.telrilin.dragracingtrucks.game.RacingPhysics;
import com.telrilin.dragracingtrucks.game.RacingPhysics.VehicleState;

public class RpmBar extends LinkModelGroup {
    /** cached */
    protected RpmScaleBar redlineBar;
    private RpmScaleBar lowBar, midBar, highBar;
    private RpmTicks ticks;
    private RpmScaleGlow glow;

    /**
     * These rectangles are handed to the children once and then changed in place, so new bounds
     * reach the bars without being passed again.
     */
    private Rectangle glowRect = new Rectangle();
    private Rectangle barBRect = new Rectangle();
    private Rectangle barDRect = new Rectangle();
    private Rectangle barERect = new Rectangle();

    /** scale the RPM range to fit into the tach bar */
    private float scale;

    private RacingApi api;

    public RpmBar() {
        // The dim redline bar takes the group's full size and has no scissor, so it forms the
        // unclipped backdrop.
        redlineBar = Widgets.wrapActorOn(this, new RpmScaleBar()).color(0x88878720).copyDimension().done();
        lowBar = Widgets.wrapActorOn(this, new RpmScaleBar()).color(0x00AEFFFF).alpha(0.4f).done();
        midBar = Widgets.wrapActorOn(this, new RpmScaleBar()).color(0x44ED02FF).alpha(0.8f).done();
        highBar = Widgets.wrapActorOn(this, new RpmScaleBar()).color(0xED0202FF).alpha(0.8f).done();
        ticks = Widgets.wrapActorOn(this, new RpmTicks()).done();
        glow = Widgets.wrapActorOn(this, new RpmScaleGlow()).color(0xFFAF14FF).done();

        glow.setScissorBounds(glowRect);
        lowBar.setScissorBounds(barBRect);
        midBar.setScissorBounds(barDRect);
        highBar.setScissorBounds(barERect);

        // services
        api = AppCore.getService(RacingApi.class);
    }

    /** Set the glow bar width to the specified rpm value */
    private void setGlowWidth(int rpm) {
        // The width grows from a 6 px start; e.g. with scale 50 and rpm 4000 it is 6 + 200 = 206
        // px.
        glowRect.set(0, 0, 6f + scale * rpm / 1000f, 146f);
    }

    private void setRangeBounds(TimeWindow range, Rectangle zoneRect) {
        // Zones begin 8 px in; e.g. scale 50, min 3000 and max 5000 give left 158 and width 258 -
        // 158 = 100 px.
        float left = scale * range.minValue / 1000f + 8f;
        zoneRect.set(left, 0, scale * range.maxValue / 1000f + 8f - left, 148f);
    }

    protected void refreshFromPhysics() {
        // update the glow bar
        RacingPhysics playerPhysics = api.getPlayerPhysics();
        setGlowWidth(playerPhysics.getRaceProgress());
        // refresh the rpm ranges
        VehicleState state = playerPhysics.getVehicleState();
        // While racing or stopping the bars show the zones for the next gear up; in other states
        // they show the current gear.
        if (state == VehicleState.RACING || state == VehicleState.STOPPING) {
            updateRanges(playerPhysics.getGear() + 1); // next gear
        } else {
            updateRanges(playerPhysics.getGear());
        }
    }

    public final void bindModel(BonusCalibration model) {
        super.link(model);
        // E.g. a finish distance of 9999 gives maxRpm 11000, ticks built for 11001 (eleven ticks)
        // and a scale of about 49.5 px per thousand.
        float maxRpm = model.getFinishDistance() + 1001;
        ticks.buildTicks(1f + maxRpm);

        // map the range onto the 545 px wide scale
        scale = 545f / maxRpm * 1000;
        // Resets the glow to its 6 px start until the first frame reads the physics.
        setGlowWidth(0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        refreshFromPhysics();
    }

    /** Sets the bounds of the low, mid and high zones for the given gear */
    protected final void updateRanges(int value) {
        // The cast relies on a model having been linked through bindModel.
        BonusCalibration calibration = (BonusCalibration) model;
        TimeWindow range = calibration.getGoodZone(value);
        // The good zone sizes the low bar, the sector zone the high bar and the perfect zone the
        // mid bar.
        setRangeBounds(range, barBRect);
        range = calibration.getSectorZone(value);
        setRangeBounds(range, barERect);
        range = calibration.getPerfectZone(value);
        setRangeBounds(range, barDRect);
    }

    @Override
    public void link(Object calibration) {
        // Both entry points run the same setup, because bindModel itself calls super.link.
        bindModel((BonusCalibration) calibration);
    }
}

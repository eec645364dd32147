/*
 * Draws a tachometer bar in layers: a grey scale, blue, green and red zone scales, tick marks, and
 * an orange glow for the current value. Each coloured layer gets one rectangle as its scissor
 * bounds. These rectangles are later changed in place, never replaced, so widening one reveals
 * more of its layer. link has to come first, since setZone reads the linked model and every width
 * uses the scale that link computes.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.model.race.BonusCalibration;
import com.telrilin.bikes.model.race.TimeWindow;
import com.telrilin.dragracingtrucks.game.RacingPhysics;

public class TachoComponent extends LinkModelGroup<BonusCalibration> {

    protected TachoRpm scale = Create.actor(this, new TachoRpm()).color(0x88878720).copyDimension().done();
    private RacingApi racingApi = App.get(RacingApi.class);

    private TachoRpm blueZoneGlow = Create.actor(this, new TachoRpm()).color(0x00aeffff).alpha(0.4f).done();
    private TachoRpm greenZoneGlow = Create.actor(this, new TachoRpm()).color(0x44ed02ff).alpha(0.8f).done();
    private TachoRpm redZoneGlow = Create.actor(this, new TachoRpm()).color(0xed0202ff).alpha(0.8f).done();
    private TachoValue rpm = Create.actor(this, new TachoValue()).done();

    private TachoRpmGlow rpmGlow = Create.actor(this, new TachoRpmGlow()).color(0xffaf14ff).done();

    private Rectangle rectRpm = new Rectangle();
    private Rectangle rectBlueZone = new Rectangle();
    private Rectangle rectGreenZone = new Rectangle();
    private Rectangle rectRedZone = new Rectangle();

    public TachoComponent() {
        rpmGlow.setScissorBounds(rectRpm);
        blueZoneGlow.setScissorBounds(rectBlueZone);
        greenZoneGlow.setScissorBounds(rectGreenZone);
        redZoneGlow.setScissorBounds(rectRedZone);
    }


    @Override
    public final void link(BonusCalibration model) {
        super.link(model);
        float maxRpm = model.getFinishDistance() + 1001;
        rpm.setMaxRpm(1 + maxRpm);
        // pixelsPerRpm is pixels per 1000 units over a 545-pixel span: a finish distance of 8999
        // gives maxRpm 10000 and 54.5 pixels per thousand.
        pixelsPerRpm = 1000 * (545f / maxRpm);
        setRpm(0);
    }

    private float pixelsPerRpm;

    private void setRpm(int aValue) {
        final int rpmValue = aValue;
        // The glow starts 6 pixels in; at 54.5 pixels per thousand, a value of 5000 gives a width
        // of 6 + 272.5 = 278.5.
        rectRpm.set(0, 0, 6 + pixelsPerRpm * rpmValue / 1000f, 146);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        refreshData();
    }

    protected void refreshData() {
        RacingPhysics racingPhysics = racingApi.getPlayerPhysics();

        setRpm(racingPhysics.getRaceProgress());
        // While racing or stopping, the zones shown belong to the next gear, gear + 1; in any
        // other state they belong to the current gear.
        if (racingPhysics.getVehicleState() == RacingPhysics.VehicleState.RACING ||
                racingPhysics.getVehicleState() == RacingPhysics.VehicleState.STOPPING) {
            setZone(racingPhysics.getGear() + 1);
        } else {
            setZone(racingPhysics.getGear());
        }
    }

    protected final void setZone(int gear) {
        setupZone(model.getGoodZone(gear), rectBlueZone);
        setupZone(model.getSectorZone(gear), rectRedZone);
        setupZone(model.getPerfectZone(gear), rectGreenZone);
    }

    private void setupZone(TimeWindow tachometerZone, Rectangle rectangle) {
        // Zones start 8 pixels in: at 54.5 pixels per thousand, a zone of 6000 to 7000 gives x = 8
        // + 327 = 335 and width 8 + 381.5 - 335 = 54.5.
        float x = 8 + pixelsPerRpm * tachometerZone.minValue / 1000f;
        rectangle.set(x, 0, 8 + pixelsPerRpm * tachometerZone.maxValue / 1000f - x, 148);
    }

}

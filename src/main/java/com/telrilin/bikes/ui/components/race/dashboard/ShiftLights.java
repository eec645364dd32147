/*
 * Flashes a large shift light whose color depends on where the player's race progress falls within
 * the current gear's zones. The good, perfect and sector zones come from the race stats and are
 * re-read only when the gear changes, then cached in fields. Inside the perfect zone the green
 * signal flashes. From the sector zone's minimum upward the red one flashes, and otherwise both
 * are hidden. Flashing switches alpha between 1 and 0.5 each time the shared timer passes 0.05 s.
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
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.race.TimeWindow;

/** Shift lights that flash while the value is inside the current gear's shift zones */
public final class ShiftLights extends CGroup {
    private CCell cell;
    private CImage gearBgSmall1;
    private CImage gearSmall1;
    private CImage gearBgSmall2;
    private CImage gearSmall2;
    private CImage gearBgSmall3;
    private CImage gearSmall3;
    private CImage gearBgLarge;
    private CImage gearSignalA;
    private CImage gearSignalB;

    /** player api */
    private RacingApi api;
    /** the gear the zones were last read for */
    private int lastGear;
    private TimeWindow lowRange;
    private TimeWindow midRange;
    private TimeWindow highRange;

    public ShiftLights() {
        // cache
        cell = Widgets.wrapActorOn(this, new CCell()).size(55, 20).hide().copyDimension().done();

        gearBgSmall1 = Widgets.newImageOnWithAsset(this, Region.race.gear_bg_small).align(cell, Align.CENTER_LEFT).hide().done();
        gearSmall1 = Widgets.newImageOnWithAsset(this, Region.race.gear_small).align(gearBgSmall1, Align.CENTER).color(0x00AEFFFF).hide().done();
        gearBgSmall2 = Widgets.newImageOnWithAsset(this, Region.race.gear_bg_small).align(gearBgSmall1, Align.OUTSIDE_CENTER_RIGHT, 5, 0).hide().done();
        gearSmall2 = Widgets.newImageOnWithAsset(this, Region.race.gear_small).color(0x00AEFFFF).align(gearBgSmall2, Align.CENTER).hide().done();
        gearBgSmall3 = Widgets.newImageOnWithAsset(this, Region.race.gear_bg_small).align(gearBgSmall2, Align.OUTSIDE_CENTER_RIGHT, 5, 0).hide().done();
        gearSmall3 = Widgets.newImageOnWithAsset(this, Region.race.gear_small).color(0x00AEFFFF).align(gearBgSmall3, Align.CENTER).hide().done();

        // Both signals sit stacked on the same large background; act keeps at most one of them
        // visible.
        gearBgLarge = Widgets.newImageOnWithAsset(this, Region.race.gear_bg_large).align(cell, Align.CENTER_RIGHT).done();
        gearSignalA = Widgets.newImageOnWithAsset(this, Region.race.gear_large).align(gearBgLarge, Align.CENTER).color(0x44ED02FF).done();
        gearSignalB = Widgets.newImageOnWithAsset(this, Region.race.gear_large).align(gearBgLarge, Align.CENTER).color(0xED0202FF).done();

        // services
        api = AppCore.getService(RacingApi.class);

        // initialize
        lastGear = Integer.MIN_VALUE;
    }

    /**
     * Shared by both signals, so switching zones does not restart the flash timing.
     */
    private float timer;

    @Override
    public final void act(float delta) {
        super.act(delta);

        // determine the shift windows for the current gear
        int currentGear = api.getPlayerPhysics().getGear();
        // lastGear starts at Integer.MIN_VALUE, so the first act loads the zones before they are
        // read below.
        if (lastGear != currentGear) {
            lastGear = currentGear;
            lowRange = api.getPlayerRaceStats().getGoodZone(currentGear);
            midRange = api.getPlayerRaceStats().getPerfectZone(currentGear);
            highRange = api.getPlayerRaceStats().getSectorZone(currentGear);
        }

        // show the flashing light at the correct time
        int value = api.getPlayerPhysics().getRaceProgress();

        final int lowMin = lowRange.minValue;
        final int lowMax = lowRange.maxValue;
        final int midMin = midRange.minValue;
        final int midMax = midRange.maxValue;

        timer += delta;
        // The upper bound is exclusive: with a perfect zone of 6000..7000, 6999 shows green and
        // 7000 falls through to the sector check.
        if (value >= midMin && value < midMax) {
            UiHelper.setVisible(true, gearSignalA);
            UiHelper.setVisible(false, gearSignalB);
            if (timer > 0.05f) {
                timer = 0;
                // Comparing against exactly 1 works because alpha is only ever set to 1 or 0.5
                // here.
                UiHelper.setAlpha(gearSignalA.getColor().a == 1 ? 0.5f : 1f, gearSignalA);
            }
        } else if (value >= highRange.minValue) {
            UiHelper.setVisible(true, gearSignalB);
            UiHelper.setVisible(false, gearSignalA);
            if (timer > 0.05f) {
                timer = 0;
                UiHelper.setAlpha(gearSignalB.getColor().a == 1 ? 0.5f : 1f, gearSignalB);
            }
        } else {
            // Below the perfect zone, or between it and the sector zone, both lights go dark.
            UiHelper.setVisible(false, gearSignalA, gearSignalB);
        }
    }

}

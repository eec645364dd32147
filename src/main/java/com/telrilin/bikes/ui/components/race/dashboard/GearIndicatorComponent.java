/*
 * Drives the large gear lamp from the player's gear and the value of getRaceProgress. The perfect,
 * good and sector zones of the current gear are cached and reloaded only when the gear changes.
 * Each frame the lamp blinks green while the value is in the perfect zone, blinks red once it
 * reaches the sector zone, and is hidden otherwise. The three small gear images are created hidden
 * and are never shown here.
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
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.race.TimeWindow;

public final class GearIndicatorComponent extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(55, 20).hide().copyDimension().done();

    private CImage gear1bg = Create.image(this, Region.race.gear_bg_small).align(bg, CreateHelper.Align.CENTER_LEFT).hide().done();
    private CImage gear1 = Create.image(this, Region.race.gear_small).align(gear1bg, CreateHelper.Align.CENTER)
            .color(0x00aeffff).hide().done();

    private CImage gear2bg = Create.image(this, Region.race.gear_bg_small).align(gear1bg, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).hide().done();
    private CImage gear2 = Create.image(this, Region.race.gear_small).color(0x00aeffff).align(gear2bg, CreateHelper.Align.CENTER).hide().done();

    private CImage gear3bg = Create.image(this, Region.race.gear_bg_small).align(gear2bg, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).hide().done();
    private CImage gear3 = Create.image(this, Region.race.gear_small).color(0x00aeffff).align(gear3bg, CreateHelper.Align.CENTER).hide().done();

    private CImage gear4bg = Create.image(this, Region.race.gear_bg_large).align(bg, CreateHelper.Align.CENTER_RIGHT).done();
    private CImage gearGreen = Create.image(this, Region.race.gear_large).align(gear4bg, CreateHelper.Align.CENTER).color(0x44ed02ff).done();
    private CImage gearRed = Create.image(this, Region.race.gear_large).align(gear4bg, CreateHelper.Align.CENTER).color(0xed0202ff).done();

    private RacingApi racingApi = App.get(RacingApi.class);

    private TimeWindow blueZone;
    private TimeWindow greenZone;
    private TimeWindow redZone;

    /**
     * Starts at Integer.MIN_VALUE so that, unless the physics reports that exact value, the first
     * act loads the zones before they are read.
     */
    private int currentGear = Integer.MIN_VALUE;

    /**
     * One timer is shared by both lamps and keeps growing while neither is shown, so the first
     * blink step can come on the very frame a zone is entered.
     */
    private float highlightingTime;

    @Override
    public void act(float delta) {
        super.act(delta);

        int actualGear = racingApi.getPlayerPhysics().getGear();
        if (currentGear != actualGear) {
            currentGear = actualGear;
            blueZone = racingApi.getPlayerRaceStats().getGoodZone(actualGear);
            greenZone = racingApi.getPlayerRaceStats().getPerfectZone(actualGear);
            redZone = racingApi.getPlayerRaceStats().getSectorZone(actualGear);
        }
        int currentRpm = racingApi.getPlayerPhysics().getRaceProgress();
        int blueMin = blueZone.minValue;
        int blueMax = blueZone.maxValue;
        int greenMin = greenZone.minValue;
        int greenMax = greenZone.maxValue;
        highlightingTime += delta;
        // The perfect zone is half-open and is tested first. With a perfect zone of 6000 to 7000,
        // a value of 6999 lights green, while 7000 falls through and lights red only if the sector
        // zone starts at or below 7000.
        if (currentRpm >= greenMin && currentRpm < greenMax) {
            UiHelper.setVisible(true, gearGreen);
            UiHelper.setVisible(false, gearRed);
            // Alpha flips between 1 and 0.5 about every 0.05 s to make the blink; the exact
            // compare with 1 works because only those two values are set here.
            if (highlightingTime > 0.05f) {
                highlightingTime = 0;
                UiHelper.setAlpha(gearGreen.getColor().a == 1 ? 0.5f : 1, gearGreen);
            }
        } else if (currentRpm >= redZone.minValue) {
            UiHelper.setVisible(true, gearRed);
            UiHelper.setVisible(false, gearGreen);
            if (highlightingTime > 0.05f) {
                highlightingTime = 0;
                UiHelper.setAlpha(gearRed.getColor().a == 1 ? 0.5f : 1, gearRed);
            }
        } else {
            UiHelper.setVisible(false, gearGreen, gearRed);
        }
    }
}

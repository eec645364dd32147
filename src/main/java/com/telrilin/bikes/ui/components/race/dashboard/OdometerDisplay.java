/*
 * Shows the player's position as a five-digit readout with a dot between thousands and hundreds,
 * recomputed on every act; only the leading digit is blanked when zero.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;

public final class OdometerDisplay extends CGroup {

    /**
     * The hidden 150x50 cell gives the group its size and anchors the first digit; each later
     * digit is aligned to the one before it, so moving one shifts the rest.
     */
    private CCell cell = WidgetFactory.builderFor(this, new CCell()).size(150, 50).hide().copyDimension().done();

    private DigitSegment tenThousands = WidgetFactory.builderFor(this, new DigitSegment(true)).align(cell, CreateHelper.Align.BOTTOM_LEFT).done();
    private DigitSegment thousands = WidgetFactory.builderFor(this, new DigitSegment(true))
            .align(tenThousands, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -5, 0).done();
    private CImage dot = WidgetFactory.image(this, Region.race.dot).align(thousands, CreateHelper.Align.OUTSIDE_RIGHT_BOTTOM, -7, 0).done();
    private DigitSegment hundreds = WidgetFactory.builderFor(this, new DigitSegment(true))
            .align(thousands, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 0, 0).done();
    private DigitSegment tens = WidgetFactory.builderFor(this, new DigitSegment(true))
            .align(hundreds, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -5, 0).done();
    private DigitSegment ones = WidgetFactory.builderFor(this, new DigitSegment(true)).align(tens, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -5, 0)
            .done();

    private RacingApi racingApi = AppCore.getService(RacingApi.class);

    @Override
    public final void act(float delta) {
        super.act(delta);

        // The cast truncates, so 1234.9 shows as 1234, and only five digits are kept, so 123456
        // reads as 23456.
        int mileage = (int) this.racingApi.getPlayerPhysics().getPosition();
        // Example: mileage 12345 gives ones 5, tens 4, hundreds 3, thousands 2, ten-thousands 1,
        // shown as 12.345.
        int odo1 = mileage % 10;
        int odo10 = (mileage / 10) % 10;
        int odo100 = (mileage / 100) % 10;
        int odo1k = (mileage / 1000) % 10;
        int odo10k = (mileage / 10000) % 10;
        // A position of 5 blanks the first digit but still shows zeros elsewhere, reading 0.005.
        tenThousands.setBlanked(odo10k == 0);
        ones.showDigit(odo1);
        tens.showDigit(odo10);
        hundreds.showDigit(odo100);
        thousands.showDigit(odo1k);
        tenThousands.showDigit(odo10k);
    }

}

/*
 * Shows the player's position as five small seven-segment digits, refreshed every frame from the
 * racing physics. The position is truncated to an int and split into decimal digits from units up
 * to ten-thousands. Only the ten-thousands digit is blanked when zero, so a position of 523 reads
 * as 0523. A dot image sits after the thousands digit.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;

/** Digital Odometer readout */
public final class DistanceDisplay extends CGroup {
    /** cached */
    private CCell cell;
    private DigitSegment tenThousands, thousands, hundreds, tens, units;
    private CImage dot;

    /** the racing api */
    private RacingApi api;

    public DistanceDisplay() {
        // services
        api = AppCore.getService(RacingApi.class);

        // cache
        cell = Widgets.wrapActorOn(this, new CCell()).size(150, 50).hide().copyDimension().done();

        tenThousands = Widgets.wrapActorOn(this, new DigitSegment(true)).align(cell, Align.BOTTOM_LEFT).done();
        thousands = Widgets.wrapActorOn(this, new DigitSegment(true)).align(tenThousands, Align.OUTSIDE_CENTER_RIGHT, -5, 0).done();
        dot = Widgets.newImageOnWithAsset(this, Region.race.dot).align(thousands, Align.OUTSIDE_RIGHT_BOTTOM, -7, 0).done();

        // No negative offset here, unlike the other digits, which leaves room for the dot between
        // thousands and hundreds.
        hundreds = Widgets.wrapActorOn(this, new DigitSegment(true)).align(thousands, Align.OUTSIDE_CENTER_RIGHT, 0, 0).done();
        tens = Widgets.wrapActorOn(this, new DigitSegment(true)).align(hundreds, Align.OUTSIDE_CENTER_RIGHT, -5, 0).done();
        units = Widgets.wrapActorOn(this, new DigitSegment(true)).align(tens, Align.OUTSIDE_CENTER_RIGHT, -5, 0).done();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // The cast truncates toward zero, so 523.9 shows as 523.
        int distance = (int) api.getPlayerPhysics().getPosition();

        // Values of 100000 or more wrap, e.g. 123456 shows 23456; negative positions give negative
        // remainders, which showDigit rejects.
        int u = distance % 10;
        int t = (distance / 10) % 10;
        int h = (distance / 100) % 10;
        int k = (distance / 1000) % 10;
        int tk = (distance / 10000) % 10;

        // Blanking is set before showDigit so that when tk becomes non-zero the digit is unblanked
        // and drawn in the same frame.
        tenThousands.setBlanked(tk == 0);

        units.showDigit(u);
        tens.showDigit(t);
        hundreds.showDigit(h);
        thousands.showDigit(k);
        tenThousands.showDigit(tk);
    }
}

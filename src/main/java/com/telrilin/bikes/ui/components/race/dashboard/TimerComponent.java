/*
 * Each frame this reads the player's race time as an integer and splits it into five decimal
 * digits. Each digit goes to its own DigitSegment, laid out left to right, with a dot image placed
 * after the second digit. Every widget is aligned relative to one declared before it, so the field
 * order fixes the layout. The leading digit is blanked while it is zero.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Region;

public final class TimerComponent extends CGroup {

    /**
     * Hidden 150x50 cell that sets the group's size and anchors the first digit at its bottom-left
     * corner.
     */
    private CCell bg = Create.actor(this, new CCell()).size(150, 50).hide().copyDimension().done();

    private DigitSegment tensOfThousands = Create.actor(this, new DigitSegment(true))
            .align(bg, CreateHelper.Align.BOTTOM_LEFT).done();
    private DigitSegment thousands = Create.actor(this, new DigitSegment(true))
            .align(tensOfThousands, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -5, 0).done();

    private CImage dot = Create.image(this, Region.race.dot)
            .align(thousands, CreateHelper.Align.OUTSIDE_RIGHT_BOTTOM, -7, 0).done();

    private DigitSegment hundreds = Create.actor(this, new DigitSegment(true))
            .align(thousands, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 0, 0).done();
    private DigitSegment dozens = Create.actor(this, new DigitSegment(true))
            .align(hundreds, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -5, 0).done();
    private DigitSegment units = Create.actor(this, new DigitSegment(true))
            .align(dozens, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, -5, 0).done();

    private RacingApi racingApi = App.get(RacingApi.class);

    @Override
    public final void act(float delta) {
        super.act(delta);
        int time = racingApi.getPlayerPhysics().getRaceTime();
        // Example: time 12345 gives u=5, s=4, h=3, t=2, m=1. Time 2345 gives m=0, so the leading
        // segment is blanked. Values of 100000 and above show only their last five digits.
        int u = time % 10;
        int s = (time / 10) % 10;
        int h = (time / 100) % 10;
        int t = (time / 1000) % 10;
        int m = (time / 10000) % 10;
        // Only the leading digit is ever blanked. Inner zeros such as the 0 in 10234 still show.
        tensOfThousands.setBlanked(m == 0);
        units.showDigit(u);
        dozens.showDigit(s);
        hundreds.showDigit(h);
        thousands.showDigit(t);
        tensOfThousands.showDigit(m);
    }

}

/*
 * An RpmBar shown at 40% scale with a translucent cell behind it and a label. accept stores a
 * value and prints it, and the refreshFromPhysics override uses that value to pick the zones. The
 * glow update in the base refresh is skipped.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.builder.Widgets;
import cm.common.util.array.IndexCallback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;

/** Scaled-down RPM bar with a label showing the last reported value */
public class TachLabel extends RpmBar implements IndexCallback {
    CCell cell;
    CLabel label;
    private int value;

    public TachLabel() {
        // cache
        cell = Widgets.wrapActorOn(this, new CCell()).addBefore(redlineBar).color(255).alpha(0.6f).done();
        label = Widgets.newLabelOn(this, Fonts.nulshock_24).align(redlineBar, Align.BOTTOM_RIGHT, -10, 10).done();

        // initialize
        setScale(0.4f);
        UiHelper.copyDimension(cell, this);
    }

    @Override
    protected final void refreshFromPhysics() {
        // The last accepted value selects the zone set in place of the gear the base class reads
        // from the physics.
        updateRanges(value);
    }

    @Override
    public final void accept(int index) {
        // Stored for the next frame's zone update and shown right away in the label.
        value = index;
        label.setText(index);
    }

}

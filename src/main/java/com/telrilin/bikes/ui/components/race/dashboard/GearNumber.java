/*
 * Shows a 0.4-scaled rpm scale with a gear number label in its bottom-right corner; the gear is
 * set through onIndex, and each act redraws the zones for that stored gear instead of reading it
 * from physics.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.builder.WidgetFactory;
import cm.common.util.array.IndexedCallback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;

public class GearNumber extends RpmGauge implements IndexedCallback {

    CCell gearCell = WidgetFactory.builderFor(this, new CCell()).addBefore(this.scale).color(0xFF).alpha(.6f).done();
    CLabel gearLabel = WidgetFactory.label(this, Fonts.nulshock_24).align(this.scale, CreateHelper.Align.BOTTOM_RIGHT, -10, 10).done();
    private int gear;

    public GearNumber() {
        setScale(.4f);
        UiHelper.copyDimension(this.gearCell, this);
    }

    @Override
    protected final void refreshFromPhysics() {
        // Overriding this skips setRpm, so the glow keeps the width linkModel gave it; linkModel
        // must run before the first act.
        updateZones(gear);
    }

    @Override
    public final void onIndex(int number) {
        this.gear = number;
        this.gearLabel.setText(number);
    }

}

/*
 * Shows a header strip as wide as the screen, with a bike's name on the right, its level component
 * to the left of the name, and a thin line along the bottom. The labels are filled in refresh from
 * the linked bike, not in link, which only passes the model to the base class.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.bikes.BikeLevelComponent;

public final class TuneBikeNamePanel extends LinkModelGroup<Bike> {

    /**
     * Hidden sizing cell, 68 units tall and as wide as the screen, that gives the panel its size
     * and anchors the other actors.
     */
    private CCell divider = Create.actor(this, new CCell())
            .size(ScreenHelper.SCREEN_WIDTH, 68)
            .hide()
            .copyDimension()
            .done();
    /**
     * The line's width is read from the divider while the fields initialize, so the divider must
     * be declared before it.
     */
    private CCell dividerLine = Create.actor(this, new CCell())
            .align(divider, CreateHelper.Align.CENTER_BOTTOM)
            .size(divider.getWidth(), 3)
            .color(0xFF8A00FF)
            .done();
    private CLabel bikeName = Create.label(this, Fonts.nulshock_32)
            .align(divider, CreateHelper.Align.CENTER_RIGHT, -30, 3)
            .done();
    private BikeLevelComponent bikeLevelComponent = Create.actor(this, new BikeLevelComponent())
            .align(bikeName, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -20, -3)
            .done();

    @Override
    public final void link(Bike bike) {
        super.link(bike);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // The bike level reaches the level component through setId.
        bikeLevelComponent.setId(model.getLevel());
        bikeName.setText(model.getName());
    }
}

/*
 * Shows a full-width divider bar with a thin line along its top and the bike's name component near
 * its right edge. Linking a Bike stores it through the base class, and refresh passes that same
 * model on to the name component. The divider's size sets the panel's own dimensions.
 */
package com.telrilin.bikes.ui.components.upgrades;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.components.bikes.BikeNameComponent;

public final class UpgradesBikeNamePanel extends LinkModelGroup<Bike> {

    private Image divider = Create.image(this, Region.controls.divider_PATCH).sizeRel(ScreenHelper.SCREEN_WIDTH, 0).copyDimension().done();
    private CCell dividerLine = Create.actor(this, new CCell()).align(divider, CreateHelper.Align.CENTER_TOP).sizeRel(ScreenHelper.SCREEN_WIDTH, 3).color(0xff8a00ff).done();
    /**
     * Placed at the divider's right center, moved 30 units inward from the edge.
     */
    private BikeNameComponent bikeNameComponent = Create.actor(this, new BikeNameComponent()).align(divider, CreateHelper.Align.CENTER_RIGHT, -30, 0).done();

    /**
     * Adds nothing beyond the base link; the name component is updated in refresh, not here.
     */
    public final void link(Bike m) {
        super.link(m);
    }

    @Override
    public final void refresh() {
        super.refresh();
        bikeNameComponent.link(model);
    }
}

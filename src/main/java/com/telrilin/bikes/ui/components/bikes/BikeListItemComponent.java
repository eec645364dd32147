/*
 * Tile for one bike in a list: a dark backing and a coloured panel holding a half-scale bike
 * drawing and a level badge, with the bike name above it. Linking a bike fills in the name, level
 * and drawing, while selection and clicks recolour the panel.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.ui.bike.BikeComponent;

public class BikeListItemComponent extends SelectionLinkModelGroup<Bike> {

    /**
     * The backing is 30 units taller than the panel, which is aligned to its bottom, so the name
     * label at the top sits in the strip above the panel.
     */
    private CCell backBg = Create.actor(this, new CCell()).color(0x0000007F).size(250, 210).copyDimension().done();
    private CCell bg = Create.actor(this, new CCell()).size(250, 180).color(-2004383745).align(backBg, CreateHelper.Align.CENTER_BOTTOM).done();
    private BikeComponent bikeComponent = Create.actor(this, new BikeComponent()).align(bg, CreateHelper.Align.CENTER).scale(0.5f).done();
    private CLabel bikeName = Create.label(this, Fonts.nulshock_21).align(backBg, CreateHelper.Align.CENTER_TOP).done();
    private BikeLevelComponent bikeLevelComponent = Create.actor(this, new BikeLevelComponent()).align(bg, CreateHelper.Align.TOP_LEFT).done();

    @Override
    public void link(Bike m) {
	super.link(m);
	bikeLevelComponent.setId(m.getLevel());
	bikeName.setText(m.getName());
	bikeComponent.link(m);
    }

    public BikeListItemComponent() {
	// A click applies the selected colour at once without changing the selected flag, so the tile
	// keeps that colour until setSelected(false) repaints it.
	addListener(new Click() {
	    @Override
	    public void click() {
		bg.setColor(-7733121);
	    }
	});
    }

    @Override
    public void setSelected(boolean selected) {
	super.setSelected(selected);
	bg.setColor(selected ? -7733121 : -2004383745);
    }
}

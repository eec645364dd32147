/*
 * Name plate for a bike: an optional background strip behind a component that shows the bike's
 * name and level. The name is fitted to a width derived from 430 through UiHelper.getW.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;

public final class BikeNameComponent extends LinkModelGroup<Bike> {
    private Image bg = (Image) Create.image(this, Region.controls.bike_name_PATCH).sizeRel(630, 60).copyDimension().done();
    private NameLevelComponent name = Create.actor(this, new NameLevelComponent()).align(bg, CreateHelper.Align.CENTER, 0, 3).done();
    /**
     * Set by setIsDealer; link reads it each time it runs, so it must be set before link to have
     * an effect. When set, the name comes from bikeInfo.name instead of getName().
     */
    private boolean isDealer;

    public BikeNameComponent(boolean showBg) {
	// The background is only hidden, so it remains a child and the plate keeps the size copied
	// from it.
	UiHelper.setVisible(showBg, bg);
    }

    public BikeNameComponent() {
	this(true);
    }

    @Override
    public void link(Bike m) {
	super.link(m);
	String s = isDealer ? m.bikeInfo.name : m.getName();
	name.setText(s, (int) UiHelper.getW(430));
	name.setId(m.getLevel());
    }

    public void addNameClickListener(Click click) {
	name.addListener(click);
    }

    public void setIsDealer() {
	isDealer = true;
    }
}

/*
 * Large display of one bike: a bike drawing and a blueprint of its collectible items over an
 * invisible 540 by 280 backing, with a corner frame shown only while selected. link and refresh
 * pass the bike to both children, and colour changes are forwarded to the drawing. The bounce
 * methods animate collectible items on the blueprint, with staggered delays when several are
 * given.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;
import cm.common.util.Selection;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.ui.bike.BikeComponent;
import com.telrilin.bikes.ui.components.collectible.BluePrintComponent;

import java.util.List;

public final class BikePanel extends LinkModelGroup<Bike> implements Selection {
    /**
     * This flag backs the Selection interface; its only visible effect is the corner frame.
     */
    private boolean selected;
    private CCell bg = Create.actor(this, new CCell()).sizeRel(540, 280).color(4259616).hide().copyDimension().done();
    private BikeComponent bikeComponent = Create.actor(this, new BikeComponent()).align(bg, CreateHelper.Align.CENTER_BOTTOM).done();
    /**
     * The frame is 20 taller than the backing and centred on it, so it overhangs by half that
     * amount at the top and bottom.
     */
    private CImage corners = Create.image(this, Region.controls.corners_PATCH).sizeRel(540, 300).align(bg, CreateHelper.Align.CENTER).hide().done();
    private BluePrintComponent bluePrint = Create.actor(this, new BluePrintComponent()).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, -50).done();

    @Override
    public void link(Bike m) {
	super.link(m);
	bikeComponent.link(m);
	bluePrint.link(m);
    }

    @Override
    public void refresh() {
	super.refresh();
	bikeComponent.refresh();
	bluePrint.refresh();
    }

    @Override
    public boolean isSelected() {
	return selected;
    }

    @Override
    public void setSelected(boolean selected) {
	this.selected = selected;
	UiHelper.setVisible(selected, corners);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
	// The drawing receives the same colour separately, so tinting the panel also tints the bike.
	super.setColor(r, g, b, a);
	bikeComponent.setColor(r, g, b, a);
    }

    /** show the bike shadow of this panel */
    public void showShadow() {
	bikeComponent.showShadow();
    }

    public void bounceCollectibleItems(List<CollectibleItem> item) {
	// Each item is delayed by 0.4 times its index; for example, the third item (index 2) starts
	// after 0.8, so the bounces play one after another.
	for(int i = 0; i < item.size(); i++) {
	    CollectibleItem collectibleItem = item.get(i);
	    bluePrint.bounce(collectibleItem, i * .4f);
	}
    }

    public void bounceCollectibleItem(CollectibleItem item) {
	// A single item uses the same 0.4 delay as the second item of a list.
	bluePrint.bounce(item, .4f);
    }

    public void setCollectibleItemVisible(List<CollectibleItem> item) {
	bluePrint.setCollectibleItemVisible(item);
    }
}

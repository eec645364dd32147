/*
 * Wraps a horizontally paging item list in a 1200 by 600 panel with arrow images on its left and
 * right borders. The constructor gives the arrows to the list as its arrows and also makes them
 * page-turn buttons. Linking an array of groups stores it as the model and replaces the list's
 * contents.
 */
package com.telrilin.bikes.model.career;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;

import cm.common.gdx.builder.Widgets;

public final class CareerItemScroll extends LinkModelGroup<com.badlogic.gdx.scenes.scene2d.CGroup[]> {
    private CCell container = Widgets.wrapActorOn(this, new CCell()).size(1200, 600).color(252711807).disable().copyDimension().done();
    /**
     * Centred on the container, so the list covers the same area the arrows are aligned against.
     */
    private ModelItemList itemList = Widgets.wrapActorOn(this, new ModelItemList()).size(1200, 600).align(container, CreateHelper.Align.CENTER).done();
    private Image leftArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_left).align(container, CreateHelper.Align.BORDER_CENTER_LEFT).done();
    private Image rightArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_right).align(container, CreateHelper.Align.BORDER_CENTER_RIGHT).done();

    public CareerItemScroll() {
        this.itemList.setPageScroll(true);
        this.itemList.setHorisontalMode(true);
        this.itemList.setArrows(0.0F, 0.0F, this.leftArrow, this.rightArrow);
        // Taps on the arrows step the list one page back or forward, matching the page-scroll mode
        // set above.
        this.leftArrow.addListener(Click.gotoPrevPage(this.itemList));
        this.rightArrow.addListener(Click.gotoNextPage(this.itemList));
    }

    public final ModelItemList getItemList() {
        return this.itemList;
    }

    public final void setItems(com.badlogic.gdx.scenes.scene2d.CGroup[] items) {
        // The model is stored before the list is rebuilt, and the old items are cleared rather
        // than merged, so the visible items always match the last array linked.
        super.link(items);
        this.itemList.clearListItems();
        this.itemList.addItems(items);
    }

    @Override
    public final void link(com.badlogic.gdx.scenes.scene2d.CGroup[] o) {
        this.setItems(o);
    }
}

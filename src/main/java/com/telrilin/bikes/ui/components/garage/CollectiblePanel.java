/*
 * Shows a bike body above a row of collectible items, with a corner frame that appears only while
 * the panel is selected. bindModel, or link, passes one Bike to both the body view and the
 * collectible list. refresh and setColor are forwarded to the body view so it stays in step with
 * the group. Collectibles are highlighted with staggered delays, so a batch of items lights up one
 * after another.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Selectable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.collectible.CollectibleItem;
import com.telrilin.bikes.ui.bike.BikeBodyGroup;
import com.telrilin.bikes.ui.components.collectibles.CollectibleBikePanel;

import java.util.List;

/** Shows a bike with its collectible items. */
public final class CollectiblePanel extends LinkModelGroup implements Selectable {
    // components
    private CCell panelCell = Widgets.wrapActorOn(this, new CCell())
            .size(540, 280).color(0x0040ff20).hide().copyDimension().done();
    /**
     * The body view sits on the bottom center of the hidden 540 by 280 cell, and that cell's size
     * becomes the group's size.
     */
    private BikeBodyGroup infoView = Widgets.wrapActorOn(this, new BikeBodyGroup())
            .align(panelCell, CreateHelper.Align.CENTER_BOTTOM).done();

    /**
     * The frame is 20 units taller than the cell and centered on it, so it overhangs by 10 above
     * and below. It stays hidden until setSelected(true).
     */
    private CImage cornerImage = Widgets.newImageOnWithAsset(this, Region.controls.corners_PATCH)
            .size(540, 300).align(panelCell, CreateHelper.Align.CENTER).hide().done();

    /**
     * The list is anchored to the cell's bottom center and moved 50 units down.
     */
    private CollectibleBikePanel collectibleList = Widgets.wrapActorOn(this, new CollectibleBikePanel())
            .align(panelCell, CreateHelper.Align.CENTER_BOTTOM, 0, -50).done();


    /**
     * Only the body view's shadow is hidden; this class keeps no stats of its own.
     */
    public void resetStats() {
        infoView.hideShadow();
    }

    public void addCollectible(CollectibleItem item) {
        // A single item always gets the fixed 0.4 delay.
        collectibleList.highlightItem(item, .4f);
    }

    public void addCollectibles(List<CollectibleItem> items) {
        CollectibleBikePanel collectibleList = this.collectibleList;
        // The delay grows with the index: the first item gets 0, the second 0.4 and the third 0.8,
        // so items appear in list order.
        for (int i = 0, size = items.size(); i < size; i++) {
            collectibleList.highlightItem(items.get(i), i * .4f);
        }
    }

    public void bindModel(Bike bike) {
        // The group's own model is linked before the children receive the bike.
        super.link(bike);
        infoView.setBike(bike);
        collectibleList.linkBike(bike);
    }

    public void setCollectibles(List<CollectibleItem> items) {
        collectibleList.updateItems(items);
    }

    @Override
    public void link(Object bike) {
        bindModel((Bike) bike);
    }

    @Override
    public void refresh() {
        super.refresh();
        infoView.refresh();
        collectibleList.refresh();
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        // The tint is forwarded to the body view only; the collectible list keeps its own color.
        infoView.setColor(r, g, b, a);
    }

    // Selectable
    private boolean selected;
    @Override
    public void setSelected(boolean selected) {
        // The flag and the frame's visibility are always changed together.
        this.selected = selected;
        UiHelper.setVisible(selected, cornerImage);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}

/*
 * Vertical scrolling list of offers: the constructor sets up smooth, non-paging vertical scrolling
 * with an offset of 5, and link rebuilds the list whenever a new list of offers arrives.
 */
package com.telrilin.bikes.ui.components.moregames;

import cm.common.gdx.creation.Create;
import cm.common.util.link.LinkHelper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.telrilin.bikes.api.MoreGamesApi;

import java.util.List;

public final class OfferListScrollPanel extends LinkModelGroup<List<MoreGamesApi.Offer>> {
    private CCell bg = Create.actor(this, new CCell()).size(1100, 510).color(0x7f).copyDimension().done();
    private ModelItemList scroll = Create.actor(this, new ModelItemList())
            .sizeRel(1100, 530).align(bg, CreateHelper.Align.CENTER).done();

    private OfferItemComponent[] components;

    public OfferListScrollPanel() {
        scroll.setPageScroll(false);
        scroll.setSmoothScroll(true);
        scroll.setHorisontalMode(false);
        scroll.setOffset(5);
    }

    @Override
    public final void link(List<MoreGamesApi.Offer> offers) {
        super.link(offers);
        // Clearing first drops the previous offers' items, so relinking replaces the list rather
        // than appending to it.
        scroll.clearListItems();
        // Builds the component array from the offers through LinkHelper.newArray and keeps it in
        // components.
        components = LinkHelper.newArray(OfferItemComponent.class, offers);
        scroll.addItems(components);
    }
}

/*
 * Builds a vertically scrolling list with one TrophyGroupItem per TrophyGroup, with arrow images
 * at the container's edges. Both setGroups and link rebuild the list. The old items are cleared,
 * new items are created from the array and given their indices so their backgrounds alternate, and
 * then they are added to the ModelItemList.
 */
package com.telrilin.bikes.ui.components.trophy;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.array.IndexCallbacks;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.trophy.TrophyGroup;

public final class TrophyGroupList extends LinkModelGroup<TrophyGroup[]> {
    /**
     * Hidden and the same size as the list; it only serves as the anchor that the list and both
     * arrows align to.
     */
    private CCell container = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 520).color(0xff0020).hide().copyDimension().done();
    private TrophyGroupItem[] items;
    private Image arrowUp, arrowDown;
    private ModelItemList list = Widgets.wrapActorOn(this, new ModelItemList()).size(ViewportConfig.portraitWidth, 520).align(container, CreateHelper.Align.CENTER).done();

    public TrophyGroupList() {
        arrowDown = Widgets.newImageOnWithAsset(this, Region.controls.arrow_bottom).align(container, CreateHelper.Align.BORDER_CENTER_LEFT).done();
        arrowUp = Widgets.newImageOnWithAsset(this, Region.controls.arrow_top).align(container, CreateHelper.Align.BORDER_CENTER_RIGHT).done();

        list.setPageScroll(false);
        list.setSmoothScroll(true);
        list.setHorisontalMode(false);
        list.setArrows(0, 15, arrowDown, arrowUp);
        list.setOffset(0);
    }

    public void setGroups(TrophyGroup[] groups) {
        // Calls super.link rather than link, because the overridden link calls back into setGroups
        // and would recurse.
        super.link(groups);
        // Clearing first stops items from an earlier call staying in the list next to the new
        // ones.
        list.clearListItems();
        items = Linkables.newLinkedArray(TrophyGroupItem.class, groups);
        IndexCallbacks.forEachIndex(items);
        list.addItems(items);
    }

    @Override
    public final void link(TrophyGroup[] groups) {
        setGroups(groups);
    }
}

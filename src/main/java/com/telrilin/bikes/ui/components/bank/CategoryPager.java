/*
 * A horizontally paged list of per-category panels, with left and right arrow images that step one
 * page at a time. A category's page is its position in BankCategory.values(), so pages must be
 * supplied in that enum order for setCategory and scrollToCategory to land on the right panel.
 * setItems and link both replace the whole page set, and refresh re-refreshes every page.
 */
package com.telrilin.bikes.ui.components.bank;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Refreshables;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.ui.components.bankcategory.BankCategoryPanel;

public final class CategoryPager extends LinkModelGroup<CGroup[]> {

    /**
     * Hidden 1200x440 anchor: the list is centered on it and the arrows are pinned to its left and
     * right borders.
     */
    private CCell container = Widgets.wrapActorOn(this, new CCell()).size(1200, 440).color(-16776976).visible(false).copyDimension().done();
    private ModelItemList itemList;
    private Image leftArrow;
    private Image rightArrow;

    {
        itemList = Widgets.wrapActorOn(this, new ModelItemList()).size(1200, 600).align(container, CreateHelper.Align.CENTER).done();
        leftArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_left).align(container, CreateHelper.Align.BORDER_CENTER_LEFT).done();
        rightArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_right).align(container, CreateHelper.Align.BORDER_CENTER_RIGHT).done();
        itemList.setPageScroll(true);
        itemList.setHorisontalMode(true);
        // The list is given both arrows here, while the click listeners below do the actual page
        // stepping.
        itemList.setArrows(0, 0, leftArrow, rightArrow);
        leftArrow.addListener(Click.gotoPrevPage(itemList));
        rightArrow.addListener(Click.gotoNextPage(itemList));
    }


    public ModelItemList getItemList() {
        return itemList;
    }

    public void setCategory(BankCategory category) {
        // Index lookup by identity: for example, the third enum constant maps to page 2.
        int index = ArrayUtils.indexOfByIdentity(BankCategory.values(), category);
        itemList.setPage(index);
    }

    public void setItemsIndex(Integer index) {
        // Every page must be a BankCategoryPanel, or the cast fails; each panel receives the same
        // index.
        for (Actor item : itemList.getItems()) {
            ((BankCategoryPanel)item).onItemSelected(index);
        }
    }

    public void setItems(CGroup[] items) {
        // The model is stored first, then the list is cleared so that old pages do not remain
        // alongside the new ones.
        super.link(items);
        itemList.clearListItems();
        itemList.addItems(items);

    }

    public void scrollToCategory(BankCategory category) {
        int index = ArrayUtils.indexOfByIdentity(BankCategory.values(), category);
        itemList.setPage(index);
        // Unlike setCategory, this snaps the scroll pane's visual position to the target page at
        // once instead of animating to it.
        itemList.getScrollPane().updateVisualScroll();
    }

    @Override
    public void link(CGroup[] model) {
        // Routing link through setItems keeps both entry points identical.
        setItems(model);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Pages are refreshed after the group's own refresh.
        Refreshables.refreshAll(itemList.getItems());
    }
}

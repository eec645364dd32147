/*
 * Shows bank pages in a horizontally paged list with left and right arrows that step between
 * pages. link replaces all list items with the given page groups, and the category methods turn a
 * BankCategory into a page index from its position in BankCategory.values(), so the pages must be
 * supplied in that order. refresh and setBikeLevel pass updates on to every page in the list.
 */
package com.telrilin.bikes.ui.components.bank;

import cm.common.gdx.creation.Create;
import cm.common.util.Refresh;
import lorvario.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.ui.components.bank.pages.BankItemsPage;

public final class BankScrollPanel extends LinkModelGroup<CGroup[]> {
    // items
    private CCell bg = Create.actor(this, new CCell()).size(1200, 440).color(-16776976).visible(false).copyDimension().done();
    /**
     * The list is centred on the hidden 1200x440 background, which sets the group's size.
     */
    private ModelItemList scroll = Create.actor(this, new ModelItemList()).sizeRel(1200, 600).align(bg, CreateHelper.Align.CENTER).done();
    // arrows
    private Image previousPageArrow = Create.image(this, Region.controls.arrow_left).align(bg, CreateHelper.Align.BORDER_CENTER_LEFT).done();
    private Image nextPageArrow = Create.image(this, Region.controls.arrow_right).align(bg, CreateHelper.Align.BORDER_CENTER_RIGHT).done();

    public BankScrollPanel() {
        scroll.setPageScroll(true);
        scroll.setHorisontalMode(true);
        // The list shows or hides the arrows itself, while the click listeners below step it one
        // page back or forward.
        scroll.setArrows(0f, 0f, previousPageArrow, nextPageArrow);
        previousPageArrow.addListener(Click.gotoPrevPage(scroll));
        nextPageArrow.addListener(Click.gotoNextPage(scroll));
    }

    @Override
    public final void link(CGroup[] bankItemsPages) {
        super.link(bankItemsPages);
        // Old pages are cleared first so a new link replaces the list instead of appending to it.
        scroll.clearListItems();
        scroll.addItems(bankItemsPages);
    }

    public final ModelItemList getScroll() {
        return scroll;
    }

    public final void scrollTo(BankCategory category) {
        // The index is the category's position in the enum, so the second constant maps to page 1.
        int page = ArrayUtils.indexOfInstance(BankCategory.values(), category);
        scroll.setPage(page);
    }

    public final void setPage(BankCategory category) {
        int page = ArrayUtils.indexOfInstance(BankCategory.values(), category);
        scroll.setPage(page);
        // Unlike scrollTo, this also brings the pane's visual scroll up to its target position at
        // once, so the page appears without the scroll animation.
        scroll.getScrollPane().updateVisualScroll();
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Refreshes each page, so pages redraw from their own models.
        Refresh.Methods.refresh(scroll.getItems());
    }

    public final void setBikeLevel(Integer level) {
        for (Actor item : scroll.getItems()) {
            // Every list item must be a BankItemsPage here; any other item type would throw a
            // ClassCastException.
            BankItemsPage page = (BankItemsPage) item;
            page.setLevel(level);
        }
    }
}

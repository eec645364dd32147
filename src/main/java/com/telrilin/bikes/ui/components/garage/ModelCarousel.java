/*
 * A horizontally scrolling list of ModelCard entries for a list of bikes, with arrows and a row of
 * bookmark buttons keyed by upgrade level. refresh rebuilds everything from the linked list. It
 * sorts the list in place by BikeApi.bikeOrder, creates one card per bike, routes each card click
 * to selectListener, and relinks the bookmark menu with the upgrade levels. Tapping a bookmark
 * selects it alone and scrolls to the first card whose bike has that level. scrollTo selects the
 * card whose bike has a matching uid.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Callable;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Predicate;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;

import java.util.ArrayList;
import java.util.List;

/** Bike Models panel.
 * Contains buttons with scroll.
 */
public final class ModelCarousel extends LinkModelGroup<List<Bike>> {
    /**
     * copyDimension makes the group adopt this 1150 by 320 cell's size.
     */
    private CCell listCell = Widgets.wrapActorOn(this, new CCell()).size(1150, 320).color(0xff000020).disable().copyDimension().done();
    /**
     * The 1000 by 210 list is centered on the cell and shifted 25 units.
     */
    ModelItemList itemList = Widgets.wrapActorOn(this, new ModelItemList())
            .size(1000, 210).align(listCell, CreateHelper.Align.CENTER, 0, 25).done();
    private Image leftArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_left)
            .align(listCell, CreateHelper.Align.BORDER_CENTER_LEFT).done();
    private Image rightArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_right)
            .align(listCell, CreateHelper.Align.BORDER_CENTER_RIGHT).done();

    /**
     * The bookmark row sits 20 units below the cell's bottom edge.
     */
    ItemsMenu<Integer> pageMenu = Widgets.wrapActorOn(this, new ItemsMenu<Integer>(BookmarkItem.class))
            .align(listCell, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, 20).done();

    /**
     * These are the cards built by the last refresh; scrollTo searches only these.
     */
    private ModelCard[] items;

    public ModelCarousel() {
        // Scrolling is smooth and horizontal rather than page by page, and the arrows are placed
        // at an offset of -40.
        itemList.setPageScroll(false);
        itemList.setSmoothScroll(true);
        itemList.setHorisontalMode(true);
        itemList.setArrows(-40, 0, leftArrow, rightArrow);
        pageMenu.setItemsOffset((int) UiHelper.getH(0f));
        pageMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);

        pageMenu.setCallback(new Callback<Integer>() {
            @Override
            public void call(Integer integer) {
                BookmarkItem bookmarkItem = (BookmarkItem) pageMenu.getViewItem(integer);
                // selectOnly deselects every other bookmark, and toFront draws the chosen one
                // above its neighbors.
                Selections.selectOnly(bookmarkItem, (Selectable[]) pageMenu.getViewItems());
                bookmarkItem.toFront();
                // Cards are checked in list order, so the first card at that level wins, even when
                // several bikes share it.
                for (Actor actor : itemList.getItems()) {
                    ModelCard item = (ModelCard) actor;
                    Bike bikeInstance = (Bike) item.getModel();
                    if (UpgradeHelper.getInstance().getUpgradeLevel(bikeInstance) == integer) {
                        // The pane is laid out first so that its content size is current before
                        // the scroll offset is set against it.
                        itemList.getScrollPane().layout();
                        itemList.getScrollPane().setScrollX(item.getX());
                        break;
                    }
                }
            }
        });
    }

    /**
     * This may stay null; card clicks are then ignored, as the check in refresh shows.
     */
    Callback<Bike> selectListener;

    public void setSelectListener(Callback<Bike> selectListener) {
        this.selectListener = selectListener;
    }

    /** Selects the card of the given bike */
    public void scrollTo(final Bike bike) {
        Selections.selectWhere(new Predicate<ModelCard>() {
            @Override
            public boolean test(ModelCard actor) {
                // Bikes are matched by uid, not by reference, so a Bike instance from another list
                // still finds its card.
                return ((Bike) actor.getModel()).uid == bike.uid;
            }
        }, items);
    }

    public void bindModels(List<Bike> bikes) {
        super.link(bikes);
    }

    @Override
    public void refresh() {
        super.refresh();
        // The linked list itself is reordered, so the caller's list changes order too.
        ArrayUtils.bubbleSortList(model, BikeApi.bikeOrder);
        final List<Bike> models = model;
        itemList.clearListItems();
        // One new card is created per bike and linked to it, replacing the cards of the previous
        // refresh.
        items = Linkables.newLinkedArray(ModelCard.class, models);
        Click.setCallableClick(new Callable.CP<Bike>() {
            @Override
            public void call(Bike bike) {
                if (selectListener != null) selectListener.call(bike);
            }
        }, items);
        itemList.addItems(items);

        List<Integer> activeUpgradeLevel = new ArrayList<Integer>();
        for (Bike item : models) {
            if (!activeUpgradeLevel.contains(UpgradeHelper.getInstance().getUpgradeLevel(item))) {
                activeUpgradeLevel.add(UpgradeHelper.getInstance().getUpgradeLevel(item));
            }
        }
        ItemsMenu<Integer> pageMenu = this.pageMenu;
        AppCore.getService(BikeApi.class);
        // The bookmark menu is relinked with the levels that BikeApi.getUpgradeLevels derives from
        // the sorted list.
        pageMenu.link(BikeApi.getUpgradeLevels(model));
        // The bookmarks appear only with more than four bikes: four bikes hide them, five show
        // them.
        UiHelper.setVisible(model.size() > 4, this.pageMenu);

        // Positions are recomputed after the contents change.
        realign();
    }
}

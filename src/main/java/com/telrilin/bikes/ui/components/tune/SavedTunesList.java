/*
 * Builds a vertically scrolling list of saved tunes with up and down arrows, one SavedTuneRow per
 * TuneData. linkList replaces the previous rows with new rows linked to the list entries. A plain
 * click on any row goes to the list's callback with that row's tune. Delete clicks are routed
 * separately: setRowCallback hands a callback to each current row. The list's callback is read
 * when a click happens, so setCallback may come before or after linkList.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.util.Callback;
import cm.common.util.Callable;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.TuneData;
import cm.common.gdx.builder.Widgets;

import java.util.List;

/** Ui container for stored tunes */
public final class SavedTunesList extends LinkModelGroup {
    private CCell background = Widgets.wrapActorOn(this, new CCell()).size(460, 470).color(0x7F).copyDimension().done();
    private ModelItemList itemList = Widgets.wrapActorOn(this, new ModelItemList()).size(460, 450).align(background, CreateHelper.Align.CENTER_TOP).done();
    private Image upArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_top).align(background, CreateHelper.Align.BORDER_CENTER_LEFT).done();
    private Image downArrow = Widgets.newImageOnWithAsset(this, Region.controls.arrow_bottom).align(background, CreateHelper.Align.BORDER_CENTER_RIGHT).done();

    private ItemsMenu<TuneData> rowMenu = Widgets.wrapActorOn(this, new ItemsMenu<TuneData>(SavedTuneRow.class)).align(background, CreateHelper.Align.CENTER_TOP, 0, 20).done();

    Callback<TuneData> callback;
    private SavedTuneRow[] rows;

    public SavedTunesList() {
        itemList.setPageScroll(false);
        itemList.setSmoothScroll(true);
        itemList.setHorisontalMode(false);
        itemList.setArrows(0, -5, downArrow, upArrow);

        rowMenu.setItemsOffset((int) UiHelper.getH(25));
        rowMenu.setMode(ViewItemsMenu.AlignMode.VERTICAL);
        // Selections from the row menu reach the same callback as row clicks, and are skipped
        // while none is set.
        rowMenu.setCallback(new Callback<TuneData>() {
            @Override
            public void call(TuneData tuning) {
                if (callback != null) {
                    callback.call(tuning);
                }
            }
        });
    }

    public void setCallback(Callback<TuneData> callback) {
        this.callback = callback;
    }

    public void linkList(List<TuneData> list) {
        super.link(list);

        // Clearing first makes a relink replace the rows instead of appending the new tunes after
        // the old ones.
        itemList.clearListItems();
        // New rows are made on every call, so callbacks given earlier through setRowCallback are
        // not on them; call setRowCallback again after each link.
        rows = Linkables.newLinkedArray(SavedTuneRow.class, list);
        Click.setCallableClick(new Callable.CP<TuneData>() {
            @Override
            public void call(TuneData tuning) {
                if (callback != null) {
                    callback.call(tuning);
                }
            }
        }, rows);
        itemList.addItems(rows);
    }

    /** pass listeners to existing rows */
    public void setRowCallback(Callback<TuneData> callback) {
        // rows is assigned only in linkList, so this must run after the first link; an empty list
        // leaves no row to receive the callback.
        for (SavedTuneRow row : rows) {
            row.setCallback(callback);
        }
    }

    @Override
    public void link(Object model) {
        linkList((List) model);
    }
}

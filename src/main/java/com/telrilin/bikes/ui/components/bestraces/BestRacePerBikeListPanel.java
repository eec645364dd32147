/*
 * Shows one bike's best races as a vertical list of selectable rows over a hidden background that
 * only gives the panel its size. link turns the entry list into row components, numbers them so
 * their backgrounds alternate, makes clicks select a row, and picks a default row. getRaceRowData
 * then reads the model of the first selected row.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.creation.Create;
import cm.common.util.Selection;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.model.Distance;

import java.util.List;

public final class BestRacePerBikeListPanel extends LinkModelGroup<List<BestRaceEntry>> {

    private ViewItemsMenu<BestRaceEntry, BestRacesBikesRowDataComponent> rowDataComponents;
    private CCell bg;

    public BestRacePerBikeListPanel() {
        bg = Create.actor(this, new CCell()).sizeRel(600, 340).color(-65488).hide().copyDimension().done();

        rowDataComponents = Create.actor(this, new ViewItemsMenu<BestRaceEntry, BestRacesBikesRowDataComponent>
                (BestRacesBikesRowDataComponent.class)).align(bg, CreateHelper.Align.TOP_LEFT).done();
    }

    @Override
    public void link(final List<BestRaceEntry> model) {
        super.link(model);
        // ViewItemsMenu takes an array, so the list is copied into one, and each element becomes
        // one row.
        rowDataComponents.link(ArrayUtils.toArray(BestRaceEntry.class, model));
        // set id
        BestRacesBikesRowDataComponent[] viewItems = rowDataComponents.getViewItems();
        IdSetter.Methods.incrementSetId(viewItems);
        // also set up the selection
        Click.setSelectedClick(viewItems);

        for (BestRacesBikesRowDataComponent bestRacesBikesRowDataComponent : viewItems) {
            // Every QUARTER row is selected and every other row is deselected, which also clears
            // any selection left from an earlier link.
            bestRacesBikesRowDataComponent.setSelected(bestRacesBikesRowDataComponent.getModel().distance == Distance.QUARTER);
        }

        // Fallback when no row is QUARTER: three rows at other distances leave the first one
        // selected. An empty list selects nothing.
        if (Selections.firstSelected(viewItems) == null && viewItems.length > 0) {
            Selections.selectOnly(viewItems[0], viewItems);
        }
    }

    public BestRaceEntry getRaceRowData() {
        // Expects a selected row, which link sets up whenever the linked list was non-empty.
        BestRacesBikesRowDataComponent selected = Selections.firstSelected(rowDataComponents.getViewItems());
        return selected.getModel();
    }
}

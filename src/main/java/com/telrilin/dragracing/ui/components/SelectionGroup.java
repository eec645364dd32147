/*
 * Shows one page of selectable actors at a time in a centered row, with each page's items produced
 * by a loader. loadPage replaces the current items, attaches the shared click listener to each new
 * item, and resizes the group to fit the row. selectFirst marks the first items of the page as
 * selected.
 */
package com.telrilin.dragracing.ui.components;

import cm.common.util.IntFunction;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

public final class SelectionGroup<T extends Actor & Selectable> extends CGroup {
    // region -------------------------------------------- fields ------------------------------------------------------

    protected T[] items;
    IntFunction<T[]> loader;
    protected int page;
    protected int selectedCount = 0;

    /**
     * attached to every item of the loaded page
     */
    ClickListener clickHandler = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // parent resolving.
            Actor child = event.getTarget();
            while (child.getParent() != null) {
                if (ArrayUtils.indexOfByIdentity(items, child) >= 0) {
                }
                child = child.getParent();
            }
        }
    };

    // endregion fields
    // region -------------------------------------------- public methods ---------------------------------------------

    public void loadPage(int page) {
        // setLoader must be called first; the previous page's actors are removed before the new
        // page is loaded and added.
        this.page = page;
        UiHelper.removeActors(items);
        items = loader.create(page);
        UiHelper.addActor(this, items);
        Click.setListener(clickHandler, items);

        // resolve sizes
        float itemHeight = CreateHelper.maxHeightOf(items);
        float width = CreateHelper.arrangeRowCentered(0.0f, 0.5f * itemHeight, 0.0f, -1.0f, items);
        UiHelper.setSize(this, width, itemHeight);
    }

    public void setLoader(IntFunction<T[]> loader) {
        this.loader = loader;
    }

    /**
     * Clears every item first, then selects items 0 to count-1; count must not exceed the page's
     * item count, and 0 leaves every item deselected.
     */
    public void selectFirst(int count) {
        Selections.setAll(false, (Selectable[]) items);
        for (int i = 0; i < count; i++) {
            items[i].setSelected(true);
        }
    }

}

package com.telrilin.dragracing.ui.components;

import cm.common.util.IntFunction;
import cm.common.util.Selectable;
import cm.common.util.Selections;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.c;
import com.badlogic.gdx.scenes.scene2d.k;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.f;

/**
 * Shows one page of selectable items produced by loader, placed one below another.
 */
public final class SelectionGroup<T extends Actor & Selectable> extends c {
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
            Actor child = event.d();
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
        this.page = page;
        // The old items array is passed here before it is replaced, so this call sees the previous
        // page.
        k.e(items);
        // loader must be set before the first page is loaded. The returned array becomes the
        // current page.
        items = loader.create(page);
        k.a(this, items);
        f.a(clickHandler, items);

        // resolve sizes
        float itemHeight = CreateHelper.c(items);
        float[] positions = CreateHelper.a(0.0f, 0.5f * itemHeight, 0.0f, -1.0f, items);
        k.e(this, positions, itemHeight);
    }

    public void setLoader(IntFunction<T[]> loader) {
        this.loader = loader;
    }

    /**
     * Clears every selection, then selects the first count items. A count of 0 leaves nothing
     * selected, and a count above items.length throws ArrayIndexOutOfBoundsException.
     */
    public void selectFirst(int count) {
        Selections.setAll(false, (Selectable[]) items);
        for (int i = 0; i < count; i++) {
            items[i].setSelected(true);
        }
    }

}

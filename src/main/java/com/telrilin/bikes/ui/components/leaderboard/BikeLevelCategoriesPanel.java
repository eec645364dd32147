/*
 * Shows a row of tabs for bike levels 1 to 10 and tracks which one is selected. A click on a tab
 * first reports its level to the listener set through setLevelChangedListener, then selects that
 * tab through Selections.selectOnly. setLevel makes the same selection without notifying the
 * listener. getSelectedLevel reads the model of the first selected tab, so it expects a tab to
 * have been selected already.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selection;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;

/** Create buttons with bike levels. */
public final class BikeLevelCategoriesPanel extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 68).color(-65456).visible(false)
            .copyDimension().done();

    private ViewItemsMenu<Integer, BikeLevelCategoryButton> itemsMenu = Create.actor(this, new ViewItemsMenu<Integer, BikeLevelCategoryButton>(
            BikeLevelCategoryButton.class)).align(bg, CreateHelper.Align.CENTER).done();

    private Callable.CP<Integer> call;

    @SuppressWarnings("unchecked")
    public BikeLevelCategoriesPanel() {
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // A negative offset of scaled -40 makes neighbouring tabs overlap. The tab button's
        // toFront and toBack decide which one is drawn on top.
        itemsMenu.setItemsOffset((int) UiHelper.getH(-40));
        // One tab per level; each Integer is both the tab's model and the value passed to the
        // callback.
        itemsMenu.link(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        itemsMenu.setCallback(new Callback<Integer>() {
            @Override
            public void call(Integer level) {
                // The listener runs before the selection changes, so a getSelectedLevel call
                // inside it still returns the previous level.
                if (call != null) {
                    call.call(level);
                }
                setLevel(level);
            }
        });
    }

    /**
     * Set up level changed listener.
     *
     * @param call level
     */
    public final void setLevelChangedListener(Callable.CP<Integer> call) {
        this.call = call;
    }

    /**
     * Select a level.
     *
     * @param level need to set up.
     */
    public final void setLevel(Integer level) {
        Selections.selectOnly(itemsMenu.getViewItem(level), itemsMenu.getViewItems());
    }

    /**
     * Getting selected level.
     *
     * @return the index of selected level.
     */
    public final int getSelectedLevel() {
        // The Integer model is unboxed to int; for example, with the tab for level 3 selected,
        // this returns 3.
        return Selections.firstSelected(itemsMenu.getViewItems()).getModel();
    }
}

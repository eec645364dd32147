package com.telrilin.bikes.ui.components.stats;

import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.model.stats.StatsCategory;

/**
 * Horizontal menu with one tab per stats category.
 *
 * @see ViewItemsMenu
 * @see StatsCategory
 */
public final class StatsCategoryMenu extends CGroup {

    /** A container to display and organize the category tabs. */
    private ViewItemsMenu<StatsCategory, StatsTab> menu;
    /** Content container which size is defined by the corresponding group*/
    private CCell anchorCell = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 68).color(0xFFFF0050).disable().copyDimension().done();
    /** Corresponding action for category selection. */
    Callback<StatsCategory> callback;

    public StatsCategoryMenu() {
        // The tab row starts 20 in from the left edge of the cell.
        menu = Widgets.wrapActorOn(this, new ViewItemsMenu(StatsTab.class)).align(anchorCell, CreateHelper.Align.CENTER_LEFT, 20, 0).done();

        menu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        menu.setItemsOffset((int) UiHelper.getH(-40.0f));

        // One tab is created per StatsCategory, in enum order.
        menu.link(StatsCategory.values());

        menu.setCallback(new Callback<StatsCategory>() {
            @Override public void call(StatsCategory value) {
                // The callback is optional. A null one is skipped and the tab is still selected.
                if (callback != null) callback.call(value);
                select(value);
            }
        });
    }

    /**
     * This replaces any earlier callback. Passing null turns the notification off.
     */
    public final void setCallback(Callback<StatsCategory> callback) {
        this.callback = callback;
    }

    public final void select(StatsCategory value) {
        Selections.selectOnly(menu.getViewItem(value), menu.getViewItems());
    }
}

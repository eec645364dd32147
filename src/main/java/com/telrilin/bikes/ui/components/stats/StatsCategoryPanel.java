/*
 * A horizontal row of tab buttons, one for each StatsCategory value, placed over a full-width
 * background strip that is hidden. Tapping a tab first notifies the listener set with
 * setCategoryChangedListener, if there is one, then makes that tab the only selected one.
 * setStatsCategory only changes the selection and does not notify, so a caller can set the tab
 * from code.
 */
package com.telrilin.bikes.ui.components.stats;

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
import com.telrilin.bikes.model.stats.StatsCategory;

public final class StatsCategoryPanel extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 68).color(0xffff0050).visible(false).copyDimension().done();
    private ViewItemsMenu<StatsCategory, StatsCategoryButton> itemsMenu = Create.actor(this, new ViewItemsMenu(StatsCategoryButton.class))
            .align(bg, CreateHelper.Align.CENTER_LEFT, 20, 0).done();

    /**
     * Stays null until a listener is set; the tab callback checks for null before calling it.
     */
    private Callable.CP<StatsCategory> call;

    public StatsCategoryPanel() {
        itemsMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // A negative offset between items. The buttons move the selected tab to the front and the
        // others to the back, which sets the drawing order between them.
        itemsMenu.setItemsOffset((int) UiHelper.getH(-40));
        itemsMenu.link(StatsCategory.values());

        itemsMenu.setCallback(new Callback<StatsCategory>() {
            @Override
            public void call(StatsCategory category) {
                if (call != null) {
                    call.call(category);
                }
                setStatsCategory(category);
            }
        });
    }

    public final void setCategoryChangedListener(Callable.CP<StatsCategory> call) {
        this.call = call;
    }

    public final void setStatsCategory(StatsCategory m) {
        // Marks the tab for m as selected and deselects all the others.
        Selections.selectOnly(itemsMenu.getViewItem(m), itemsMenu.getViewItems());
    }
}

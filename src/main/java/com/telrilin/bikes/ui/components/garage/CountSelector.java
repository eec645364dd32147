/*
 * A row of number buttons from 1 to 9, with an "all" checkbox to their left, that reports the
 * active counts through callback. Tapping a number toggles it. When no number remains selected,
 * the checkbox switches back on and all nine counts are reported, so the callback never receives
 * an empty array. Tapping the checkbox or calling selectAll clears the number buttons and reports
 * all nine. callback is invoked without a null check, so setCallback must run before any click or
 * selectAll.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.selector.CheckboxItem;

/** Selects one or more counts from 1 to 9; the toggle selects all of them. */
public final class CountSelector extends Group {
    /**
     * Receivers are handed this same array as the "all" result, so changing its contents changes
     * every later "all" report.
     */
    static final Integer[] countValues = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    // components
    private CCell menuCell = Widgets.wrapActorOn(this, new CCell()).size(960, 60).color(0x44ff3320).hide().copyDimension().done();
    /**
     * The menu is built from its own literal array of 1 to 9 and is aligned to the cell's right
     * edge.
     */
    ItemsMenu<Integer> countMenu = Widgets.wrapActorOn(this, new ItemsMenu<Integer>(NumberItem.class))
            .align(menuCell, CreateHelper.Align.CENTER_RIGHT)
            .done(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9});

    /**
     * The checkbox sits outside the menu's left edge, shifted 90 units further left, and shows a
     * localized label.
     */
    CheckboxItem toggle = Widgets.wrapActorOn(this, new CheckboxItem(Fonts.nulshock_27))
            .align(countMenu, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -90, 0).done((Object) LocaleManager.getString((short) 53));

    public CountSelector() {
        countMenu.setItemsOffset((int) UiHelper.getW(15f));
        countMenu.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);

        toggle.addListener(new Click() {
            @Override
            public void click() {
                // Tapping an already selected checkbox keeps it selected, so "all" cannot be
                // switched off directly; choosing a number does that.
                if (!toggle.isSelected()) {
                    toggle.setSelected(true);
                }
                Selections.setAll(false, (NumberItem[]) countMenu.getViewItems());

                // fire change
                callback.call(countValues);
            }
        });
        countMenu.setCallback(new Callback<Integer>() {
            @Override
            public void call(Integer item) {
                Selections.toggle((NumberItem) countMenu.getViewItem(item));
                Integer[] values = Selections.getSelectedModels(Integer.class, (NumberItem[]) countMenu.getViewItems());
                // If only 3 is selected and 3 is tapped again, values is empty, the checkbox turns
                // on and countValues is sent. If 3 is selected and 5 is tapped, values is {3, 5}
                // and the checkbox turns off.
                Selections.setAll(values.length == 0, toggle); // toggle button
                values = values.length == 0 ? countValues : values;

                // fire change
                callback.call(values);
            }
        });
    }

    /** Toggle all selection on */
    public void selectAll() {
        toggle.setSelected(true);
        // This matches the checkbox click: the checkbox is on, every number is off and the full
        // set is reported.
        Selections.setAll(false, (NumberItem[]) countMenu.getViewItems());

        // fire change
        callback.call(countValues);
    }

    Callback<Integer[]> callback;

    public void setCallback(Callback<Integer[]> callback) {
        this.callback = callback;
    }
}

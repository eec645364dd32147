/*
 * Filters bikes by levels 1 to 9 through a horizontal row of level check boxes plus an all-levels
 * toggle, and reports the resulting level set to one listener. Toggling a level inverts that box
 * and collects every checked level. The all-levels toggle is selected only when no level is
 * checked, and an empty choice is reported as the full list. Pressing the toggle or calling reset
 * clears every level box and reports the full list. The listener must be set with
 * setFilterChangedListener before any click or reset, because each of these paths calls it
 * directly.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selection;
import cm.common.util.Selectable;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.ui.components.buttons.TextCheckBox;

public final class BikeLevelsFilterPanel extends CGroup {
    /**
     * This same array instance is passed to the listener every time no individual level is chosen.
     */
    private static final Integer[] DEFAULT_FILTER = new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * The hidden backdrop only fixes the panel's 960 by 60 size and anchors the level row to its
     * right edge.
     */
    private CCell bg = Create.actor(this, new CCell()).size(960, 60).color(1157575456).hide().copyDimension().done();

    private ItemsMenu<Integer> levelsFilter = Create.actor(this, new ItemsMenu<Integer>(BikeLevelCheckBoxComponent.class))
	    .align(bg, CreateHelper.Align.CENTER_RIGHT)
	    .done(1, 2, 3, 4, 5, 6, 7, 8, 9);
    private TextCheckBox allLevelsButton = Create.actor(this, new TextCheckBox(Fonts.nulshock_27))
	    .align(levelsFilter, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -90, 0).done(LocaleApi.get((short) 53));
    private Callable.CP<Integer[]> call;

    public BikeLevelsFilterPanel() {
	levelsFilter.setItemsOffset((int) UiHelper.getW(15));
	levelsFilter.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
	allLevelsButton.addListener(new Click() {
	    @Override
	    public void click() {
		// Pressing the toggle while it is already on leaves it selected; only checking a level
		// below turns it off.
		if (!allLevelsButton.isSelected()) {
		    allLevelsButton.setSelected(true);
		}
		Selections.setAll(false, (Selectable[]) levelsFilter.getViewItems());

		call.call(DEFAULT_FILTER);
	    }
	});
	levelsFilter.setCallback(new Callback<Integer>() {
	    @Override
	    public void call(Integer event) {
		// The event is the level value, for example 3, and is used to look up its box. If levels 3
		// and 5 end up checked, the array is [3, 5] and the toggle is cleared; unchecking the last
		// level gives an empty array and re-selects the toggle.
		Selection.Methods.invertSelection((Selection) levelsFilter.getViewItem(event));
		Integer[] array = Selections.getSelectedModels(Integer.class, (BikeLevelCheckBoxComponent[]) levelsFilter.getViewItems());
		Selections.setAll(array.length == 0, allLevelsButton);

		Integer[] integers = array.length == 0 ? DEFAULT_FILTER : array;
		call.call(integers);
	    }
	});
    }

    public void setFilterChangedListener(Callable.CP<Integer[]> cp) {
	this.call = cp;
    }

    /**
     * Restores the initial state: all-levels on, no level boxes checked, and the listener is told
     * the full list.
     */
    public void reset() {
	allLevelsButton.setSelected(true);
	Selections.setAll(false, (Selectable[]) levelsFilter.getViewItems());
	call.call(DEFAULT_FILTER);
    }
}

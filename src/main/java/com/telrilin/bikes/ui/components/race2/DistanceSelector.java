/*
 * Lays out one DistanceItem per Distance constant in a horizontal menu, 30 pixels apart. QUARTER
 * is selected at construction. A menu choice selects that item and is then passed to
 * distanceListener if one is set.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;
import com.telrilin.bikes.model.Distance;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Selections;

public final class DistanceSelector extends CGroup {
    private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(400, 60).color(0xFF00FF20).disable().copyDimension().done();
    /**
     * The menu gets Distance.values() through done, so it holds one item per constant in
     * declaration order.
     */
    private ViewItemsMenu<Distance, DistanceItem> menu = Widgets.wrapActorOn(this, new ViewItemsMenu<Distance, DistanceItem>(DistanceItem.class))
            .align(cell, Align.CENTER).done(Distance.values());
    Callback<Distance> distanceListener;

    {
        // Instance initialisers run in text order, so the menu field already exists when this
        // runs.
        setDistance(Distance.QUARTER);
        menu.setMode(AlignMode.HORIZONTAL);
        menu.setItemsOffset(30);
        menu.setCallback(new Callback<Distance>() {
            @Override
            public void call(Distance value) {
                // Selection is updated before the listener is called, so a listener that calls
                // getDistance sees the new value.
                setDistance(value);
                if (distanceListener != null) {
                    distanceListener.call(value);
                }
            }
        });
    }

    public Distance getDistance() {
        // Takes the first selected item and returns its model. It needs an item to be selected,
        // which the QUARTER selection at construction provides.
        DistanceItem distanceItem = Selections.firstSelected(menu.getViewItems());
        return distanceItem.getModel();
    }

    public void setDistanceListener(Callback<Distance> distanceListener) {
        this.distanceListener = distanceListener;
    }

    public void setDistance(Distance distance) {
        Selections.selectByModel(distance, menu.getViewItems());
    }
}

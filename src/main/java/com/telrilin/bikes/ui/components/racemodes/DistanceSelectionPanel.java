/*
 * Horizontal row of DistanceSelectionButton items, one per Distance value, spaced 30 apart. The
 * current distance is the model of the first selected button. A click updates the selection and
 * then tells an optional listener. QUARTER is selected at construction.
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selection;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.model.Distance;

public final class DistanceSelectionPanel extends CGroup {
    /**
     * May stay null, in which case clicks only change the selection. AbstractGameModeInfoComponent
     * sets it to rerun refresh.
     */
    private Callable.CP<Distance> distanceChangedListener;
    private CCell bg = Create.actor(this, new CCell()).size(400, 60).color(0xff00ff20).visible(false).copyDimension().done();

    private ViewItemsMenu<Distance, DistanceSelectionButton> buttons = Create.actor(this, new ViewItemsMenu<Distance, DistanceSelectionButton>(DistanceSelectionButton.class))
            .align(bg, CreateHelper.Align.CENTER).done(Distance.values());

    {
        // Runs before any listener can be set, so this initial choice notifies no one.
        setDistance(Distance.QUARTER);

        buttons.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        buttons.setItemsOffset(30);
        buttons.setCallback(new Callback() {
            @Override
            public final void call(Object value) {
                final Distance distance = (Distance) value;
                // The selection changes before the listener runs, so a listener calling
                // getDistance sees the new value.
                setDistance(distance);
                if (distanceChangedListener != null) {
                    distanceChangedListener.call(distance);
                }
            }
        });
    }

    public final Distance getDistance() {
        // Relies on a button being selected. Construction ensures this by selecting QUARTER.
        return Selections.firstSelected(buttons.getViewItems()).getModel();
    }

    public final void setDistance(Distance distance) {
        Selections.selectByModel(distance, buttons.getViewItems());
    }

    public final void setDistanceChangedListener(Callable.CP<Distance> listener) {
        this.distanceChangedListener = listener;
    }
}

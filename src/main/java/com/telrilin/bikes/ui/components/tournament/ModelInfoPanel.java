package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.Deadline;
import com.telrilin.bikes.ui.components.CountdownView;

/**
 * Small panel with a title and a countdown to the linked deadline.
 */
public final class ModelInfoPanel extends LinkModelGroup {
    /** Content container which size is defined by the corresponding group*/
    private CCell anchorCell = Widgets.wrapActorOn(this, new CCell()).size(200, 75).color(-16777184).hide().copyDimension().done();
    /** Countdown title */
    private CLabel titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).text((short) 249).align(anchorCell, CreateHelper.Align.CENTER_TOP).done();
    /** @see CountdownView */
    private CountdownView infoPanel = Widgets.wrapActorOn(this, new CountdownView()).align(titleLabel, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();

    /**
     * The group model and the countdown are given the same deadline.
     */
    public final void setModel(Deadline deadline) {
        super.link(deadline);
        // set Countdown timer
        infoPanel.setTimeModel(deadline);
    }

    @Override
    public final void link(Object model) {
        // Routes through setModel so both entry points update the countdown. A model that is not a
        // Deadline throws ClassCastException.
        setModel((Deadline) model);
    }
}

/*
 * Shows one stored tune as a grey row with a name button and a delete button to its left. link
 * casts the model to TuneData, puts its name on the button and attaches the delete click handler.
 * The handler reads the row's current model when the click happens, so a row relinked to another
 * tune reports the new tune. The delete callback is set through setCallback, and while it is null,
 * clicks do nothing.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import cm.common.gdx.builder.Widgets;

public class SavedTuneRow extends LinkModelGroup {
    private CCell cell = Widgets.wrapActorOn(this, new CCell()).size(460, 90).color(0x888787FF).copyDimension().done();
    private CTextButton nameButton = Widgets.newTextButtonOnWithText(this, Region.controls.tune_load_bg_PATCH, Fonts.leaguespartan_24, "")
            .size(300, 71).align(cell, CreateHelper.Align.CENTER, 30, 0).done();
    private MenuButton deleteButton = Widgets.wrapActorOn(this, new MenuButton()).align(nameButton, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -15, 0).done(MenuButtonType.DELETE_TUNE);

    /**
     * Read on each delete click instead of being captured, so it can be set before or after link.
     */
    Callback<TuneData> callback;

    private boolean deleteListenerAdded;

    public final void setCallback(Callback<TuneData> callback) {
        this.callback = callback;
    }

    @Override
    public void link(Object model) {
        TuneData tuning = (TuneData) model;
        super.link(tuning);
        nameButton.setText(tuning.name);

        // The flag makes a reused row add only one listener; without it, one click would fire the
        // callback once for every past link.
        if (!deleteListenerAdded) deleteButton.addListener(new Click() {
            @Override
            public void click() {
                if (callback != null) {
                    callback.call((TuneData) SavedTuneRow.this.model);
                }
            }
        });
        deleteListenerAdded = true;
    }

}

/*
 * Shows one saved tune as a row: a grey backing cell, a text button with the tune's name and a
 * delete button beside it. Deleting is passed on to a listener that the owner sets; the row does
 * not remove anything itself.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public class TuneDataButtonComponent extends LinkModelGroup {
    /**
     * Delete listener; it may be null or set after linking, because the click handler reads it
     * only when the delete button is clicked.
     */
    Callable.CP<TuneData> cp;
    private boolean deleteListenerAdded;

    private CCell bg = Create.actor(this, new CCell()) //
            .sizeRel(460, 90) //
            .color(0x888787ff) //
            .copyDimension() //
            .done();

    private CTextButton button = Create.textButton(this, Region.controls.tune_load_bg_PATCH, Fonts.leaguespartan_24, "") //
            .sizeRel(300, 71).align(bg, Align.CENTER, 30, 0).done();

    private MenuButton delete = Create.actor(this, new MenuButton()) //
            .align(button, Align.OUTSIDE_CENTER_LEFT, -15, 0) //
            .done(MenuButtonType.DELETE_TUNE);

    @Override
    public void link(Object model) {
        final TuneData tune = (TuneData) model;
        super.link(tune);
        button.setText(tune.name);
        // link can run many times on the same row, so the flag keeps the delete button at a single
        // click listener instead of one more per link.
        if (!deleteListenerAdded) {
            deleteListenerAdded = true;
            delete.addListener(new Click() {
                @Override
                public void click() {
                    if (cp != null) {
                        // Reads the model current at click time, so after a relink the one
                        // listener reports the newly linked tune.
                        cp.call((TuneData) TuneDataButtonComponent.this.model);
                    }
                };
            });
        }
    }

    public final void setDeleteTuneListener(Callable.CP<TuneData> cp) {
        this.cp = cp;
    }

}

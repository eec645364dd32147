/*
 * Shows a tune's name in a label cut to a fixed width, with an edit-name button at the right edge
 * of a fixed-size cell.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class TuneNamePanel extends LinkModelGroup<TuneData> {
    /**
     * The cell is hidden yet still gives the group its size and is the anchor that the button and
     * label are aligned to.
     */
    private CCell bg = Create.actor(this, new CCell()) //
                    .size(330, 60) //
                    .color(0xffff0020) //
                    .hide() //
                    .copyDimension() //
                    .done();

    private MenuButton editTuneNameBtn = Create.actor(this, new MenuButton()) //
                    .align(bg, Align.CENTER_RIGHT) // no offsets
                    .done(MenuButtonType.EDIT_TUNE_NAME);

    /**
     * Shifted 20 left of centre, which keeps the text clear of the edit button on the right.
     */
    private CLabel name = Create.label(this, Fonts.leaguespartan_24) //
                    .align(bg, Align.CENTER, -20, 3) //
                    .done();

    @Override
    public final void link(TuneData model) {
        super.link(model);
        // Long names are cut to fit 240 units, scaled through UiHelper.getW, so they stay inside
        // the cell.
        UiHelper.setCropText(name, model.name, (int) UiHelper.getW(240));
    }
}

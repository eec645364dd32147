/*
 * Row showing the current tune's name with an edit button on its right, over a hidden background
 * used only to size and place them. linkTune stores the tune and writes its name into the label.
 * The name is cropped to a screen-scaled width of 240 so that long names stop before the edit
 * button.
 */
package com.telrilin.bikes.ui.components.tune;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import cm.common.gdx.builder.Widgets;

public final class TuneNameRow extends LinkModelGroup {
    private CCell background = Widgets.wrapActorOn(this, new CCell()).size(330, 60).color(0xFFFF0020).hide().copyDimension().done();
    private MenuButton editButton = Widgets.wrapActorOn(this, new MenuButton()).align(background, CreateHelper.Align.CENTER_RIGHT).done(MenuButtonType.EDIT_TUNE_NAME);
    private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.leaguespartan_24).align(background, CreateHelper.Align.CENTER, -20, 3).done();

    public void linkTune(TuneData tuning) {
        super.link(tuning);
        // The limit goes through UiHelper.getW, so the crop width scales with the screen like the
        // other sizes.
        UiHelper.setCropText(nameLabel, tuning.name, (int) UiHelper.getW(240));
    }

    @Override
    public void link(Object model) {
        linkTune((TuneData) model);
    }
}

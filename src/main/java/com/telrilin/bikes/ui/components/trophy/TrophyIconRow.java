/*
 * Shows up to five trophy icons in a row, using each trophy's icon when it is completed and
 * iconOff otherwise. link and setTrophies do the same work.
 */
package com.telrilin.bikes.ui.components.trophy;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.model.trophy.Trophy;

public final class TrophyIconRow extends LinkModelGroup<Trophy[]> {
    private CCell container = Widgets.wrapActorOn(this, new CCell()).size(600, 110).color(0xff000020).hide().copyDimension().done();
    private CImage[] icons = Widgets.obtainArray(this, CImage.class, 5).getItems();

    public void setTrophies(Trophy[] trophys) {
        super.link(trophys);
        // Hiding every icon first clears leftovers from a longer earlier array; the trophy array
        // must hold no more than the five icons.
        UiHelper.setVisible(false, icons);
        for (int i = 0; i < trophys.length; i++) {
            icons[i].setImage(trophys[i].completed() ? trophys[i].icon : trophys[i].iconOff);
            icons[i].setVisible(true);
        }
        // Only the icons made visible above are laid out, so a shorter array packs into a row
        // without gaps.
        CreateHelper.arrangeRowDefault(CreateHelper.filterVisible(icons));
    }

    @Override
    public final void link(Trophy[] trophies) {
        setTrophies(trophies);
    }
}

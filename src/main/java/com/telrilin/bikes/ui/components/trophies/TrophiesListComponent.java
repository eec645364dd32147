/*
 * Shows up to five trophy icons in a row, each in its completed or not-completed image. Every link
 * hides all slots, fills one slot per trophy in order, then lays out only the visible slots, so a
 * shorter list leaves no gaps.
 */
package com.telrilin.bikes.ui.components.trophies;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.model.trophy.Trophy;

/**
 * The component of trophies list. Panel has completed trophy icon.
 */
public final class TrophiesListComponent extends LinkModelGroup<Trophy[]> {

    private CCell bg = Create.actor(this, new CCell())
            .sizeRel(600, 110)
            .color(0xFF000020)
            .hide()
            .copyDimension()
            .done();
    /**
     * Fixed pool of five icon actors; the trophy array passed to link must hold no more entries
     * than this.
     */
    private CImage[] icons = Create.array(this, CImage.class, 5).done();

    /**
     * Updates list with new model.
     */
    @Override
    public final void link(Trophy[] trophies) {
        super.link(trophies);

        UiHelper.setVisible(false, icons);
        for (int i = 0; i < trophies.length; i++) {
            icons[i].setImage(trophies[i].completed() ? trophies[i].icon: trophies[i].iconOff);
            icons[i].setVisible(true);
        }

        // With three trophies, icons 0 to 2 are arranged side by side, while icons 3 and 4 stay
        // hidden and take no room.
        CreateHelper.arrangeRowDefault(CreateHelper.filterVisible(icons));
    }
}

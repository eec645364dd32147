/*
 * Builds a vertical, smoothly scrolling list of trophy-group rows over a hidden background that is
 * as wide as the screen and 520 units tall, with arrow images on that background's left and right
 * borders. The constructor configures the scroll list once. Each link call rebuilds the list from
 * the given groups: it creates one TrophyGroupComponent per group, numbers them so each row gets
 * its alternating background colour, and adds them to the list.
 */
package com.telrilin.bikes.ui.components.trophies;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.array.IdSetter;
import cm.common.util.link.LinkHelper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.trophy.TrophyGroup;

/**
 * The panel with trophies groups scroll list.
 */
public final class TrophiesGroupScrollListPanel extends LinkModelGroup<TrophyGroup[]> {

    /**
     * Invisible sizing cell: the scroll list and both arrows are aligned against it, so it fixes
     * the layout box of the whole panel.
     */
    private CCell bg = Create.actor(this, new CCell())
            .sizeRel(ScreenHelper.SCREEN_WIDTH, 520)
            .color(0x00FF0020)
            .hide()
            .copyDimension()
            .done();
    private ModelItemList scroll = Create.actor(this, new ModelItemList())
            .sizeRel(ScreenHelper.SCREEN_WIDTH, 520)
            .align(bg, CreateHelper.Align.CENTER)
            .done();
    private Image upArrow = Create.image(this, Region.controls.arrow_bottom).align(bg, CreateHelper.Align.BORDER_CENTER_LEFT).done();
    private Image downArrow = Create.image(this, Region.controls.arrow_top).align(bg, CreateHelper.Align.BORDER_CENTER_RIGHT).done();

    private TrophyGroupComponent[] components;

    public TrophiesGroupScrollListPanel() {
        scroll.setPageScroll(false);
        scroll.setSmoothScroll(true);
        scroll.setHorisontalMode(false);
        scroll.setArrows(0, -5 + 20, upArrow, downArrow);
        scroll.setOffset(0);
    }

    /**
     * Updates scroll view with group items.
     */
    @Override
    public final void link(TrophyGroup[] item) {
        super.link(item);
        // The list is cleared first so that relinking replaces the rows instead of appending to
        // the previous ones.
        scroll.clearListItems();
        components = LinkHelper.newArray(TrophyGroupComponent.class, item);
        // The ids reach TrophyGroupComponent.setId, which picks each row's background colour by id
        // parity.
        IdSetter.Methods.incrementSetId(components);
        scroll.addItems(components);
    }
}

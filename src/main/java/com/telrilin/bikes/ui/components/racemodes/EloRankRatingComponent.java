/*
 * Row with a points icon and a rating number. Each link sets the label, resets the width to icon
 * plus label, and copies that size to the group, so parent layouts see the current width. For
 * example, a rating of 1500 shows "1500".
 */
package com.telrilin.bikes.ui.components.racemodes;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class EloRankRatingComponent extends LinkModelGroup<Integer> {
    /**
     * Hidden sizing cell. Its width is recomputed on every link.
     */
    private CCell bg = Create.actor(this, new CCell()).color(0xff000020).sizeRel(250, 40).hide().copyDimension().done();

    private CImage icon = Create.image(this, Region.controls.icon_points).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private CLabel rankRatingLabel = Create.label(this, Fonts.nulshock_21).align(icon, CreateHelper.Align.OUTSIDE_CENTER_RIGHT).done();

    @Override
    public final void link(Integer rating) {
        super.link(rating);

        rankRatingLabel.setText(String.valueOf(rating));
        // Measured after setText, so a longer rating widens the row.
        bg.setWidth(CreateHelper.totalRowWidth(new Actor[]{icon, rankRatingLabel}));
        UiHelper.copyDimension(this, bg);
    }

}

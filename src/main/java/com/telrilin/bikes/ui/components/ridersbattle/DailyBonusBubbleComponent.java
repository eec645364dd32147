/*
 * A bubble shown above a daily bonus tile. It displays a label, a bubble image and a glow image,
 * all taken from a RiderBattleBubble model, and the glow is visible only while the bubble is
 * selected.
 */
package com.telrilin.bikes.ui.components.ridersbattle;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.gen.Fonts;

public final class DailyBonusBubbleComponent extends SelectionLinkModelGroup<DailyBonusApi.RiderBattleBubble> {
    /**
     * Hidden 150 by 70 cell used only as the layout anchor; the bubble image sits at its bottom
     * centre.
     */
    private CCell bg = Create.actor(this, new CCell()).size(150, 70).copyDimension().hide().color(-16777184).done();
    private CImage bubble = Create.image(this).align(bg, CreateHelper.Align.CENTER_BOTTOM).done();
    private CImage glow = Create.image(this).align(bubble, CreateHelper.Align.CENTER).done();

    /**
     * Text is centred on the bubble and raised 7 px.
     */
    private CLabel label = Create.label(this, Fonts.nulshock_18).align(bubble, CreateHelper.Align.CENTER, 0, 7).done();

    @Override
    public final void link(DailyBonusApi.RiderBattleBubble m) {
        super.link(m);
        label.setText(m.text);
        bubble.setImage(m.bubble);
        // The glow image is set even while hidden, so setSelected only needs to toggle visibility.
        glow.setImage(m.glow);
    }

    @Override
    public final void setSelected(boolean selected) {
        super.setSelected(selected);
        UiHelper.setVisible(selected, glow);
    }

}

/*
 * Draws a compact level chip sized to its content: a fixed label and the Integer model sit over a
 * background that is resized to fit them, and their colors switch with selection.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class BikeLevelLabelComponent extends SelectionLinkModelGroup<Integer> {
    private CImage bg = Create.image(this, Region.race_selection.mode_name_bg_PATCH).size(110, 32).hide().copyDimension().done();
    private Label lvl = Create.label(this, Fonts.nulshock_27).text((short) 7).done();
    private CLabel level = Create.label(this, Fonts.nulshock_27).color(-7732993).done();

    @Override
    public final void link(Integer m) {
        super.link(m);
        level.setText(String.valueOf(m));
        // The row width is both labels plus a gap of 10: labels 40 and 20 wide give 70, so bg
        // becomes 70×32.
        int width = (int) CreateHelper.measureRowWidth(10f, lvl, level);
        bg.setSize(width, 32f);
        // The group takes bg's measured size, so parents lay it out around the chip as it is now.
        CreateHelper.copySize(this, bg);
        // The labels are centered across that width at half of bg's height.
        CreateHelper.arrangeRowCentered(0, bg.getHeight() / 2, 10f, width, lvl, level);
    }

    @Override
    public final void setSelected(boolean selected) {
        super.setSelected(selected);
        // Before the first setSelected call, the labels keep the colors they were created with.
        UiHelper.setColor(selected ? Color.WHITE : Color.GRAY, lvl);
        UiHelper.setColor(selected ? -7732993 : -2004383745, level);
    }
}

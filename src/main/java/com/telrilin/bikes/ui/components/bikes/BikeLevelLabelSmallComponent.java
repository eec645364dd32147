/*
 * Shows an integer level as a fixed-size badge: a background image with a fixed label and a value
 * label side by side. Linking an Integer writes its digits and re-centres both labels, and
 * selection switches them between bright and dimmed colours.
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

/** Small label showing a bike level */
public final class BikeLevelLabelSmallComponent extends SelectionLinkModelGroup<Integer> {

    /**
     * copyDimension gives the badge the background's 90 by 28 size, which the row arrangement in
     * link fits into.
     */
    private CImage bg = Create.image(this, Region.race_selection.mode_name_bg_PATCH).size(90, 28).copyDimension().done();
    private Label lvl = (Label) Create.label(this, Fonts.nulshock_18).text((short) 7).done();
    private CLabel level = Create.label(this, Fonts.nulshock_18).color(-7732993).done();

    @Override
    public void link(Integer m) {
        super.link(m);
        level.setText(String.valueOf(m));
        // This runs after setText because the value label's width depends on its digit count, for
        // example 9 versus 10.
        CreateHelper.arrangeRowCentered(0, 16, 10, 90, lvl, level);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both labels are recoloured together so the badge reads as one unit; when selected, the
        // value label returns to the colour it was created with.
        UiHelper.setColor(selected ? Color.WHITE : Color.GRAY, lvl);
        UiHelper.setColor(selected ? -7732993 : -2004383745, level);
    }

}

/*
 * Draws a tab-like button with a fixed label and the Integer model's level number, plus a
 * selection overlay that setSelected shows or hides.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class BikeLevelButtonComponent extends SelectionLinkModelGroup<Integer> {

    private CImage button = Create.image(this, Region.controls.bookmarks_tPATCH).sizeRel(120, 65).copyDimension().done();
    /**
     * The overlay is larger than the 120×65 button and shifted 2 to the left, so it frames the
     * button.
     */
    private CImage selection = Create.image(this, Region.controls.bookmarks_selection_PATCH).sizeRel(137, 75).visible(false).align(button, CreateHelper.Align.CENTER, -2, 0).done();
    private CLabel lvlLbl = Create.label(this, Fonts.nulshock_24).text((short) 7).done();
    private CLabel levelLbl = Create.label(this, Fonts.nulshock_24).color(-7732993).done();

    @Override
    public void refresh() {
        super.refresh();
        // A null model prints as "null" through String.valueOf.
        levelLbl.setText(String.valueOf(model));
        // The two labels are centered as a row across the button's width, at relative height 35
        // with a relative gap of 10. This runs on every refresh because the number's width changes
        // with its digits.
        CreateHelper.arrangeRowCentered(0, UiHelper.getRelY(35), UiHelper.getRelX(10), button.getWidth(), lvlLbl, levelLbl);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        UiHelper.setVisible(selected, selection);
    }
}

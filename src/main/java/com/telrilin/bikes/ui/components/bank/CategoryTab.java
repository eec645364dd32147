/*
 * One selectable tab showing a category's localized name over a nine-patch background whose width
 * follows the text. link sets the text and resizes both backgrounds, while setSelected swaps which
 * background shows, recolors the label and moves the tab in front of or behind its siblings.
 */
package com.telrilin.bikes.ui.components.bank;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.BankCategory;

public class CategoryTab extends SelectionLinkModelGroup<BankCategory> {

    private CImage inactiveBackground;
    private CImage activeBackground;
    private Label label;

    {
        inactiveBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_inactive_tPATCH).copyDimension().done();
        activeBackground = Widgets.newImageOnWithAsset(this, Region.controls.tab_active_tPATCH).visible(false).done();
        label = Widgets.newLabelOn(this, Fonts.nulshock_27).align(inactiveBackground, CreateHelper.Align.CENTER, 2, -10).done();
    }

    @Override
    public void link(BankCategory model) {
        super.link(model);

        label.setText(LocaleManager.getString(model.nameId));
        // Measured after setText, so the width matches the new text: a 120-wide label gives 200.
        // Both backgrounds get the same width, so switching between them keeps the tab's size.
        float width = label.getWidth() + 80;
        inactiveBackground.setWidth(width);
        activeBackground.setWidth(width);
    }

    @Override
    public void setSelected(boolean b) {
        inactiveBackground.setVisible(!b);
        activeBackground.setVisible(b);
        label.setColor(b ? Color.WHITE : Color.GRAY);

        // Bringing the active tab to the front lets it draw over its neighbours; inactive tabs go
        // to the back.
        if (b) {
            toFront();
        } else {
            toBack();
        }
    }
}

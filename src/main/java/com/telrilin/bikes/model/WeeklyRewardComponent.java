/*
 * Shows one ModsPack as a reward card: a 263x370 patched background holding a title, a coloured
 * description and an image, plus a second title outside it, all positioned relative to the
 * background. refresh copies the bound model's image, title, description and topTitle into these
 * widgets, so it needs a non-null model.
 */
package com.telrilin.bikes.model;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.ModsBankItem;

public class WeeklyRewardComponent extends LinkModelGroup<ModsBankItem.ModsPack> {
    /**
     * Declared first because every other widget aligns against it, and field initialisers run in
     * declaration order.
     */
    private Image bg = (Image) Create.image(this, Region.bank.shop_item_PATCH).size(263, 370).copyDimension().done();
    private Label title = (Label) Create.label(this, Fonts.nulshock_32).contentAlign(CreateHelper.CAlign.TOP).size(250, 40).align(bg, CreateHelper.Align.CENTER_TOP, 0, -16).done();
    /**
     * OUTSIDE_CENTER_TOP puts this label beyond the background's top edge, whereas title sits
     * inside it.
     */
    private Label topTitle = (Label) Create.label(this, Fonts.nulshock_27).contentAlign(CreateHelper.CAlign.TOP).size(250, 40).align(bg, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 5).done();
    private Label description = (Label) Create.label(this, Fonts.nulshock_24).color(-7732993).contentAlign(CreateHelper.CAlign.CENTER).align(bg, CreateHelper.Align.CENTER, 0, 30).done();
    private CImage image = Create.image(this).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 15).done();


    @Override
    public void refresh() {
        super.refresh();
        image.setImage(model.getImage());
        title.setText(model.getTitle());
        description.setText(model.getDescription());

        topTitle.setText(model.topTitle);
    }

}

/*
 * A buy button that shows a resource amount and a price text over a shop background. setResource,
 * which link also reaches, fills the icon and picks the background: yellow for a GOLD resource and
 * green for any other. setLabelText changes only the text.
 */
package com.telrilin.bikes.ui.components.bank;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.ResourceValueView;

public final class ResourceButton extends LinkModelGroup<ResourceValue> {

    private CImage background;
    private ResourceValueView icon;
    private Label priceLabel;

    public ResourceButton() {
        // Green is the background until setResource runs; the width is fixed at 231.
        background = Widgets.newImageOnWithAsset(this, Region.controls.btn_shop_green_PATCH).size(231, 0).copyDimension().done();
        // The icon and the price label are both centered on the background, offset by 1 and 2
        // respectively.
        icon = Widgets.wrapActorOn(this, new ResourceValueView()).align(background, CreateHelper.Align.CENTER, 0, 1).done();
        priceLabel = Widgets.newLabelOn(this, Fonts.nulshock_32).align(background, CreateHelper.Align.CENTER, 0, 2).done();
    }

    public void setResource(ResourceValue resource) {
        super.link(resource);

        icon.setValue(resource);
        // For example, a GOLD price turns the button yellow and a NITRO price keeps it green.
        background.setImage(resource.type == ResourceValue.ResourceType.GOLD ? Region.controls.btn_shop_yellow_PATCH : Region.controls.btn_shop_green_PATCH);
    }

    public void setLabelText(String text) {
        priceLabel.setText(text);
    }

    @Override
    public void link(ResourceValue model) {
        setResource(model);
    }

}

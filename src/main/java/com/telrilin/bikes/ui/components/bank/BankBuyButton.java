/*
 * Shows a bank purchase button that displays a ResourceValue as its price over a nine-patch button
 * image. link forwards the model to the embedded price component and picks the yellow image for
 * GOLD values and the green one for any other type. The caption is set separately through setText.
 */
package com.telrilin.bikes.ui.components.bank;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.ResourceValueComponent;

public final class BankBuyButton extends LinkModelGroup<ResourceValue> {
    /**
     * Green is only the initial image; link replaces it according to the linked resource type.
     */
    private CImage button = Create.image(this, Region.controls.btn_shop_green_PATCH).size(231, 0).copyDimension().done();
    /**
     * Price and caption are both centred on the button, with vertical offsets of 1 and 2.
     */
    private ResourceValueComponent price = Create.actor(this, new ResourceValueComponent()).align(button, CreateHelper.Align.CENTER, 0, 1).done();
    private Label label = Create.label(this, Fonts.nulshock_32).align(button, CreateHelper.Align.CENTER, 0, 2).done();

    public BankBuyButton() {
    }

    @Override
    public final void link(ResourceValue model) {
        super.link(model);
        // The price component links to the same ResourceValue, so it shows whatever that model
        // holds.
        price.link(model);
        button.setImage(model.type == ResourceValue.ResourceType.GOLD ? Region.controls.btn_shop_yellow_PATCH : Region.controls.btn_shop_green_PATCH);
    }

    public final void setText(String value) {
        label.setText(value);
    }
}

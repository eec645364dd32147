/*
 * A nitro offer card with a ribbon and a nitro glitter animation. The buy button shows the pack's
 * text, or the item's price when that text is empty.
 */
package com.telrilin.bikes.ui.components.bank.items;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class NitroBankItem2 extends BankItemView {

    /**
     * addAfter(background) puts the glitter right above the background and beneath the base card's
     * other widgets.
     */
    public AnimationEffectComponent glitterEffect = Widgets.wrapActorOn(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.NITRO_GLITTER))
            .align(background, CreateHelper.Align.CENTER).addAfter(background).done();
    /**
     * The ribbon is placed 250 above the background's bottom center.
     */
    private CImage ribbon = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER_BOTTOM, 0, 250).done();

    @Override
    public void link(BankItem model) {
        BankItem item = model;
        super.link(item);
        resourceIcon.setValue(item.offer);
        // Restarting finished emitters here makes a relinked card replay the effect.
        glitterEffect.resetCompletedEmitters();
        ribbon.setImage(item.getPurchasePack().getRibbon());
        // An empty text falls back to showing the price; setResource switches to the yellow
        // background for a GOLD price.
        if (!item.getPurchasePack().getButtonText().equals("")) {
            buyButton.setLabelText(item.getPurchasePack().getButtonText());
        } else {
            buyButton.setResource(item.price);
        }
    }


}

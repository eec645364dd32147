/*
 * A gold offer card with a ribbon image and a gold glitter animation. The buy button shows the
 * pack's text when that text is nonempty and otherwise shows the item's price as a resource.
 */
package com.telrilin.bikes.ui.components.bank.items;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class DoubleLinkGoldRibbonBankItem extends BankItemView {

    /**
     * Inserted right after the background so that the glitter draws beneath the base card's
     * widgets.
     */
    public AnimationEffectComponent glitterEffect = Widgets.wrapActorOn(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.GOLD_GLIDTTER))
            .align(background, CreateHelper.Align.CENTER).addAfter(background).done();
    /**
     * The ribbon sits 250 above the bottom center of the background.
     */
    private CImage ribbon = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER_BOTTOM, 0, 250).done();

    @Override
    public void link(BankItem model) {
        BankItem item = model;
        super.link(item);
        super.link(item);

        resourceIcon.setValue(item.offer);
        ribbon.setImage(item.getPurchasePack().getRibbon());
        // For an empty button text, the price is shown instead; setResource also turns the button
        // yellow when the price is GOLD.
        if (!item.getPurchasePack().getButtonText().equals("")) {
            buyButton.setLabelText(item.getPurchasePack().getButtonText());
        } else {
            buyButton.setResource(item.price);
        }
        // Emitters that have finished restart so the effect replays on each link.
        glitterEffect.resetCompletedEmitters();
    }


}

/*
 * Nitro pack card: it links only the main offer amount, shows the pack's ribbon image 250 above
 * the background's bottom centre, and restarts the nitro effect on each link.
 */
package com.telrilin.bikes.ui.components.bank.components;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class NitroBankItemComponent extends BankItemComponent {
    public AnimationEffectComponent nitro = Create.actor(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.NITRO_GLITTER))
            .align(bg, Align.CENTER).addAfter(bg).done();

    private CImage ribbon = Create.image(this).align(bg, Align.CENTER_BOTTOM, 0, 250).done();

    @Override
    public void link(BankItem model) {
        BankItem nitroBankItem = model;
        super.link(nitroBankItem);
        offer.link(nitroBankItem.offer);
        nitro.resetCompletedEmitters();
        ribbon.setImage(nitroBankItem.getPurchasePack().getRibbon());
        // When the pack gives non-empty button text, that text is shown. When the text is empty,
        // the button is linked to the item's price instead, so the button shows either a caption
        // or a price, never both set by this call.
        if (!nitroBankItem.getPurchasePack().getButtonText().equals("")) {
            button.setText(nitroBankItem.getPurchasePack().getButtonText());
        } else {
            button.link(nitroBankItem.price);
        }
    }
}

/*
 * Credits pack card: adds a credits glitter effect over the background. On link it binds the offer
 * and bonus amounts, prefixes the bonus with a plus sign, labels it with localized string 25 and
 * copies the pack's button text onto the button.
 */
package com.telrilin.bikes.ui.components.bank.components;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class CreditsBankItemComponent extends BankItemComponent {
    public AnimationEffectComponent creditsGlitter = Create.actor(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.CREDITS_GLITTER))
            .align(bg,Align.CENTER).addAfter(bg).done();

    @Override
    public void link(BankItem model) {
        BankItem creditsBankItem = model;
        super.link(creditsBankItem);
        offer.link(creditsBankItem.offer);
        offerBonus.link(creditsBankItem.offerBonus);
        offerBonus.setPrefixText("+");
        freeLbl.setText(LocaleApi.get((short) 25));
        button.setText(creditsBankItem.getPurchasePack().getButtonText());
        // Resetting completed emitters on each link lets the effect play again for the newly bound
        // item.
        creditsGlitter.resetCompletedEmitters();
    }
}

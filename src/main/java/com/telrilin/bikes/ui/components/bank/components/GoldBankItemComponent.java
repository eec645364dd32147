/*
 * Gold pack card, built like the credits card but with a gold glitter effect. On link it binds the
 * offer and the plus-prefixed bonus, sets the bonus label from localized string 25 and copies the
 * pack's button text onto the button.
 */
package com.telrilin.bikes.ui.components.bank.components;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class GoldBankItemComponent extends BankItemComponent {
    public AnimationEffectComponent goldGlitter = Create.actor(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.GOLD_GLIDTTER))
            .align(bg, Align.CENTER).addAfter(bg).done();

    @Override
    public void link(BankItem model) {
        BankItem bankItem = model;
        super.link(bankItem);
        offer.link(bankItem.offer);
        offerBonus.link(bankItem.offerBonus);
        offerBonus.setPrefixText("+");
        freeLbl.setText(LocaleApi.get((short) 25));
        button.setText(bankItem.getPurchasePack().getButtonText());
        // Runs after every link, so each rebinding restarts any finished emitters.
        goldGlitter.resetCompletedEmitters();
    }
}

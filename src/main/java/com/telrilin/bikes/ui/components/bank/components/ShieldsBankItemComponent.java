/*
 * Shields pack card: it binds the main offer amount, shows the pack's ribbon and restarts a gold
 * glitter effect. The button shows either the pack's button text or the item's price.
 */
package com.telrilin.bikes.ui.components.bank.components;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class ShieldsBankItemComponent extends BankItemComponent {
    public AnimationEffectComponent goldGlitter = Create.actor(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.GOLD_GLIDTTER))
            .align(bg, Align.CENTER).addAfter(bg).done();
    private CImage ribbon = Create.image(this).align(bg, Align.CENTER_BOTTOM, 0, 250).done();

    @Override
    public void link(BankItem model) {
        BankItem shieldBankItem = model;
        super.link(shieldBankItem);
        super.link(shieldBankItem);
        offer.link(shieldBankItem.offer);
        ribbon.setImage(shieldBankItem.getPurchasePack().getRibbon());
        // Non-empty button text wins. Example: a pack whose button text is empty gets its button
        // linked to shieldBankItem.price instead.
        if (!shieldBankItem.getPurchasePack().getButtonText().equals("")) {
            button.setText(shieldBankItem.getPurchasePack().getButtonText());
        } else {
            button.link(shieldBankItem.price);
        }
        // Reset after the button is set, so every link restarts finished emitters of the glitter.
        goldGlitter.resetCompletedEmitters();
    }
}

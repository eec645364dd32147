/*
 * Tickets pack card, laid out like the shields card: a gold glitter effect, the pack's ribbon 250
 * above the bottom centre and the main offer amount. Bonus amounts are not linked.
 */
package com.telrilin.bikes.ui.components.bank.components;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class TicketsBankItemComponent extends BankItemComponent {
    public AnimationEffectComponent goldGlitter = Create.actor(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.GOLD_GLIDTTER))
            .align(bg, Align.CENTER).addAfter(bg).done();
    private CImage ribbon = Create.image(this).align(bg, Align.CENTER_BOTTOM, 0, 250).done();

    @Override
    public void link(BankItem model) {
        BankItem ticketBankItem = model;
        super.link(ticketBankItem);
        offer.link(ticketBankItem.offer);
        ribbon.setImage(ticketBankItem.getPurchasePack().getRibbon());
        // The pack's button text is used when it is not empty. Otherwise the button is linked to
        // the item's price, so packs without a caption still show what they cost.
        if (!ticketBankItem.getPurchasePack().getButtonText().equals("")) {
            button.setText(ticketBankItem.getPurchasePack().getButtonText());
        } else {
            button.link(ticketBankItem.price);
        }
        goldGlitter.resetCompletedEmitters();
    }
}

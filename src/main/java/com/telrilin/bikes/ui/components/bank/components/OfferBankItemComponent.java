/*
 * Special offer card: it takes image, ribbon, title and button text from the purchase pack and,
 * for nitro, credits or gold offers, adds an amount widget under the title. link needs an
 * OfferBankItem model.
 */
package com.telrilin.bikes.ui.components.bank.components;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.OfferBankItem;
import com.telrilin.bikes.ui.components.ResourceValueComponent;

public final class OfferBankItemComponent extends BankItemComponent {
    private CImage ribbon = Create.image(this).align(bg, Align.CENTER_BOTTOM, 0, 250).done();

    @Override
    public void link(BankItem model) {
        BankItem abstractBankItem = model;
        super.link(abstractBankItem);
        // The image is also set in refresh; setting it here shows it as soon as the card is
        // linked.
        image.setImage(abstractBankItem.getPurchasePack().getImage());

        // The linked model must be an OfferBankItem, since any other BankItem throws
        // ClassCastException here.
        OfferBankItem offerBankItem = (OfferBankItem) abstractBankItem;
        ribbon.setImage(offerBankItem.pack.getRibbon());
        title.setText(abstractBankItem.getPurchasePack().getTitle());
        // offer extra
        switch (abstractBankItem.offer.type) {
            case NITRO: case CREDITS: case GOLD:
                // Each run of this branch adds a new ResourceValueComponent bound to the offer,
                // aligned to the title's top centre with offset -45. Offer types other than these
                // three get no amount widget.
                Create.actor(this, new ResourceValueComponent(abstractBankItem.offer))
                        .align(title, Align.CENTER_TOP, 0, -45).done();
                break;
        }
        // Unlike the nitro, shields and tickets cards, this one always uses the pack's button text
        // and never links the button to a price.
        button.setText(abstractBankItem.getPurchasePack().getButtonText());
    }
}

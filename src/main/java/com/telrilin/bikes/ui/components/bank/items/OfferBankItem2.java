/*
 * A special-offer card that sets its picture, ribbon and title from the purchase pack, adds an
 * amount icon under the title for credits, nitro or gold offers, and puts the pack's button text
 * on the buy button.
 */
package com.telrilin.bikes.ui.components.bank.items;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.OfferBankItem;
import com.telrilin.bikes.ui.components.ResourceValueView;

public final class OfferBankItem2 extends BankItemView {

    /**
     * The ribbon is placed 250 above the bottom center of the background.
     */
    private CImage ribbon = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER_BOTTOM, 0, 250).done();

    @Override
    public void link(BankItem model) {
        BankItem item = model;
        super.link(item);

        image.setImage(item.getPurchasePack().getImage());

        // The model must be an OfferBankItem, or this cast throws; the ribbon comes from its pack
        // field rather than from getPurchasePack.
        OfferBankItem offerItem = (OfferBankItem) item;
        ribbon.setImage(offerItem.pack.getRibbon());
        titleLabel.setText(item.getPurchasePack().getTitle());
        // There is no default branch, so any other offer type gets no amount icon.
        switch (item.offer.type) {
            case CREDITS:
            case NITRO:
            case GOLD:
                // A ResourceValueView built from the offer is placed 45 below the title's top
                // center.
                Widgets.wrapActorOn(this, new ResourceValueView(item.offer)).align(titleLabel, CreateHelper.Align.CENTER_TOP, 0, -45).done();
                break;
        }

        buyButton.setLabelText(item.getPurchasePack().getButtonText());
    }
}

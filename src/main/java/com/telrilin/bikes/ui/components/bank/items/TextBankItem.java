/*
 * A plain text offer card that puts the price on the buy button and fills the title and
 * description from the purchase pack.
 */
package com.telrilin.bikes.ui.components.bank.items;

import com.telrilin.bikes.model.bank.BankItem;

public final class TextBankItem extends BankItemView {

    @Override
    public void link(BankItem model) {
        BankItem item = model;
        super.link(item);
        // setResource also turns the button yellow when the price is GOLD.
        buyButton.setResource(item.price);
        titleLabel.setText(item.getPurchasePack().getTitle());
        descriptionLabel.setText(item.getPurchasePack().getDescription());
    }


}

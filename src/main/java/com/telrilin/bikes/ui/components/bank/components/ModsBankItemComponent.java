/*
 * Mods pack card: it links the button to the item's price and takes title and description from the
 * purchase pack, leaving the offer amounts unlinked.
 */
package com.telrilin.bikes.ui.components.bank.components;

import com.telrilin.bikes.model.bank.BankItem;

public final class ModsBankItemComponent extends BankItemComponent {
    @Override
    public void link(BankItem model) {
        BankItem moreBankItem = model;
        super.link(moreBankItem);
        button.link(moreBankItem.price);
        title.setText(moreBankItem.getPurchasePack().getTitle());
        description.setText(moreBankItem.getPurchasePack().getDescription());
    }
}

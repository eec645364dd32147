/*
 * A credits offer card that shows the offered amount, a "+" bonus line captioned by localized
 * string 25 and the pack's button text, with a credits glitter animation layered over the
 * background.
 */
package com.telrilin.bikes.ui.components.bank.items;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.AnimationEffectComponent;

public final class CreditsBankItem2 extends BankItemView {

    /**
     * Field initializers run after the base constructor, so the other widgets already exist;
     * addAfter(background) slots the effect right above the background and beneath them.
     */
    public AnimationEffectComponent glitterEffect = Widgets.wrapActorOn(this, new AnimationEffectComponent(AnimationEffectComponent.AnimationType.CREDITS_GLITTER))
            .align(background, CreateHelper.Align.CENTER).addAfter(background).done();

    @Override
    public void link(BankItem model) {
        BankItem item = model;
        super.link(item);
        resourceIcon.setValue(item.offer);
        priceView.setValue(item.offerBonus);
        priceView.setLabelText("+");
        priceText.setText(LocaleManager.getString((short) 25));
        buyButton.setLabelText(item.getPurchasePack().getButtonText());
        // Emitters that have finished restart on each link, so a reused card shows the effect
        // again.
        glitterEffect.resetCompletedEmitters();
    }
}

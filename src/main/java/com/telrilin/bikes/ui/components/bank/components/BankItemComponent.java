/*
 * Builds one bank card: a 263 by 440 background patch, with a title, description, offer and bonus
 * amounts, an item image and a buy button, all bound to a BankItem model. Subclasses override link
 * to fill these shared widgets for their kind of item. refresh updates the image, shows or hides
 * the bonus row, and, for packs whose button text equals localized string 60, dims and blocks the
 * button while no video is ready. A click either asks AdManager to show a video for the model's
 * offer or calls the model's purchase.
 */
package com.telrilin.bikes.ui.components.bank.components;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.ui.components.ResourceValueComponent;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;
import com.telrilin.bikes.ui.components.bank.BankBuyButton;

public class BankItemComponent extends LinkModelGroup<BankItem> {
    /**
     * Most widgets are aligned to bg, so bg must be declared first; Java runs field initializers
     * in declaration order.
     */
    protected Image bg = Create.image(this, Region.bank.shop_item_PATCH).size(263, 440).copyDimension().done();
    protected Label title = Create.label(this, Fonts.nulshock_32).contentAlign(CAlign.TOP)
            .size(250, 40).align(bg, Align.CENTER_TOP, 0, -16).done();
    protected Label description = Create.label(this, Fonts.nulshock_24).color(0xFF8A00FF)
            .contentAlign(CAlign.CENTER).align(bg, Align.CENTER, 0, 80).done();
    protected ResourceValueComponent offer = Create.actor(this, new ResourceValueComponent()).align(bg, Align.CENTER_TOP, 0, -16)
            .done();
    protected ResourceValueSmallComponent offerBonus = Create.actor(this, new ResourceValueSmallComponent()).color(0xFF8A00FF)
            .align(bg, Align.CENTER_TOP, 0, -70).done();
    protected CImage image = Create.image(this).align(bg, Align.CENTER_BOTTOM, 0, 105).done();
    /**
     * Aligned to offerBonus rather than bg, so it stays with the bonus row, and refresh shows or
     * hides both together.
     */
    protected Label freeLbl = Create.label(this, Fonts.nulshock_24).align(offerBonus, Align.CENTER_TOP, 0, -25).done();
    protected BankBuyButton button = Create.actor(this, new BankBuyButton()).align(bg, Align.CENTER_BOTTOM, 0, 16)
            .captureListener(ClickSound.BTN_SOUND).bounce().done();

    {
        // The listener reads model when clicked, so a card relinked to another BankItem acts on
        // the new item without registering again.
        button.addListener(new Click() {
            @Override
            public final void click() {
                // the "see video" button shows a rewarded video instead of a purchase
                if (LocaleApi.get((short) 60).equals(model.getPurchasePack().getButtonText())){
                    App.get(AdManager.class).showVideo(model.offer);
                } else {
                    model.purchase();
                }
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        image.setImage(model.getPurchasePack().getImage());
        // Example: a bonus amount of 0 hides both offerBonus and freeLbl; any other value,
        // positive or negative, shows them.
        UiHelper.setVisible(model.offerBonus.amount.getValue() != 0, offerBonus, freeLbl);
        // Only video packs change the button here. With no video ready it drops to alpha 0.7 and
        // ignores touches; once hasVideoReady turns true, the next refresh restores alpha 1 and
        // touch.
        if (LocaleApi.get((short) 60).equals(model.getPurchasePack().getButtonText())){
            boolean videoNotAvailable = ! App.get(AdManager.class).hasVideoReady();
            UiHelper.setAlpha(videoNotAvailable ? 0.7f : 1, button);
            UiHelper.setTouchable(!videoNotAvailable, button);
        }
    }
}

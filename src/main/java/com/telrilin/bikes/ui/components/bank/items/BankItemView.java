/*
 * The base card for one bank offer: a fixed 263x440 background with a title, description, offer
 * icon, bonus amount with caption, a picture and a buy button laid out against it. Subclasses fill
 * these widgets in link after calling super.link, which stores the BankItem as model. The buy
 * button reads model at click time, so it always acts on the item linked last. refresh reloads the
 * picture and shows the bonus widgets only when the bonus is nonzero.
 */
package com.telrilin.bikes.ui.components.bank.items;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import com.telrilin.bikes.ui.components.ResourceValueView;
import com.telrilin.bikes.ui.components.bank.ResourceButton;

public class BankItemView extends LinkModelGroup<BankItem> {

    protected Image background;
    protected Label titleLabel;
    protected Label descriptionLabel;
    protected ResourceValueView resourceIcon;
    protected CompactResourceValueView priceView;
    protected CImage image;
    protected Label priceText;
    protected ResourceButton buyButton;

    public BankItemView() {
        background = Widgets.newImageOnWithAsset(this, Region.bank.shop_item_PATCH).size(263, 440).copyDimension().done();

        titleLabel = Widgets.newLabelOn(this, Fonts.nulshock_32).contentAlign(CreateHelper.CAlign.TOP).size(250, 40).align(background, CreateHelper.Align.CENTER_TOP, 0, -16).done();
        descriptionLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).color(-7732993).contentAlign(CreateHelper.CAlign.CENTER).align(background, CreateHelper.Align.CENTER, 0, 80).done();
        resourceIcon = Widgets.wrapActorOn(this, new ResourceValueView()).align(background, CreateHelper.Align.CENTER_TOP, 0, -16).done();
        priceView = Widgets.wrapActorOn(this, new CompactResourceValueView()).color(-7732993).align(background, CreateHelper.Align.CENTER_TOP, 0, -70).done();
        image = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER_BOTTOM, 0, 105).done();
        priceText = Widgets.newLabelOn(this, Fonts.nulshock_24).align(priceView, CreateHelper.Align.CENTER_TOP, 0, -25).done();
        // The click sound is captured before other listeners, and bounce gives press feedback.
        buyButton = Widgets.wrapActorOn(this, new ResourceButton()).align(background, CreateHelper.Align.CENTER_BOTTOM, 0, 16).captureListener(ClickSound.BTN_SOUND).bounce().done();

        buyButton.addListener(new Click() {
            @Override
            public void click() {
                // This requires that link has run. When the pack's button text equals localized
                // string 60, the click requests a video for the offer from the AdManager service;
                // otherwise it buys the item directly.
                if (LocaleManager.getString((short) 60).equals(model.getPurchasePack().getButtonText())) {
                    AppCore.getService(AdManager.class).showVideo(model.offer);
                } else {
                    model.purchase();
                }
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();
        // The picture is reloaded from the pack on every refresh, after whatever link set.
        image.setImage(model.getPurchasePack().getImage());
        // For example, a bonus of 0 hides priceView and priceText, while a bonus of 500 shows
        // both.
        UiHelper.setVisible(model.offerBonus.amount.getValue() != 0, priceView, priceText);

        // the result of this comparison is not used
        LocaleManager.getString((short) 60).equals(model.getPurchasePack().getButtonText());
    }
}

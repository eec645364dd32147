/*
 * Confirms the sale of the bike passed in as BIKE_TO_SELL. onShow makes the whole popup invisible
 * when the player has a single bike. It shows the bike's name bar and its value from
 * PlayerApi.getSellValue, and lays out a heading, the price and a question mark as one centered
 * row. Pressing sell removes the bike, hides the popup and then credits the value held by
 * priceView, so the amount credited is whatever onShow last put there. The close button is hidden,
 * leaving sell and cancel as the two choices.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import com.telrilin.bikes.ui.components.garage.BikeNameBar;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

public final class SellBikePopup extends TitledPopup {
    private FadingTextButton sellButton = Widgets.<FadingTextButton>wrapActorOn(this, new FadingTextButton()).text((short)34).align(background2, CreateHelper.Align.CENTER_BOTTOM, -140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private FadingTextButton cancelButton = Widgets.<FadingTextButton>wrapActorOn(this, new FadingTextButton(Region.controls.menu_button_cancel_tPATCH)).text((short)35).align(background2, CreateHelper.Align.CENTER_BOTTOM, 140, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private BikeNameBar bikeInfoView = Widgets.<BikeNameBar>wrapActorOn(this, new BikeNameBar(false)).align(background2, CreateHelper.Align.CENTER_TOP, 0, -85).done();
    CompactResourceValueView priceView = Widgets.<CompactResourceValueView>wrapActorOn(this, new CompactResourceValueView()).align(background2, CreateHelper.Align.CENTER, 0, -40).done();
    private CLabel headingLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).text((short)182).contentAlign(CreateHelper.CAlign.BOTTOM).done();
    private CLabel questionLabel = Widgets.newLabelOn(this, Fonts.nulshock_24, "?").contentAlign(CreateHelper.CAlign.BOTTOM).done();
    Bike bikeToSell;

    /**
     * Looked up once, when the popup is built, and reused by onShow and the sell click.
     */
    PlayerApi bikeApi = AppCore.getService(PlayerApi.class);

    public SellBikePopup() {
        super(LocaleManager.getString((short) 46), 650, 400);
        UiHelper.setVisible(false, closeButton);
        subtitleLabel.setText(LocaleManager.getString((short) 47));
        CreateHelper.alignToWithOffset(subtitleLabel, background2, CreateHelper.Align.CENTER, 0.0F, 25.0F);

        cancelButton.addListener(closeListener);
        sellButton.addListener(new Click() {
            @Override
            public void click() {
                // The bike is removed before the price is credited, and both steps use what the
                // last onShow stored in bikeToSell and priceView.
                bikeApi.removeBike(bikeToSell);
                hide();
                bikeApi.gainResource(priceView.getModel());
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        boolean hasSingleBike = bikeApi.hasSingleBike();
        // Visibility is set on every show, so a popup made invisible for a single bike becomes
        // visible again on a later show when more bikes exist.
        setVisible(!hasSingleBike);
        bikeToSell = (Bike) getParameter("BIKE_TO_SELL");

        bikeInfoView.showModel(bikeToSell);
        priceView.setValue(PlayerApi.getSellValue(bikeToSell));
        // Centers the row across the popup's width at y 180, with 15 between items; it runs after
        // setValue because the price view's width depends on its value.
        CreateHelper.arrangeRowCentered(0.0F, 180.0F, 15.0F, getWidth(), new Actor[]{headingLabel, priceView, questionLabel});
    }

}

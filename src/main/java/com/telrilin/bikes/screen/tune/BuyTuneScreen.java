/*
 * Text-input popup that names and saves a tuned setup, pricing it by whether it differs from the
 * bike's stock tune. onShow builds a stock TuneData from the bike's physics info and compares it
 * with the "TEST_TUNE" parameter to choose both the price on the buy button and the suggested
 * name. Pressing buy goes through doHide, which writes the edited name into the tune and hands it
 * to the save callback.
 */
package com.telrilin.bikes.screen.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.screen.popup.TextInputPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class BuyTuneScreen extends TextInputPopup {
    // parameters
    private TuneData tuneData;
    private Callback<TuneData> saveCall;

    private MenuButton buyButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(background2, Align.CENTER_BOTTOM, 0, 40).done(MenuButtonType.BUY_TUNE);
    private CLabel messageLabel = Widgets.newLabelOn(this, Fonts.nulshock_24)
            .text((short) 296)
            .align(textField, Align.OUTSIDE_CENTER_TOP)
            .contentAlign(CAlign.CENTER)
            .sizeRel(450, 60)
            .done();

    private TuneApi tuneApi = AppCore.getService(TuneApi.class);

    public BuyTuneScreen() {
        super(LocaleManager.getString((short) 295), 600, 400);
        // This runs in the constructor body, after the field initializers have already aligned
        // messageLabel to the top edge of textField.
        UiHelper.offsetY(textField, -30.0F);
        buyButton.addListener(new Click() {
            @Override
            public void click() {
                doHide();
            }
        });
    }
    
    @Override
    public void setOkDisabled(boolean tornOff) {
        buyButton.setPressed(tornOff);
    }

    @Override
    protected void onShow() {
        super.onShow();

        Bike bike = getParameter("BIKE");
        TuneData stockTune = new TuneData(bike.bikeInfo.physicsInfo);

        tuneData = getParameter("TEST_TUNE");
        // Relies on TuneData.equals. An unmodified stock tune costs 0 credits and gets the stock
        // name, and anything else is charged TuneApi.getCreditsReward and gets the other generated
        // name.
        if (tuneData.equals(stockTune)) {
            buyButton.setValue(new ResourceValue(ResourceValue.ResourceType.CREDITS, 0));
            setInputText(tuneApi.createStockTuneName(bike));
        } else {
            buyButton.setValue(TuneApi.getCreditsReward(bike));
            setInputText(tuneApi.createAwesomeTuneName(bike));
        }

        saveCall = getParameter("SAVE_TUNE_CALL");
    }

    @Override
    public void doHide() {
        super.doHide();
        if (saveCall != null) {
            // The name is written into the TuneData object taken from the parameters, so the
            // caller's object changes too. With no callback, the edited name is not applied at
            // all.
            tuneData.name = textField.getText().toString();
            saveCall.call(tuneData);
        }
    }
}

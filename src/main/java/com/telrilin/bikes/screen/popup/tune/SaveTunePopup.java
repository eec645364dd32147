/*
 * Lets the user name and save a tested tune. unblocked builds a stock TuneData from the bike's
 * physics info and compares it with TEST_TUNE. When they are equal, the save button shows 0
 * credits and the field gets a stock name. Otherwise it shows TuneApi.getCreditsReward and a
 * generated name. onDone writes the entered text into the tune's name and passes the tune to
 * SAVE_TUNE_CALL.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.screen.popup.TextFrameGenericPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class SaveTunePopup extends TextFrameGenericPopup {
    private MenuButton saveBtn = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 40).done(MenuButtonType.BUY_TUNE);
    private CLabel lbl = Create.label(this, Fonts.nulshock_24).text((short) 296).align(textFrameComponent, CreateHelper.Align.OUTSIDE_CENTER_TOP).contentAlign(CreateHelper.CAlign.CENTER).sizeRel(450, 60).done();

//	DATA
    private TuneData testTuneData;
    private Callable.CP<TuneData> call;

    private TuneApi tuneApi = App.get(TuneApi.class);

    public SaveTunePopup() {
        super(LocaleApi.get((short) 295), 600, 400);
        // Moves the text frame down by 30 units.
        UiHelper.offsetY(textFrameComponent, -30);
        saveBtn.addListener(new Click() {
            @Override
            public void click() {
                onDone();
            }
        });
    }

    @Override
    protected void unblocked() {
        super.unblocked();

        Bike bike = (Bike) getOpenParam("BIKE");
        // A fresh default tune for this bike, used only as the comparison value below.
        TuneData stockTune = new TuneData(bike.bikeInfo.physicsInfo);
        testTuneData = (TuneData) getOpenParam("TEST_TUNE");

        // Depends on TuneData.equals to decide whether the tested tune is still the stock setup.
        if (testTuneData.equals(stockTune)) {
            saveBtn.setValue(new ResourceValue(ResourceValue.ResourceType.CREDITS, 0));
            setText(tuneApi.createStockTuneName(bike));
        } else {
            saveBtn.setValue(TuneApi.getCreditsReward(bike));
            setText(tuneApi.createAwesomeTuneName(bike));
        }
        call = (Callable.CP<TuneData>) getOpenParam("SAVE_TUNE_CALL");
    }

    @Override
    public void onDone() {
        super.onDone();
        if (call != null) {
            // Renames the caller's own TuneData object in place, and only when a callback exists,
            // so with no SAVE_TUNE_CALL the name is left unchanged.
            testTuneData.name = textFrameComponent.getText().toString();
            call.call(testTuneData);
        }
    }

    @Override
    public void setDisabled(boolean disable) {
        // Disabling is shown by putting the save button in its pressed state.
        saveBtn.setPressed(disable);
    }
}

/*
 * Shown after an auto-tune to offer a test drive or saving the tune. unblocked stores the tune and
 * the two callbacks from the open parameters and puts the bike's gold reward on the save button.
 * Each button passes the stored TuneData to its own callback and skips the call when that callback
 * is null. Neither click hides the popup itself.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class AutoTuneSavePopup extends GenericPopup {
    private MenuButton test = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_BOTTOM, -190, 40).size(250, 0).done(MenuButtonType.AUTO_TUNE_TEST_DRIVE);
    private MenuButton save = Create.actor(this, new MenuButton()).size(250, 0).align(bg, CreateHelper.Align.CENTER_BOTTOM, 190, 40).done(MenuButtonType.AUTO_TUNE_SAVE_TUNE);
    private CLabel lbl = Create.label(this, Fonts.nulshock_24).text((short) 310).align(bg, CreateHelper.Align.CENTER, 0, 40).contentAlign(CreateHelper.CAlign.CENTER).sizeRel(650, 60).done();

//	DATA
    private TuneData tuneData;
    private Callable.CP<TuneData> testCall;
    private Callable.CP<TuneData> saveCall;

    public AutoTuneSavePopup() {
        super(LocaleApi.get((short) 275), 820, 350);
        test.addListener(new Click() {
            @Override public void click() {
                // Null check: a missing TEST_DRIVE_CALL parameter makes the button do nothing.
                if (testCall != null) testCall.call(tuneData);
            }
        });
        save.addListener(new Click() {
            @Override public void click() {
                if (saveCall != null) saveCall.call(tuneData);
            }
        });
    }

    @Override
    protected void unblocked() {
        super.unblocked();
        // The bike is used only to look up the reward shown on the save button and is not kept.
        Bike bike = (Bike) getOpenParam("BIKE");
        tuneData = (TuneData) getOpenParam("TUNE_DATA");
        testCall = (Callable.CP<TuneData>) getOpenParam("TEST_DRIVE_CALL");
        saveCall = (Callable.CP<TuneData>) getOpenParam("SAVE_TUNE_CALL");

        App.get(TuneApi.class);
        // The button shows the value returned by TuneApi.getGoldReward for this bike.
        save.setValue(TuneApi.getGoldReward(bike));
    }
}

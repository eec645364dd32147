/*
 * Popup offered after an automatic tune, with a test-drive button and a save button that each pass
 * the same TuneData to a caller-supplied callback. onShow must run before either button does
 * anything useful: it reads the bike, the tune and both callbacks from the popup's parameters, and
 * it prices the save button through TuneApi. The click listeners are attached once in the
 * constructor but read the callback fields at click time, so each showing can supply different
 * callbacks.
 */
package com.telrilin.bikes.screen.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;
import cm.common.util.Callback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;

public final class AutoTuneMenuScreen extends TitledPopup {
    // parameters
    TuneData tuneData;

    /**
     * Positioned relative to background2, which must already exist here, because Java runs field
     * initializers right after the super(...) call in the constructor returns.
     */
    private MenuButton testDriveButton = Widgets.wrapActorOn(this, new MenuButton())
            .align(background2, Align.CENTER_BOTTOM, -190, 40).size(250, 0).done(MenuButtonType.AUTO_TUNE_TEST_DRIVE);
    private MenuButton saveButton = Widgets.wrapActorOn(this, new MenuButton()).size(250, 0)
            .align(background2, Align.CENTER_BOTTOM, 190, 40).done(MenuButtonType.AUTO_TUNE_SAVE_TUNE);
    private CLabel messageLabel = Widgets.newLabelOn(this, Fonts.nulshock_24)
    .text((short) 310)
    .align(background2, Align.CENTER, 0, 40)
    .contentAlign(CAlign.CENTER)
    .sizeRel(650, 60)
    .done();

    public AutoTuneMenuScreen() {
        super(LocaleManager.getString((short) 275), 820, 350);

        testDriveButton.addListener(new Click() {
            @Override
            public void click() {
                // A null callback makes the click do nothing, and this listener never closes the
                // popup.
                if (testDriveCall != null) {
                    testDriveCall.call(tuneData);
                }
            }
        });
        saveButton.addListener(new Click() {
            @Override
            public void click() {
                if (saveCall != null) {
                    saveCall.call(tuneData);
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

        Bike bike = getParameter("BIKE");
        tuneData = getParameter("TUNE_DATA");
        testDriveCall = getParameter("TEST_DRIVE_CALL");
        saveCall = getParameter("SAVE_TUNE_CALL");

        // The save button shows the gold reward that TuneApi computes for the bike from the "BIKE"
        // parameter, and that bike is used only here.
        saveButton.setValue(AppCore.getService(TuneApi.class).getGoldReward(bike));
    }

    Callback<TuneData> testDriveCall;
    Callback<TuneData> saveCall;
}

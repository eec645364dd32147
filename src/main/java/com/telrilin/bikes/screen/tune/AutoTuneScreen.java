/*
 * Popup that optimizes a bike's tuning for a chosen distance and reports the result through a
 * callback. onShow reads the bike, starting tune, distance and callback from its parameters, shows
 * a progress bar and hands the work to AppCore.postNow. That work measures an AI race time before
 * and after TuneApi.optimizeTuning, makes the transmissions values descend, and passes the tune on
 * only if the time changed. Hiding the popup sets tuneFinished, which is given to the optimizer as
 * a BooleanSupplier and also suppresses the callback.
 */
package com.telrilin.bikes.screen.tune;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;
import cm.common.util.BooleanSupplier;
import cm.common.util.Callback;
import cm.common.util.MathUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.RaceTimeCalculator;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.screen.LoadingPanel;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;

import java.util.ArrayList;

public final class AutoTuneScreen extends TitledPopup {
    // parameters
    Bike bike;
    TuneData tuneData;
    Distance distance;
    Callback<TuneData> autoTuneCall;

    private FadingTextButton tuneButton = Widgets.wrapActorOn(this, new FadingTextButton()).text((short) 35)
            .align(background2, Align.CENTER_BOTTOM, 0, 40).size(250, 0)
            .bounce()
            .captureListener(ClickSound.BTN_SOUND)
            .done();
    private CLabel messageLabel = Widgets.newLabelOn(this, Fonts.nulshock_24).text((short) 309)
            .align(background2, Align.CENTER, 0, 70)
            .contentAlign(CAlign.CENTER)
            .sizeRel(520, 60)
            .done();
    LoadingPanel progressBar = Widgets.wrapActorOn(this, new LoadingPanel())
            .align(background2, Align.CENTER, 0, -25).done();
    private TuneApi tuneApi = AppCore.getService(TuneApi.class);
    // set when the popup is hidden; stops a running optimization
    boolean tuneFinished;

    public AutoTuneScreen() {
        super(LocaleManager.getString((short) 275), 800, 450);
        tuneButton.addListener(closeListener);
        setOnHidden(new Runnable() {
            @Override
            public void run() {
                tuneFinished = true;
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

        bike = getParameter("BIKE");
        tuneData = getParameter("TUNE_DATA");
        distance = getParameter("DISTANCE");
        autoTuneCall = getParameter("AUTO_TUNE_CALL");

        progressBar.show();

        AppCore.postNow(new Runnable() {
            @Override
            public void run() {
                // Cleared at the start of each run, so a flag left true by an earlier hide does
                // not stop this one.
                tuneFinished = false;
                Logger.log("perform tune (bike: %s, dist: %s)", bike.getName(), distance);

                // create effect list
                ArrayList<ModInfo> effects = new ArrayList<ModInfo>();
                // Upgrade mods and then tune mods go into one effect list, and the same two calls
                // are repeated after optimizing so the two race times are measured the same way.
                UpgradeHelper.getInstance().getUpgradeMods(bike, effects);
                UpgradeHelper.getInstance().getTuneMods(bike, effects);
                // find out initial runtime
                int initialTime = RaceTimeCalculator.getAIRaceTime(bike.bikeInfo, distance.value, effects);
                Logger.logValue("initial time: %d", initialTime);

                // apply base tuning
                bike.tuneData = tuneData;

                TuneApi.optimizeTuning(bike.bikeInfo, tuneData, distance, new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() {
                        return tuneFinished;
                    }
                });

                // If the popup was hidden in the meantime, the result is dropped: there is no
                // second measurement, no callback and no progress-bar hide.
                if (!tuneFinished) {
                    // find out optimized runtime
                    ArrayList<ModInfo> nowEffects = new ArrayList<ModInfo>();
                    UpgradeHelper.getInstance().getUpgradeMods(bike, nowEffects);
                    UpgradeHelper.getInstance().getTuneMods(bike, nowEffects);
                    int nowTime = RaceTimeCalculator.getAIRaceTime(bike.bikeInfo, distance.value, nowEffects);
                    Logger.logValue("now time: %d", nowTime);
                    // check monotonicity of new tunes
                    clampTimes(tuneData);
                    // call back result tuning
                    autoTuneCall.call(initialTime == nowTime ? null: tuneData);

                    progressBar.hide();
                }
            }
        });
    }

    /**
     * Walks from index 1 upward and compares each entry with the already-adjusted one before it.
     * An entry that is not strictly smaller becomes MathUtils.max(0.4f, previous / 1.1f). For
     * example, [3.0, 3.2, 2.0] becomes [3.0, about 2.727, 2.0], because 3.2 ≥ 3.0 uses 3.0 / 1.1
     * and 2.0 is already smaller. Arrays of length 0 or 1 are left unchanged.
     */
    private static void clampTimes(TuneData tune) {
        float[] weights = tune.transmissions;
        for (int i = 1; i < weights.length; i++) {
            if (weights[i] >= weights[i - 1]) {
                weights[i] = MathUtils.max(0.4f, weights[i - 1] / 1.1f);
            }
        }
    }
}

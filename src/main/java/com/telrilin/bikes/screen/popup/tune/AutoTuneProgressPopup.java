/*
 * Runs automatic tuning for a bike on a background task while a loading animation plays, then
 * reports the result through a callback passed in as an open parameter. unblocked reads the bike,
 * tune, distance and callback, clears the cancel flag and starts performTune through App.runAsync.
 * performTune times an AI race before and after TuneApi.optimizeTuning, tidies the gear ratios and
 * hands back the tuned data, or null when the time did not change. Hiding the popup, including
 * through the cancel button, sets the shared cancelled flag, which the optimizer polls and which
 * stops the callback.
 */
package com.telrilin.bikes.screen.popup.tune;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.BooleanSupplier;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.logic.RaceTimeCalculator;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.info.TuneData;
import com.telrilin.bikes.logic.upgrade.ModInfo;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.screen.LoadingAnimation;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.ui.components.buttons.TextMenuButton;

import java.util.ArrayList;

public final class AutoTuneProgressPopup extends GenericPopup {
    /**
     * Clicking this fires hidePopupClick (added in the constructor), so the hide runnable sets
     * cancelled and the running tune stops.
     */
    private TextMenuButton cancelBtn = Create.actor(this, new TextMenuButton()).text(/*Cancel*/(short) 35).align(bg, CreateHelper.Align.CENTER_BOTTOM, 0, 40).size(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
    private LoadingAnimation loadingAnimation;
    private CLabel lbl = Create.label(this, Fonts.nulshock_24).text((short) 309).align(bg, CreateHelper.Align.CENTER, 0, 70).contentAlign(CreateHelper.CAlign.CENTER).sizeRel(520, 60).done();
    private TuneApi tuneApi = App.get(TuneApi.class);

//	DATA
    private Bike bike;
    private TuneData tuneData;
    private Distance distance;

    private Callable.CP<TuneData> autoTuneCall;

    public AutoTuneProgressPopup() {
        super(LocaleApi.get((short) 275), 800, 450);
        this.loadingAnimation = Create.actor(this, new LoadingAnimation()).align(bg, CreateHelper.Align.CENTER, 0, -25).done();
        cancelBtn.addListener(hidePopupClick);
        setHideRunnable(new Runnable() {
            @Override
            public void run() {
                // Every hide goes through here, so closing the popup by any route cancels the
                // tune.
                cancelled = true;
            }
        });
    }

    @Override
    protected void unblocked() {
        super.unblocked();
        // The four open parameters must be set before opening; bike and distance are dereferenced
        // in performTune with no null check.
        bike = (Bike) getOpenParam("BIKE");
        tuneData = (TuneData) getOpenParam("TUNE_DATA");
        distance = (Distance) getOpenParam("DISTANCE");
        autoTuneCall = (Callable.CP<TuneData>) getOpenParam("AUTO_TUNE_CALL");

        loadingAnimation.restartAnimation();

        // Cleared on every open, since a cancel from the last showing would otherwise end the new
        // tune at once.
        cancelled = false;
        App.runAsync(new Runnable() {
            @Override
            public void run() {
                performTune(bike, tuneData, distance);
            }
        });
    }

    /**
     * Runs off the calling thread and changes tuneData in place; the result is read back from
     * tuneData because optimizeTuning's return value is not used.
     */
    private void performTune(Bike bike, TuneData tuneData, Distance distance) {
        Log.debug("perform tune (bike: %s, dist: %s)", bike.getName(), distance);
        ArrayList<ModInfo> mods = new ArrayList<>();
        UpgradeHelper.getInstance().getUpgradeMods(bike, mods);
        UpgradeHelper.getInstance();
        UpgradeHelper.getTuneMods(bike, mods);
        // Baseline time with the current mods, compared below with the time after tuning.
        int initialTime = RaceTimeCalculator.getAIRaceTime(bike.bikeInfo, distance.value, mods);
        Log.verbose("initial time: %d", initialTime);
        bike.tuneData = tuneData;
        // TuneApi.optimizeTuning is given the cancel flag to poll, so a hide can end the tune early.
        TuneApi.optimizeTuning(bike.bikeInfo, tuneData, distance, new BooleanSupplier() {
            @Override public boolean getAsBoolean() {
                return cancelled;
            }
        });

        // When cancelled, neither the callback runs nor the animation is stopped here.
        if (!cancelled) {
            correctGear(tuneData);
            ArrayList<ModInfo> tunedMods = new ArrayList<>();
            UpgradeHelper.getInstance().getUpgradeMods(bike, tunedMods);
            UpgradeHelper.getInstance();
            UpgradeHelper.getTuneMods(bike, tunedMods);
            int tunedTime = RaceTimeCalculator.getAIRaceTime(bike.bikeInfo, distance.value, tunedMods);
            Log.verbose("now time: %d", tunedTime);
            // null signals that tuning brought no improvement
            autoTuneCall.call(initialTime == tunedTime ? null : tuneData);
            loadingAnimation.stopAnimation();
        }
    }

    /**
     * Makes each gear ratio lower than the one before, in place. Any gear not below its
     * predecessor becomes predecessor / 1.1, floored at 0.4. For [3.0, 3.2, 2.0], index 1 becomes
     * 3.0 / 1.1 ≈ 2.727 and 2.0 is kept. At the floor, a predecessor of 0.4 gives 0.4 again, so
     * ratios can end up equal there. Arrays of length 0 or 1 are left as they are.
     */
    private static void correctGear(TuneData td) {
        float[] gears = td.transmissions;
        for (int i = 1; i < gears.length; i++) {
            if (gears[i] >= gears[i-1]) {
                gears[i] = CalcUtils.max(0.4f, gears[i-1] / 1.1f);
            }
        }
    }

    /**
     * Volatile because the hide runnable writes it while the background task reads it through the
     * BooleanSupplier.
     */
    volatile boolean cancelled;
}
